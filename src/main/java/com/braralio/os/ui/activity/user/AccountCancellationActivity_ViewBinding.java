/*
 * Binds btn_confirm by id from the root view as a plain View with no cast. findRequiredView fails
 * if the layout lacks that id.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braralio.os.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
    public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target, View source) {
        target.btn_confirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    }

    @Override
    public void unbind() {
    }
}
