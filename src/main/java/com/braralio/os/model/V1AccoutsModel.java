/*
 * Plain holder for an account id string and an integer role id, with one getter and one setter for
 * each field.
 */
package com.braralio.os.model;

public class V1AccoutsModel {

    private int role_id;
    private String account_id;

    public String getAccount_id() {
        return this.account_id;
    }

    public int getRole_id() {
        return this.role_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }
}
