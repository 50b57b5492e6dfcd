/*
 * Fills the user-info activity's avatar, name, email and phone fields from the given root view;
 * each lookup throws if its id is absent or the view has another type.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.braralio.os.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The root passed in must already contain the activity's inflated layout.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity activity, View view) {
        super();
        activity.iv_avatar = Utils.castView(Utils.findRequiredView(view, R.id.iv_avatar, "field \'iv_avatar\'"), R.id.iv_avatar, "field \'iv_avatar\'", ImageView.class);
        activity.tv_name = Utils.castView(Utils.findRequiredView(view, R.id.tv_name, "field \'tv_name\'"), R.id.tv_name, "field \'tv_name\'", TextView.class);
        activity.tv_email = Utils.castView(Utils.findRequiredView(view, R.id.tv_email, "field \'tv_email\'"), R.id.tv_email, "field \'tv_email\'", TextView.class);
        activity.tv_phone = Utils.castView(Utils.findRequiredView(view, R.id.tv_phone, "field \'tv_phone\'"), R.id.tv_phone, "field \'tv_phone\'", TextView.class);
    }

    /**
     * Releases nothing, so the activity's view fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
