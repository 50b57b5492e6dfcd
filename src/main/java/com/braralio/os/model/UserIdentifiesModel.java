/*
 * Holds a user's identities in three fixed slots, email, phone and wechat. Each slot is a
 * Classification with a type, identifier, name and verified flag. An unset slot stays null, so
 * callers must check it before reading its fields.
 */
package com.braralio.os.model;

import java.io.Serializable;

public class UserIdentifiesModel implements Serializable
{
    private Classification email;
    private Classification phone;
    private Classification wechat;

    public Classification getEmail()
    {
        return email;
    }

    public void setEmail(Classification email)
    {
        this.email = email;
    }

    public Classification getPhone()
    {
        return phone;
    }

    public void setPhone(Classification phone)
    {
        this.phone = phone;
    }

    public Classification getWechat()
    {
        return wechat;
    }

    public void setWechat(Classification wechat)
    {
        this.wechat = wechat;
    }

    /**
     * Static and Serializable, so it serializes together with the outer model without capturing an
     * outer instance. Its fields mirror UserIdentifiesDetailModel.
     */
    public static class Classification implements Serializable
    {
        private String identity_type;
        private String identifier;
        private String name;
        private boolean verified;

        public String getIdentity_type()
        {
            return identity_type;
        }

        public void setIdentity_type(String identity_type)
        {
            this.identity_type = identity_type;
        }

        public String getIdentifier()
        {
            return identifier;
        }

        public void setIdentifier(String identifier)
        {
            this.identifier = identifier;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public boolean isVerified()
        {
            return verified;
        }

        public void setVerified(boolean verified)
        {
            this.verified = verified;
        }
    }
}
