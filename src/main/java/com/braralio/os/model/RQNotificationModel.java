/*
 * Plain data holder with public fields tag_type, tag_value and tag_nmb, and no behaviour.
 */
package com.braralio.os.model;

public class RQNotificationModel
{
    public String tag_type;
    public int tag_value;
    public int tag_nmb;
}
