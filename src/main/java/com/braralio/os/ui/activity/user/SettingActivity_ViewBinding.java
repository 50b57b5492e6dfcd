/*
 * Assigns the settings screen's views from the inflated layout. The three text views are cast to
 * TextView and the rest stay plain View; each lookup throws if its id is missing or its cast
 * fails.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity_ViewBinding(SettingActivity settingActivity, View view) {
        settingActivity.tv_title = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
        settingActivity.tv_dev = Utils.castView(Utils.findRequiredView(view, R.id.tv_dev, "field 'tv_dev'"), R.id.tv_dev, "field 'tv_dev'", TextView.class);
        settingActivity.tv_cache = Utils.castView(Utils.findRequiredView(view, R.id.tv_cache, "field 'tv_cache'"), R.id.tv_cache, "field 'tv_cache'", TextView.class);
        settingActivity.view_line = Utils.findRequiredView(view, R.id.view_line, "field 'view_line'");
        settingActivity.tv_notification = Utils.findRequiredView(view, R.id.tv_notification, "field 'tv_notification'");
        settingActivity.tv_group = Utils.findRequiredView(view, R.id.tv_group, "field 'tv_group'");
        settingActivity.tv_contact_us = Utils.findRequiredView(view, R.id.tv_contact_us, "field 'tv_contact_us'");
        settingActivity.ll_clear_cache = Utils.findRequiredView(view, R.id.ll_clear_cache, "field 'll_clear_cache'");
        settingActivity.tv_complain = Utils.findRequiredView(view, R.id.tv_complain, "field 'tv_complain'");
        settingActivity.tv_account_cancellation = Utils.findRequiredView(view, R.id.tv_account_cancellation, "field 'tv_account_cancellation'");
        settingActivity.tv_sign_out = Utils.findRequiredView(view, R.id.tv_sign_out, "field 'tv_sign_out'");
    }

    /**
     * Releases nothing; the fields stay assigned.
     */
    @Override
    public void unbind() {
    }
}
