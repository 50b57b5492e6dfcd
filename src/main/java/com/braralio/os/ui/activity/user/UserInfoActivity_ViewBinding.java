package com.braralio.os.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding implements Unbinder {
    public UserInfoActivity_ViewBinding(UserInfoActivity activity, View view) {
        super();
        activity.iv_avatar = Utils.castView(Utils.findRequiredView(view, 2131231008, "field \'iv_avatar\'"), 2131231008, "field \'iv_avatar\'", ImageView.class);
        activity.tv_name = Utils.castView(Utils.findRequiredView(view, 2131231418, "field \'tv_name\'"), 2131231418, "field \'tv_name\'", TextView.class);
        activity.tv_email = Utils.castView(Utils.findRequiredView(view, 2131231397, "field \'tv_email\'"), 2131231397, "field \'tv_email\'", TextView.class);
        activity.tv_phone = Utils.castView(Utils.findRequiredView(view, 2131231424, "field \'tv_phone\'"), 2131231424, "field \'tv_phone\'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
