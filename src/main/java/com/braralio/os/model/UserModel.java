/*
 * Serializable user profile with username, account name, timezone, language, avatar, the
 * created_days count and the identities record, exposed through plain accessors.
 */
package com.braralio.os.model;

import java.io.Serializable;

public class UserModel implements Serializable
{
    private String username;
    private String account_name;
    private String timezone;
    private String language;
    private String avatar;
    /**
     * Boxed, so null means the value was not provided, which is distinct from 0.
     */
    private Integer created_days;

    /**
     * UserIdentifiesModel and its Classification entries are Serializable, so a UserModel with
     * identities set can be serialized as a whole.
     */
    private UserIdentifiesModel identities;

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getAccount_name()
    {
        return account_name;
    }

    public void setAccount_name(String account_name)
    {
        this.account_name = account_name;
    }

    public String getTimezone()
    {
        return timezone;
    }

    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public Integer getCreated_days()
    {
        return created_days;
    }

    public void setCreated_days(Integer created_days)
    {
        this.created_days = created_days;
    }

    public UserIdentifiesModel getIdentities()
    {
        return identities;
    }

    public void setIdentities(UserIdentifiesModel identities)
    {
        this.identities = identities;
    }
}
