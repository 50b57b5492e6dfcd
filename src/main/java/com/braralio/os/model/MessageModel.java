/*
 * Single message record with derived display helpers. getCreatedStr trims the timestamp text for
 * display. getMessageTypeRes maps a type number to a drawable.
 */
package com.braralio.os.model;

import android.text.TextUtils;

import com.braralio.os.R;

public class MessageModel {
    private String content;
    private String created_at;
    private String id;
    private int messag_status;
    private int messag_type;
    private String title;

    public String getContent() {
        return content;
    }

    /**
     * Cuts at the last "+", so "12:30:00+08:00" becomes "12:30:00". Text without "+" is returned
     * unchanged, and null or "" gives "".
     */
    public String getCreatedStr() {
        if (TextUtils.isEmpty(created_at)) {
            return "";
        }
        if (created_at.contains("+")) {
            return created_at.substring(0, created_at.lastIndexOf("+"));
        }

        return created_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public int getMessag_status() {
        return messag_status;
    }

    public int getMessag_type() {
        return messag_type;
    }

    /**
     * Uses the argument rather than the messag_type field. Types 5, 0 and any unlisted value
     * return 0, which is not a valid resource id.
     */
    public int getMessageTypeRes(int messageType) {
        int resId = 0;
        switch (messageType) {
            case 1:
                resId = R.drawable.icon_avatar_message_audit;
                break;
            case 2:
                resId = R.drawable.icon_avatar_message_type2;
                break;
            case 3:
                resId = R.drawable.icon_avatar_message_def;
                break;
            case 4:
                resId = R.drawable.icon_avatar_message_type4;
                break;
            case 6:
                resId = R.drawable.icon_avatar_message_pwd;
                break;
            case 7:
                resId = R.drawable.icon_avatar_message_first;
                break;
        }
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessag_status(int messag_status) {
        this.messag_status = messag_status;
    }

    public void setMessag_type(int messag_type) {
        this.messag_type = messag_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
