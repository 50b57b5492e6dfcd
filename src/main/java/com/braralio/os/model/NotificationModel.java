/*
 * Holder of two public lists of Post; each Post has a tag name and three int flags or counts.
 */
package com.braralio.os.model;

import java.util.List;

public class NotificationModel {

    public List<Post> 发帖;

    public List<Post> Posts;

    public static class Post {
        public String tag_name;
        public int tag_nmb;
        public int is_getui;
        public int is_cancel_web;
    }
}
