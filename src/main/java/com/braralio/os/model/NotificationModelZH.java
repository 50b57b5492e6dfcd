/*
 * Same shape as NotificationModel but with a single Post list. Its Post has is_web in place of
 * is_getui.
 */
package com.braralio.os.model;

import java.util.List;

public class NotificationModelZH {

    public List<Post> 发帖;

    public static class Post {
        public String tag_name;
        public int tag_nmb;
        public int is_cancel_web;
        public int is_web;
    }
}
