/*
 * A social account record joined with per-row selection state for a selection list grouped by
 * platform. For a platform category entry, positionStart and positionEnd bound its accounts in the
 * flat list, and invalidCount removes the unselectable ones. selectedCount tracks how many
 * accounts are chosen. getSelectedStatus compares these into none, partial or all, and
 * getSelectedStatusRes turns that into a check icon. clone gives a field-by-field copy, so
 * selection changes on the copy leave the original untouched.
 */
package com.braralio.os.model;

import com.braralio.os.R;

public class SocialAccountModel implements Cloneable
{
    private String facebook_user_id;

    private String auth_time;
    private int invalidCount;                //不可选择的平台账号个数
    private String label_timezone;
    private String language;
    /**
     * page_auth is boxed and may be null, while user_page_auth is a primitive that defaults to 0.
     */
    private Integer page_auth;
    private String page_id;
    private String page_logo;
    private String page_name;
    private String page_username;
    private String platform;
    private String timezone;
    private Integer ig_type;
    private Integer global;
    private int user_page_auth;

    private boolean selected = false;  //平台账号是否选中
    private int positionStart;          //平台账号开始位置
    private int positionEnd;            //平台账号结束位置
    private int positionTitle;          //平台账号分类标题的位置
    private int selectedCount;           //选中的账号数量
    private int positionInHistoryList;  //在历史记录列表中的位置
    private String platformClassify;    //当前账号属于哪个平台分类

    /**
     * Object.clone copies every field. All fields are primitives, Strings or boxed numbers, so the
     * copy shares no mutable state with the original. The class implements Cloneable, so the catch
     * does not run in practice; if it did, the method would return null.
     */
    @Override
    public SocialAccountModel clone()
    {
        SocialAccountModel result = null;
        try
        {
            result = (SocialAccountModel) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    public String getAuth_time()
    {
        return auth_time;
    }

    public void setAuth_time(String auth_time)
    {
        this.auth_time = auth_time;
    }

    public int getInvalidCount()
    {
        return invalidCount;
    }

    public void setInvalidCount(int invalidCount)
    {
        this.invalidCount = invalidCount;
    }

    public String getLabel_timezone()
    {
        return label_timezone;
    }

    public void setLabel_timezone(String label_timezone)
    {
        this.label_timezone = label_timezone;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public Integer getPage_auth()
    {
        return page_auth;
    }

    public void setPage_auth(Integer page_auth)
    {
        this.page_auth = page_auth;
    }

    public String getPage_id()
    {
        return page_id;
    }

    public void setPage_id(String page_id)
    {
        this.page_id = page_id;
    }

    public String getPage_logo()
    {
        return page_logo;
    }

    public void setPage_logo(String page_logo)
    {
        this.page_logo = page_logo;
    }

    public String getPage_name()
    {
        return page_name;
    }

    public void setPage_name(String page_name)
    {
        this.page_name = page_name;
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

    public String getTimezone()
    {
        return timezone;
    }

    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }

    public Integer getIg_type()
    {
        return ig_type;
    }

    public void setIg_type(Integer ig_type)
    {
        this.ig_type = ig_type;
    }

    public Integer getGlobal()
    {
        return global;
    }

    public void setGlobal(Integer global)
    {
        this.global = global;
    }

    public String getFacebook_user_id()
    {
        return facebook_user_id;
    }

    public void setFacebook_user_id(String facebook_user_id)
    {
        this.facebook_user_id = facebook_user_id;
    }

    public int getUser_page_auth()
    {
        return user_page_auth;
    }

    public void setUser_page_auth(int user_page_auth)
    {
        this.user_page_auth = user_page_auth;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public int getPositionStart()
    {
        return positionStart;
    }

    public void setPositionStart(int positionStart)
    {
        this.positionStart = positionStart;
    }

    public int getPositionEnd()
    {
        return positionEnd;
    }

    public void setPositionEnd(int positionEnd)
    {
        this.positionEnd = positionEnd;
    }

    public int getPositionTitle()
    {
        return positionTitle;
    }

    public void setPositionTitle(int positionTitle)
    {
        this.positionTitle = positionTitle;
    }

    public int getSelectedCount()
    {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount)
    {
        this.selectedCount = selectedCount;
    }

    public int getPositionInHistoryList()
    {
        return positionInHistoryList;
    }

    public void setPositionInHistoryList(int positionInHistoryList)
    {
        this.positionInHistoryList = positionInHistoryList;
    }

    public String getPlatformClassify()
    {
        return platformClassify;
    }

    public void setPlatformClassify(String platformClassify)
    {
        this.platformClassify = platformClassify;
    }

    /**
     * Select-all sets selectedCount to the number of selectable accounts, positionEnd -
     * positionStart + 1 - invalidCount, and deselect sets it to 0. Example: positions 3 to 7 with
     * one invalid account give 4. The positions and invalidCount must be set before this is
     * called.
     */
    public void setSelectedCount(boolean selectAll)
    {
        selectedCount = selectAll ? (positionEnd - positionStart + 1 - invalidCount) : 0;
    }

    /**
     * Zero is tested first, so a category with no selectable accounts reports none rather than
     * all. Example: with 4 selectable accounts, 0 gives NULL, 4 gives ALL, and 2 or any other
     * count gives OTHER.
     */
    public int getSelectedStatus()
    {
        if (selectedCount == 0)
        {
            //没有账号被选中
            return PLATFORM_SELECTED_NULL;

        }
        else if (selectedCount == positionEnd - positionStart + 1 - invalidCount)
        {
            //全选
            return PLATFORM_SELECTED_ALL;

        }
        else
        {
            //部分选中
            return PLATFORM_SELECTED_OTHER;

        }
    }

    /**
     * ALL maps to icon 2 and OTHER to icon 1. NULL and any other value use icon 0.
     */
    public int getSelectedStatusRes()
    {
        switch (getSelectedStatus())
        {
            case PLATFORM_SELECTED_ALL:
                return R.drawable.icon_check_status_2;

            case PLATFORM_SELECTED_OTHER:
                return R.drawable.icon_check_status_1;

            default:
                return R.drawable.icon_check_status_0;

        }
    }

    /**
     * These lowercase platform names match the lowercased channel names recognised by
     * PostDataModel.getPlatformIcon.
     */
    public static final String FB = "facebook";
    public static final String INS = "instagram";
    public static final String TT = "twitter";

    /**
     * These are the three results of getSelectedStatus.
     */
    public static final int PLATFORM_SELECTED_NULL = 0;
    public static final int PLATFORM_SELECTED_OTHER = 1;
    public static final int PLATFORM_SELECTED_ALL = 2;
}
