/*
 * One account identity: its type, identifier, display name and verification flag, exposed through
 * plain accessors with no logic.
 */
package com.braralio.os.model;

public class UserIdentifiesDetailModel
{
    private String identity_type;
    private String identifier;
    private String name;
    /**
     * Primitive, so an identity reads as unverified until set to true. It has the same fields as
     * UserIdentifiesModel.Classification, but this class is not Serializable.
     */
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
