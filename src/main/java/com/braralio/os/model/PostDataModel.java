/*
 * Serializable record for one post, holding the message and media list, material info, send time,
 * target page and platform, status, author and a UI collapse flag. Besides plain accessors, it
 * derives display values. getItemType picks a list layout from material_type and the resource
 * list. The four status methods map the same status codes to a label background, text, dot
 * background and colour. The static platform helpers map a channel name to an icon. Every derived
 * value is computed from the current fields on each call, so a setter takes effect on the next
 * call.
 */
package com.braralio.os.model;

import android.text.TextUtils;
import com.braralio.os.R;

import lib.common.ApiClient;

import java.io.Serializable;
import java.util.List;

public class PostDataModel implements Serializable
{
    /**
     * These are the layouts returned by getItemType. Video comes only from material_type 3, while
     * the two image layouts depend on how many resource entries there are.
     */
    public static final int ITEM_TYPE_WORD = 1;
    public static final int ITEM_TYPE_VIDEO = 2;
    public static final int ITEM_TYPE_SINGLE_IMAGE = 3;
    public static final int ITEM_TYPE_MORE_IMAGE = 4;

    public static final int CAPTION_MAX_LINES = 8;

    private String task_id;
    private String message;
    private String link;
    private List<String> resource;

    private String material_id;
    private Integer material_type;
    private String material_title;
    private String video_thumbnail;
    private String duration;

    /**
     * send_time is a boxed Long, so it can be null when not set, unlike scheduling_type, which
     * defaults to 0.
     */
    private Long send_time;
    private int scheduling_type;

    private String page_id;
    private String page_name;
    private String page_logo;
    private String page_username;
    private String platform;
    private String privacy_status;
    /**
     * All four status switch methods unbox this value, so it must be non-null before any of them
     * is called, or they throw NullPointerException.
     */
    private Integer status;
    private String timezone;

    private boolean isClose = true; //点击详情是否折叠

    public String getTask_id()
    {
        return task_id;
    }

    public void setTask_id(String task_id)
    {
        this.task_id = task_id;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public List<String> getResource()
    {
        return resource;
    }

    public void setResource(List<String> resource)
    {
        this.resource = resource;
    }

    public String getMaterial_id()
    {
        return material_id;
    }

    public void setMaterial_id(String material_id)
    {
        this.material_id = material_id;
    }

    public Integer getMaterial_type()
    {
        return material_type;
    }

    public void setMaterial_type(Integer material_type)
    {
        this.material_type = material_type;
    }

    public String getMaterial_title()
    {
        return material_title;
    }

    public void setMaterial_title(String material_title)
    {
        this.material_title = material_title;
    }

    public String getVideo_thumbnail()
    {
        return video_thumbnail;
    }

    public void setVideo_thumbnail(String video_thumbnail)
    {
        this.video_thumbnail = video_thumbnail;
    }

    public Long getSend_time()
    {
        return send_time;
    }

    public void setSend_time(Long send_time)
    {
        this.send_time = send_time;
    }

    public int getScheduling_type()
    {
        return scheduling_type;
    }

    public void setScheduling_type(int scheduling_type)
    {
        this.scheduling_type = scheduling_type;
    }

    public String getPage_id()
    {
        return page_id;
    }

    public void setPage_id(String page_id)
    {
        this.page_id = page_id;
    }

    public String getPage_name()
    {
        return page_name;
    }

    public void setPage_name(String page_name)
    {
        this.page_name = page_name;
    }

    public String getPage_logo()
    {
        return page_logo;
    }

    public void setPage_logo(String page_logo)
    {
        this.page_logo = page_logo;
    }

    public String getPage_username()
    {
        return page_username;
    }

    public void setPage_username(String page_username)
    {
        this.page_username = page_username;
    }

    public String getPlatform()
    {
        return platform;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public String getPrivacy_status()
    {
        return privacy_status;
    }

    public void setPrivacy_status(String privacy_status)
    {
        this.privacy_status = privacy_status;
    }

    public Integer getStatus()
    {
        return status;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    public String getTimezone()
    {
        return timezone;
    }

    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }

    public boolean isClose()
    {
        return isClose;
    }

    public void setClose(boolean close)
    {
        isClose = close;
    }

    public String getDuration()
    {
        return duration;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    /**
     * Returns "00:00" when duration is empty, is not a number or parses to zero. Otherwise the
     * parsed value is formatted by VideoLocalModel.getDurationStr.
     */
    public String getDurationStr()
    {
        if (TextUtils.isEmpty(duration)) return "00:00";
        // Starting at 0 means a parse failure swallowed below falls through to the "00:00" result
        // instead of raising an exception.
        double double_duration = 0;
        try
        {
            double_duration = Double.parseDouble(duration);
        }
        catch (Exception e)
        {

        }
        if (double_duration == 0) return "00:00";
        return VideoLocalModel.getDurationStr(double_duration);
    }

    /**
     * material_type is unboxed for comparison, so it must be non-null. Type 1 gives text and type
     * 3 gives video. For any other type the resource list decides, and type 4 forces the
     * single-image layout even with several resources. Example: type 2 with three resources gives
     * ITEM_TYPE_MORE_IMAGE, type 4 with three gives ITEM_TYPE_SINGLE_IMAGE, and type 2 with an
     * empty list falls back to ITEM_TYPE_WORD.
     */
    public int getItemType()
    {
        if (material_type == 1)
        {
            //文本
            return ITEM_TYPE_WORD;

        }
        else if (material_type == 3)
        {
            //视频
            return ITEM_TYPE_VIDEO;

        }
        else
        {
            // The emptiness test comes before size(), so an empty list never reaches the
            // single-image or multi-image branches.
            if (ApiClient.isEmpty(resource))
            {
                //无图片
                return ITEM_TYPE_WORD;

            }
            else if (resource.size() == 1 || material_type == 4)
            {
                //单图
                return ITEM_TYPE_SINGLE_IMAGE;

            }
            else
            {
                //多图
                return ITEM_TYPE_MORE_IMAGE;

            }
        }
    }

    /**
     * Status codes 1, 2, 3 and 5 each have a drawable, and any other code returns 0 as "no
     * resource". getStatusTxt, getStatusViewBg and getStatusColor handle the same four codes, so a
     * new status must be added to all four.
     */
    public int getStatusLlBg()
    {
        switch (status)
        {
            case 3:
                return R.drawable.bg_status_label_3;

            case 5:
                return R.drawable.bg_status_label_5;

            case 2:
                return R.drawable.bg_status_label_2;

            case 1:
                return R.drawable.bg_status_label_1;

        }
        return 0;
    }

    /**
     * Uses the same codes as getStatusLlBg, mapped to string resource ids, and returns 0 for any
     * other code.
     */
    public int getStatusTxt()
    {
        switch (status)
        {
            case 3:
                return R.string.post_status_3;

            case 5:
                return R.string.post_status_5;

            case 2:
                return R.string.post_status_2;

            case 1:
                return R.string.post_status_1;

        }
        return 0;
    }

    /**
     * Uses the same codes, mapped to the dot drawables, and returns 0 for any other code.
     */
    public int getStatusViewBg()
    {
        switch (status)
        {
            case 3:
                return R.drawable.bg_status_dot_3;

            case 5:
                return R.drawable.bg_status_dot_5;

            case 2:
                return R.drawable.bg_status_dot_2;

            case 1:
                return R.drawable.bg_status_dot_1;

        }
        return 0;
    }

    /**
     * Uses the same codes, mapped to colour resource ids, and returns 0 for any other code.
     */
    public int getStatusColor()
    {
        switch (status)
        {
            case 3:
                return R.color.post_status_3;

            case 5:
                return R.color.post_status_5;

            case 2:
                return R.color.post_status_2;

            case 1:
                return R.color.post_status_1;

        }
        return 0;
    }

    /**
     * channel is lowercased before matching, so "Facebook" and "FACEBOOK" both give the facebook
     * icon; channel must be non-null. Any other name, an empty string included, falls through to
     * the twitter icon.
     */
    public static int getPlatformIcon(String channel)
    {
        switch (channel.toLowerCase())
        {
            case "facebook":
                return R.drawable.icon_platform_facebook;

            case "instagram":
                return R.drawable.icon_platform_instagram;

        }
        return R.drawable.icon_platform_twitter;
    }

    /**
     * Matches and falls back exactly as getPlatformIcon does, but returns the second icon set.
     */
    public static int getPlatformIcon2(String channel)
    {
        switch (channel.toLowerCase())
        {
            case "facebook":
                return R.drawable.icon_platform_facebook_2;

            case "instagram":
                return R.drawable.icon_platform_instagram_2;

        }
        return R.drawable.icon_platform_twitter_2;
    }

    private Userinfo user_info;

    public Userinfo getUser_info()
    {
        return user_info;
    }

    public void setUser_info(Userinfo user_info)
    {
        this.user_info = user_info;
    }

    /**
     * user_info is a non-transient field of a Serializable class, so Userinfo must be Serializable
     * too, or serializing a post with user_info set would fail.
     */
    public static class Userinfo implements Serializable
    {
        public String username;
    }

    private String linkedin_title;
    /**
     * size is public and also reachable through getSize and setSize, so it can be changed by
     * either route.
     */
    public long size;
    private String translate_message;

    public String getLinkedin_title()
    {
        return linkedin_title;
    }

    public void setLinkedin_title(String linkedin_title)
    {
        this.linkedin_title = linkedin_title;
    }

    public long getSize()
    {
        return size;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public String getTranslate_message()
    {
        return translate_message;
    }

    public void setTranslate_message(String translate_message)
    {
        this.translate_message = translate_message;
    }

}
