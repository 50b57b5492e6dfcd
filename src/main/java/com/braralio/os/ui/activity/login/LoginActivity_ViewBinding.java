/*
 * Fills LoginActivity's view fields from an inflated layout. Each required id is looked up under
 * source, checked against the expected widget class, and stored in the matching public field.
 * Those fields stay null until this constructor has run, so it has to finish before initViews or
 * any click handler uses them.
 */
package com.braralio.os.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Utils.findRequiredView throws IllegalStateException when an id is absent from source, and
     * Utils.castView throws the same when the view has another type; the description string names
     * the field in that message. A layout that lacks any of these ids therefore fails at bind time
     * instead of later with a null field.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        target.et_username = Utils.castView(Utils.findRequiredView(source, R.id.et_username,
            "field 'et_username'"), R.id.et_username, "field 'et_username'", EditText.class);
        target.et_pwd = Utils.castView(Utils.findRequiredView(source, R.id.et_pwd,
            "field 'et_pwd'"), R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.iv_show_pwd = Utils.castView(Utils.findRequiredView(source, R.id.iv_show_pwd,
            "field 'iv_show_pwd'"), R.id.iv_show_pwd, "field 'iv_show_pwd'", ImageView.class);
        target.cb_protocol = Utils.castView(Utils.findRequiredView(source, R.id.cb_protocol,
            "field 'cb_protocol'"), R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
        target.btn_login = Utils.castView(Utils.findRequiredView(source, R.id.btn_login,
            "field 'btn_login'"), R.id.btn_login, "field 'btn_login'", Button.class);
        target.tv_login_by_code = Utils.castView(Utils.findRequiredView(source, R.id.tv_login_by_code,
            "field 'tv_login_by_code'"), R.id.tv_login_by_code, "field 'tv_login_by_code'", TextView.class);
        target.tv_protocol = Utils.castView(Utils.findRequiredView(source, R.id.tv_protocol,
            "field 'tv_protocol'"), R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        target.tv_zh = Utils.castView(Utils.findRequiredView(source, R.id.tv_zh,
            "field 'tv_zh'"), R.id.tv_zh, "field 'tv_zh'", TextView.class);
        target.tv_en = Utils.castView(Utils.findRequiredView(source, R.id.tv_en,
            "field 'tv_en'"), R.id.tv_en, "field 'tv_en'", TextView.class);
        LinearLayout ll_root = Utils.castView(Utils.findRequiredView(source, R.id.ll_root,
            "field 'll_root'"), R.id.ll_root, "field 'll_root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
