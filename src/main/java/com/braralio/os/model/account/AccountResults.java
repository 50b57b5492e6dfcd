/*
 * Holds a list of UserAccountModel results, stored and returned as given.
 */
package com.braralio.os.model.account;

import java.util.List;

public class AccountResults {

    private List<UserAccountModel> results;

    public List<UserAccountModel> getResults() {
        return results;
    }

    public void setResults(List<UserAccountModel> results) {
        this.results = results;
    }
}
