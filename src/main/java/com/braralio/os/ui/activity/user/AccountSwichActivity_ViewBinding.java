/*
 * Binds the recycler, the back view and the menu icon from the root view into
 * AccountSwichActivity's fields. Only mRecyclerView is cast to a specific type. The other two stay
 * plain Views, since the activity only sets click listeners on them. A missing id makes
 * findRequiredView fail with the field name.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braralio.os.R;

public class AccountSwichActivity_ViewBinding implements Unbinder {
    public AccountSwichActivity_ViewBinding(AccountSwichActivity target, View source) {
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.view_back = Utils.findRequiredView(source, R.id.view_back, "field 'view_back'");
        target.iv_account_menu = Utils.findRequiredView(source, R.id.iv_account_menu, "field 'iv_account_menu'");
    }

    @Override
    public void unbind() {
    }
}
