/*
 * Page-style message result: a count, the list of MessageModel items and an unread count, with
 * getters and setters only.
 */
package com.braralio.os.model;

import java.util.List;

public class MessageResultModel {
    /**
     * These are primitive ints, so they read 0 when never set.
     */
    private int data_count_inner;
    private List<MessageModel> item_inner;
    private int unread_count_inner;

    public int getData_count_inner() {
        return data_count_inner;
    }

    public List<MessageModel> getItem_inner() {
        return item_inner;
    }

    public int getUnread_count_inner() {
        return unread_count_inner;
    }

    public void setData_count_inner(int data_count_inner) {
        this.data_count_inner = data_count_inner;
    }

    public void setItem_inner(List<MessageModel> item_inner) {
        this.item_inner = item_inner;
    }

    public void setUnread_count_inner(int unread_count_inner) {
        this.unread_count_inner = unread_count_inner;
    }
}
