/*
 * Account cancellation screen whose only action, the confirm button, opens a confirmation dialog
 * instead of acting directly. The dialog's positive button goes to AccountCancelDialogListener,
 * which receives this activity. Any cancellation work therefore happens in that listener, and the
 * negative button is given no listener here.
 */
package com.braralio.os.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import app.base.ui.BaseActivity;
import app.ui.user.listeners.AccountCancelDialogListener;

import app.ui.CustomDialog;

import butterknife.BindView;

import com.braralio.os.R;

/**
 * 注销账号
 */
public class AccountCancellationActivity extends BaseActivity {

    @BindView(R.id.btn_confirm)
    public View btn_confirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void initViews() {
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            // A new dialog is built on every tap.
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle2(R.string.account_cancellation_title);
            builder.setMessage(R.string.account_cancellation_message);
            builder.setPositiveButton(R.string.confirm, new AccountCancelDialogListener(this));
            builder.setNegativeButton(R.string.cancel);
            builder.create().show();
        }
    }
}
