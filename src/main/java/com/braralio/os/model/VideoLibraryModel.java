/*
 * Holds one media library entry: nested base and extended info objects, numeric visibility, status
 * and type codes, text metadata and size. Java serialization writes it whole, so non-null
 * MatBaseInfo and MatExtendInfo values must themselves be serializable.
 */
package com.braralio.os.model;

import java.io.Serializable;

public class VideoLibraryModel implements Serializable {

    public String id;

    public MatBaseInfo mat_base_info;

    public MatExtendInfo mat_extend_info;

    public int visible_range;

    public int mat_status;

    public int mat_type;
    /**
     * 标题
     */
    public String mat_title;
    /**
     * 格式
     */
    public String mat_format;
    /**
     * 创建时间
     */
    public String created_at;
    /**
     * 视频url
     */
    public String upload_url;
    /**
     * 封面url
     */
    public String cover_url;
    /**
     * 用户ID
     */
    public String account_id;
    /**
     * 用户名
     */
    public String username;

    public boolean is_me;
    /**
     * 媒体资料大小
     */
    public long mat_size;

    public boolean selected;
}
