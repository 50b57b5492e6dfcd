/*
 * Plain account data holder with only getters and setters, and no validation or derived values.
 */
package com.braralio.os.model;

public class LoginModel {
    private String access;
    private String avatar;
    private String username;
    /**
     * pw_confirm is an Integer and can be null when unset, unlike vip, which is a primitive and
     * defaults to false.
     */
    private Integer pw_confirm;
    private String phone_email;

    private boolean vip;


    public String getAccess() {
        return access;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone_email() {
        return phone_email;
    }

    public Integer getPw_confirm() {
        return pw_confirm;
    }

    public String getUsername() {
        return username;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone_email(String phone_email) {
        this.phone_email = phone_email;
    }

    public void setPw_confirm(Integer pw_confirm) {
        this.pw_confirm = pw_confirm;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
