/*
 * Carries probed properties of one video, read by the VideoCheckModel hint builders. Number fields
 * use boxed types, so each can be null where a primitive would default to zero.
 */
package com.braralio.os.model;

public class VideoInfoModel {
    /**
     * 播放时长
     */
    public Double duration;
    /**
     * 帧率
     */
    public Integer fps;
    /**
     * 文件大小
     */
    public Long size;
    /**
     * 码率
     */
    public Long bit_rate;
    /**
     * 视频宽
     */
    public Integer width;
    /**
     * 视频高
     */
    public Integer height;
    /**
     * 解码器
     */
    public String codec_name;
    /**
     * 音频解码器
     */
    public String codec_audio_name;
    /**
     * 文件格式
     */
    public String mat_format;
    /**
     * 视频旋转角度
     */
    public Integer rotate;
}
