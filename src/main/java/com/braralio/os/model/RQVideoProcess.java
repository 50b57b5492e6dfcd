/*
 * Plain data holder pairing a platform name with an integer width and height, with no behaviour.
 */
package com.braralio.os.model;

public class RQVideoProcess
{
    public String platform;
    public int width;
    public int height;
}
