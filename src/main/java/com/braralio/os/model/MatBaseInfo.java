/*
 * Serializable holder of media properties in public fields: bit rate, dimensions, fps, rotation,
 * codec names, size and duration.
 */
package com.braralio.os.model;

import java.io.Serializable;

public class MatBaseInfo implements Serializable {
    public long bit_rate;
    public int width;
    public int height;
    public int fps;
    public int rotate;
    public String codec_name;
    public String codec_audio_name;
    public long size;
    public double duration;
}
