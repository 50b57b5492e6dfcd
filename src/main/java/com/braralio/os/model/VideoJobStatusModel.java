/*
 * Converts a job status response into three integer codes, one per platform, using keys supplied
 * by the caller. Both parsers map "TranscodeFail" to 0, "Transcoding" to 2 and any other text to
 * 1. A field stays at its default of 1 when its key is missing. parse takes an already decoded
 * map, while parse2 parses a JSON string.
 */
package com.braralio.os.model;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class VideoJobStatusModel {

    /**
     * 0失败 1初始 2转码中
     */
    public int fb = 1;
    /**
     * 0失败 1初始 2转码中
     */
    public int tt = 1;
    /**
     * 0失败 1初始 2转码中
     */
    public int ins = 1;

    /**
     * Returns null when result is null, not a Map, or an empty map. The generic cast is unchecked,
     * so only the Map type is tested at this point.
     */
    public static VideoJobStatusModel parse(Object result, String fbKey, String ttKey, String insKey) {
        Map<String, String> map = null;
        try {
            map = (Map<String, String>) result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (map == null || map.size() == 0) return null;

        VideoJobStatusModel model = new VideoJobStatusModel();
        // status 任务状态
        String status = map.get(fbKey);
        // A null status means the key is absent or mapped to null, so the field keeps 1.
        if (status != null) {
            if (status.equals("TranscodeFail")) {
                model.fb = 0;
            } else if (status.equals("Transcoding")) {
                model.fb = 2;
            } else {
                model.fb = 1;
            }
        }
        status = map.get(ttKey);
        if (status != null) {
            if (status.equals("TranscodeFail")) {
                model.tt = 0;
            } else if (status.equals("Transcoding")) {
                model.tt = 2;
            } else {
                model.tt = 1;
            }
        }
        status = map.get(insKey);
        if (status != null) {
            if (status.equals("TranscodeFail")) {
                model.ins = 0;
            } else if (status.equals("Transcoding")) {
                model.ins = 2;
            } else {
                model.ins = 1;
            }
        }
        return model;
    }

    /**
     * Unlike parse, an empty object such as "{}" yields a model with all fields at 1. Text that is
     * not a JSON object makes the JSONObject constructor throw, and the method returns null.
     * Example: {"a":"Transcoding"} with fbKey "a" gives fb 2, tt 1, ins 1.
     */
    public static VideoJobStatusModel parse2(String result, String fbKey, String ttKey, String insKey) {
        VideoJobStatusModel model = new VideoJobStatusModel();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // status 任务状态
            if (!TextUtils.isEmpty(fbKey) && jsonObject.has(fbKey)) {
                String status = jsonObject.getString(fbKey);
                if (status != null) {
                    if (status.equals("TranscodeFail")) {
                        model.fb = 0;
                    } else if (status.equals("Transcoding")) {
                        model.fb = 2;
                    } else {
                        model.fb = 1;
                    }
                }
            }
            if (!TextUtils.isEmpty(ttKey) && jsonObject.has(ttKey)) {
                String status = jsonObject.getString(ttKey);
                if (status != null) {
                    if (status.equals("TranscodeFail")) {
                        model.tt = 0;
                    } else if (status.equals("Transcoding")) {
                        model.tt = 2;
                    } else {
                        model.tt = 1;
                    }
                }
            }
            if (!TextUtils.isEmpty(insKey) && jsonObject.has(insKey)) {
                String status = jsonObject.getString(insKey);
                if (status != null) {
                    if (status.equals("TranscodeFail")) {
                        model.ins = 0;
                    } else if (status.equals("Transcoding")) {
                        model.ins = 2;
                    } else {
                        model.ins = 1;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return model;
    }
}
