/*
 * Re-checks the login button whenever the password field changes. The button is enabled only when
 * the trimmed password has at least 8 characters and the username field holds an account accepted
 * by LoginActivity.isValidAccount. Together with the username watcher, an edit to either field
 * re-evaluates both conditions.
 */
package app.ui.listener.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.braralio.os.ui.activity.login.LoginActivity;

public class PasswordWatcher implements TextWatcher {

    public final LoginActivity activity;

    public PasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString().trim();
        // For example, "  abc1234 " trims to 7 characters and disables the button.
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            activity.btn_login.setEnabled(false);
        } else {
            //检测账号
            String userAccount = activity.et_username.getText().toString().trim();
            if (!LoginActivity.isValidAccount(userAccount)) {
                activity.btn_login.setEnabled(false);
            } else {
                activity.btn_login.setEnabled(true);
            }
        }
    }
}
