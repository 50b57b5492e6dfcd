/*
 * Fills the code screen's three view fields from the inflated layout. It fails at bind time with
 * IllegalStateException when an id is missing or has the wrong widget type, and the fields stay
 * null until it has run.
 */
package com.braralio.os.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class LoginByCodeActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup names its field in the failure message, so a broken layout points straight to
     * the missing view.
     */
    public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target, View source) {
        target.et_code = Utils.castView(Utils.findRequiredView(source, R.id.et_code,
            "field 'et_code'"), R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_hint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint,
            "field 'tv_hint'"), R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.tv_resend_code = Utils.castView(Utils.findRequiredView(source, R.id.tv_resend_code,
            "field 'tv_resend_code'"), R.id.tv_resend_code, "field 'tv_resend_code'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
