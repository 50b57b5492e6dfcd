/*
 * Settings screen that routes taps to other screens or to confirmation dialogs, and shows the size
 * of the image cache. initViews starts a background task that measures the image cache folder and
 * posts the formatted size to tv_cache on the UI thread. It then points every tappable row at
 * onSingleClick. That method either opens the matching activity or builds a CustomDialog whose
 * positive button is handled by a listener holding this activity.
 */
package com.braralio.os.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.ui.dev.DevActivity;

import java.io.File;
import java.text.DecimalFormat;

import app.compress.TaskExecutor;
import app.base.ui.BaseActivity;
import app.ui.user.listeners.ClearCacheDialogListener;
import app.ui.user.listeners.LogoutDialogListener;
import app.ui.util.AppUtils;
import lib.common.ApiClient;
import app.ui.CustomDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_dev)
    public TextView tv_dev;
    @BindView(R.id.tv_cache)
    public TextView tv_cache;
    @BindView(R.id.view_line)
    public View view_line;

    @BindView(R.id.tv_notification)
    public View tv_notification;
    @BindView(R.id.tv_group)
    public View tv_group;
    @BindView(R.id.tv_contact_us)
    public View tv_contact_us;
    @BindView(R.id.ll_clear_cache)
    public View ll_clear_cache;
    @BindView(R.id.tv_complain)
    public View tv_complain;
    @BindView(R.id.tv_account_cancellation)
    public View tv_account_cancellation;
    @BindView(R.id.tv_sign_out)
    public View tv_sign_out;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public void initViews() {
        // Returning false leaves the long press unconsumed, so it has no effect of its own.
        tv_title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        Runnable runnable = () -> {
            String message;
            try {
                // Measures the "image_manager_disk_cache" folder under the app cache directory, in
                // bytes.
                long size = AppUtils.getFolderSize(new File(ApiClient.getCacheDir(context) + "/image_manager_disk_cache"));
                // Converts bytes to megabytes: 1572864 / 1024 / 1024 = 1.5, shown as "1.5M". The
                // "#.#" pattern keeps at most one decimal and drops a zero decimal, so exactly
                // 1048576 bytes shows as "1M".
                double size_f = size / 1024.0 / 1024.0;
                message = new DecimalFormat("#.#").format(size_f) + "M";//缓存大小
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while measuring shows zero instead of leaving the label empty.
                message = "0M";//缓存大小
            }
            final String finalMessage = message;

            // The size is computed off the main thread, so the label update has to be posted back
            // to it.
            runOnUiThread(() -> tv_cache.setText(finalMessage));

        };

        TaskExecutor.getInstance(context);
        TaskExecutor.executor.execute(runnable);

        tv_notification.setOnClickListener(this);
        tv_group.setOnClickListener(this);
        tv_contact_us.setOnClickListener(this);
        ll_clear_cache.setOnClickListener(this);
        tv_complain.setOnClickListener(this);
        tv_account_cancellation.setOnClickListener(this);
        tv_sign_out.setOnClickListener(this);
        tv_dev.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_notification) {
            startActivity(new Intent(context, NotificationActivity.class));
        } else if (id == R.id.tv_group) {
            startActivity(new Intent(context, GroupActivity.class));
        } else if (id == R.id.tv_contact_us) {
            startActivity(new Intent(context, ContactUsActivity.class));
        } else if (id == R.id.ll_clear_cache) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage(R.string.clear_cache_message);

            // The positive button's handling lives in ClearCacheDialogListener, which receives
            // this activity.
            builder.setPositiveButton(R.string.clear, new ClearCacheDialogListener(this));
            builder.setNegativeButton(R.string.cancel);
            builder.create().show();
        } else if (id == R.id.tv_complain) {
            startActivity(new Intent(context, ComplainActivity.class));
        } else if (id == R.id.tv_account_cancellation) {
            startActivity(new Intent(context, AccountCancellationActivity.class));
        } else if (id == R.id.tv_sign_out) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            // This message is built at runtime with " ?" appended, so it is written to
            // builder.params directly, unlike the cache dialog, which passes a resource id to
            // setMessage.
            String message = context.getString(R.string.sign_out_confirm) + " ?";
            builder.params.message = message;

            builder.setPositiveButton(R.string.confirm, new LogoutDialogListener(this));
            builder.setNegativeButton(R.string.cancel);
            builder.create().show();
        }else if(id == R.id.tv_dev){
            startActivity(new Intent(context, DevActivity.class));
        }
    }

}
