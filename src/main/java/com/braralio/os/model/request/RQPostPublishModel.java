/*
 * Describes one post-publish request as public fields: material type, send time, scheduling mode,
 * page, message, media resource and link details, platform and task ids. Static constants give the
 * material-type codes (1–4) and the scheduling codes (2 for delayed, 3 for now). Most string
 * fields default to "" rather than null. The nested Info class keeps a resource and a size for
 * each platform separately.
 */
package com.braralio.os.model.request;

public class RQPostPublishModel {

    public static int MATERIAL_TYPE_WORD  = 1;
    public static int MATERIAL_TYPE_IMG   = 2;
    public static int MATERIAL_TYPE_VIDEO = 3;
    public static int MATERIAL_TYPE_LINK  = 4;

    public static int SENT_DELAY = 2;
    public static int SENT_NOW = 3;

    public int material_type;
    public long send_time; //发送时间
    public int scheduling_type; //立即发送或定时发送
    public String page_id;
    public String message;
    public String resource = "";
    public String video_thumbnail = "";
    public String duration;
    public long size;
    public String material_title = "";
    public String privacy_status = "";
    public String link = "";
    public String link_description = "";
    public String linkedin_title = "";
    public String translate_message = "";
    public String platform;
    public String task_id = "";
    public String material_id = "";


    public static class Info {
        public String resourceFb;
        public String resourceIns;
        public String resourceTt;
        public long sizeFb;
        public long sizeIns;
        public long sizeTt;
    }
}
