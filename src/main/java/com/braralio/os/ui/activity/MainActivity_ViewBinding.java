package com.braralio.os.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braralio.os.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        mainActivity.iv_tab_publish = Utils.castView(Utils.findRequiredView(view, R.id.iv_tab_publish, "field 'iv_tab_publish'"), R.id.iv_tab_publish, "field 'iv_tab_publish'", ImageView.class);
        mainActivity.iv_tab_msg = Utils.castView(Utils.findRequiredView(view, R.id.iv_tab_msg, "field 'iv_tab_msg'"), R.id.iv_tab_msg, "field 'iv_tab_msg'", ImageView.class);
        mainActivity.iv_tab_user = Utils.castView(Utils.findRequiredView(view, R.id.iv_tab_user, "field 'iv_tab_user'"), R.id.iv_tab_user, "field 'iv_tab_user'", ImageView.class);
        mainActivity.view_msg_dot = Utils.findRequiredView(view, R.id.view_msg_dot, "field 'view_msg_dot'");
        Utils.findRequiredView(view, R.id.rl_tab_publish, "method 'swichToPost'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.swichToPost();
            }
        });
        Utils.findRequiredView(view, R.id.rl_tab_msg, "method 'swichToMsg'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.switchTab(1);
                mainActivity.iv_tab_publish.setSelected(false);
                mainActivity.iv_tab_msg.setSelected(true);
                mainActivity.iv_tab_user.setSelected(false);
            }
        });
        Utils.findRequiredView(view, R.id.rl_tab_user, "method 'swichToUser'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.switchTab(2);
                mainActivity.iv_tab_publish.setSelected(false);
                mainActivity.iv_tab_msg.setSelected(false);
                mainActivity.iv_tab_user.setSelected(true);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
