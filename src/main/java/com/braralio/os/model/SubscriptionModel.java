/*
 * Serializable holder for a team's subscription: plan, industry, team name, expiry date and admin
 * flag. It has plain accessors and no derived logic.
 */
package com.braralio.os.model;

import java.io.Serializable;

public class SubscriptionModel implements Serializable {
    /**
     * expired_at stays as the received string; this class does no date parsing or expiry check.
     */
    private String expired_at;
    private String industry_id;
    private String industry_name;
    private String plan_id;
    private String plan_name;
    private String team_name;
    /**
     * This primitive flag reads false until set. Its getter is named isIs_admin after the field,
     * so a lookup by standard bean naming would look for "is_admin" through that name.
     */
    private boolean is_admin;

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public boolean isIs_admin() {
        return is_admin;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

}
