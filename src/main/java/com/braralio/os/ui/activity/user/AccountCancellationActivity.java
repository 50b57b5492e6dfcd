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

    /**
     * Confirm only opens a dialog. The cancellation itself runs in the dialog's positive-button
     * listener.
     */
    @BindView(R.id.btn_confirm)
    public View btn_confirm;

    @Override
    public int getLayoutId() {
        return 2131427357;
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
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle2(2131623969);
            builder.setMessage(2131623968);
            // Only the positive button has a listener, and that listener gets this activity.
            builder.setPositiveButton(2131624063, new AccountCancelDialogListener(this));
            builder.setNegativeButton(2131624003);
            builder.create().show();
        }
    }
}
