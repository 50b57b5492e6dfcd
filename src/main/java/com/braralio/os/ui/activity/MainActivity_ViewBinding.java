package com.braralio.os.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        mainActivity.iv_tab_publish = Utils.castView(Utils.findRequiredView(view, 2131231038, "field 'iv_tab_publish'"), 2131231038, "field 'iv_tab_publish'", ImageView.class);
        mainActivity.iv_tab_msg = Utils.castView(Utils.findRequiredView(view, 2131231037, "field 'iv_tab_msg'"), 2131231037, "field 'iv_tab_msg'", ImageView.class);
        mainActivity.iv_tab_user = Utils.castView(Utils.findRequiredView(view, 2131231039, "field 'iv_tab_user'"), 2131231039, "field 'iv_tab_user'", ImageView.class);
        mainActivity.view_msg_dot = Utils.findRequiredView(view, 2131231490, "field 'view_msg_dot'");
        Utils.findRequiredView(view, 2131231234, "method 'swichToPost'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.swichToPost();
            }
        });
        Utils.findRequiredView(view, 2131231233, "method 'swichToMsg'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MainActivity mainActivity2 = mainActivity;
                mainActivity2.switchTab(1);
                mainActivity2.iv_tab_publish.setSelected(false);
                mainActivity2.iv_tab_msg.setSelected(true);
                mainActivity2.iv_tab_user.setSelected(false);
            }
        });
        Utils.findRequiredView(view, 2131231235, "method 'swichToUser'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MainActivity mainActivity2 = mainActivity;
                mainActivity2.switchTab(2);
                mainActivity2.iv_tab_publish.setSelected(false);
                mainActivity2.iv_tab_msg.setSelected(false);
                mainActivity2.iv_tab_user.setSelected(true);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
