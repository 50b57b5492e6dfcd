/*
 * Groups one transcoding job per platform: each Item carries a job id, a nullable boxed status,
 * the compressed file address and a platform name.
 */
package com.braralio.os.model;

public class VideoProcessModel {

    public Item facebook;

    public Item twitter;

    public Item instagram;

    public static class Item {
        /**
         * 转码任务id
         */
        public String job_id;
        /**
         * 任务状态
         */
        public Integer job_status;
        /**
         * 压缩后地址
         */
        public String compress_url;
        /**
         * 平台
         */
        public String platform;
    }
}
