/*
 * Handles the result of a username-and-password login. Success saves the access token to storage
 * and to AppConfig, calls AppUtils.registerCid, finishes every activity in ActivityStack and
 * starts MainActivity. Failure dismisses the loading dialog and shows a toast.
 */
package app.ui.listener.login;

import android.content.Intent;

import app.compress.TokenStore;
import lib.common.net.AppConfig;
import com.braralio.os.R;
import com.braralio.os.model.LoginModel;
import com.braralio.os.ui.activity.MainActivity;
import com.braralio.os.ui.activity.login.LoginActivity;
import app.ui.util.AppUtils;
import app.ActivityStack;
import lib.common.ApiClient;
import app.net.ApiCallback;

public class LoginResultCallback implements ApiCallback<LoginModel> {

    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginModel user) {
        activity.dismissLoadingDialogDelayed();
        String token = user.getAccess();
        TokenStore.saveToken(activity.context, token);
        AppConfig.setToken(token);
        AppUtils.registerCid();
        ActivityStack.getInstance().finishAll();
        activity.startActivity(new Intent(activity.context, MainActivity.class));
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissLoadingDialogDelayed();
        int resId = ApiClient.getErrorMessageRes(code);
        // A resource id of 0 means the error code has no mapped message, so the generic
        // login-failed string is used.
        if (resId == 0) {
            resId = R.string.text_login_toast_failed;
        }
        activity.showToastRes(resId);
    }

}
