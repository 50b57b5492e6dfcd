/*
 * Binds the iv_webchat image view by id from the root view into ContactUsActivity, cast to
 * ImageView. The lookup fails with the quoted field name if the layout lacks it.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braralio.os.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        target.iv_webchat = Utils.castView(Utils.findRequiredView(source, R.id.iv_webchat, "field 'iv_webchat'"), R.id.iv_webchat, "field 'iv_webchat'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
