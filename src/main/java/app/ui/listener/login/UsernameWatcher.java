/*
 * Mirrors the password watcher for the username field: after each edit the login button is enabled
 * only if the trimmed username passes isValidAccount and the trimmed password has 8 or more
 * characters.
 */
package app.ui.listener.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.braralio.os.ui.activity.login.LoginActivity;

public class UsernameWatcher implements TextWatcher {

    public final LoginActivity activity;

    public UsernameWatcher(LoginActivity activity) {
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
        if (!LoginActivity.isValidAccount(s.toString().trim())) {
            activity.btn_login.setEnabled(false);
        } else {
            //检测密码
            String password = activity.et_pwd.getText().toString().trim();
            // This uses the same threshold as the password watcher: a trimmed length of 8 enables
            // the button, while 7 leaves it disabled.
            boolean enable = !TextUtils.isEmpty(password) && password.length() >= 8;
            activity.btn_login.setEnabled(enable);
        }
    }
}
