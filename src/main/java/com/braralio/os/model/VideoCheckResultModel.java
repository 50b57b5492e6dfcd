/*
 * Holds per-platform lists of type and code check items plus the probed video info.
 */
package com.braralio.os.model;

import java.util.List;

public class VideoCheckResultModel {

    public List<Item> facebook;
    public List<Item> twitter;
    public List<Item> instagram;
    public VideoInfoModel probe;

    public static class Item {
        public String type;
        public String code;
    }
}
