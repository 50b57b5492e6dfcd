/*
 * Fills the send-code screen's seven view fields from the inflated layout by id. This screen's
 * initViews reads every one of these fields, so this constructor has to run first.
 */
package com.braralio.os.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class SendVerificationCodeActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException when the id is absent under source or the view is
     * not the expected class, and the message names the field. cb_protocol, tv_protocol, tv_zh and
     * tv_en use the same ids as the password screen's fields but are found in this screen's own
     * view tree.
     */
    public SendVerificationCodeActivity_ViewBinding(SendVerificationCodeActivity target, View source) {
        target.et_phone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone,
            "field 'et_phone'"), R.id.et_phone, "field 'et_phone'", EditText.class);
        target.cb_protocol = Utils.castView(Utils.findRequiredView(source, R.id.cb_protocol,
            "field 'cb_protocol'"), R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
        target.btn_send_code = Utils.castView(Utils.findRequiredView(source, R.id.btn_send_code,
            "field 'btn_send_code'"), R.id.btn_send_code, "field 'btn_send_code'", Button.class);
        target.tv_protocol = Utils.castView(Utils.findRequiredView(source, R.id.tv_protocol,
            "field 'tv_protocol'"), R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        target.tv_login_by_pwd = Utils.castView(Utils.findRequiredView(source, R.id.tv_login_by_pwd,
            "field 'tv_login_by_pwd'"), R.id.tv_login_by_pwd, "field 'tv_login_by_pwd'", TextView.class);
        target.tv_zh = Utils.castView(Utils.findRequiredView(source, R.id.tv_zh,
            "field 'tv_zh'"), R.id.tv_zh, "field 'tv_zh'", TextView.class);
        target.tv_en = Utils.castView(Utils.findRequiredView(source, R.id.tv_en,
            "field 'tv_en'"), R.id.tv_en, "field 'tv_en'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
