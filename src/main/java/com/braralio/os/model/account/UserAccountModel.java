/*
 * Carries one user account's id, avatar and username between Android components by implementing
 * Parcelable. writeToParcel writes the three strings, and CREATOR rebuilds the object through the
 * Parcel constructor, which reads them back. Both sides must use the same field order.
 */
package com.braralio.os.model.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户账户模型
 */
public class UserAccountModel implements Parcelable {

    private String account_id;
    private String avatar;
    private String username;

    /**
     * Reads id, avatar, then username, matching the order writeToParcel writes them; reordering
     * either side mixes up the values.
     */
    public UserAccountModel(Parcel source) {
        account_id = source.readString();
        avatar = source.readString();
        username = source.readString();
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Android looks up this public static CREATOR field by name when rebuilding the model from a
     * Parcel.
     */
    public static final Creator<UserAccountModel> CREATOR = new Creator<UserAccountModel>() {
        @Override
        public UserAccountModel createFromParcel(Parcel source) {
            return new UserAccountModel(source);
        }

        @Override
        public UserAccountModel[] newArray(int size) {
            return new UserAccountModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account_id);
        dest.writeString(avatar);
        dest.writeString(username);
    }
}
