/*
 * Handles the reply to a send-code request from the send-code screen. On success it opens the
 * code-login screen, passing the username along. On failure it shows a toast for the error code.
 */
package app.ui.listener.login;

import android.content.Intent;

import com.braralio.os.R;
import com.braralio.os.ui.activity.login.LoginByCodeActivity;
import com.braralio.os.ui.activity.login.SendVerificationCodeActivity;
import lib.common.ApiClient;
import app.net.ApiCallback;

public class VerificationCodeCallback implements ApiCallback<Object> {

    public final SendVerificationCodeActivity activity;
    /**
     * The username is fixed when the callback is built, so the next screen receives the same value
     * the code was sent for.
     */
    public final String username;

    public VerificationCodeCallback(SendVerificationCodeActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissLoadingDialogDelayed();
        Intent intent = new Intent(activity.context, LoginByCodeActivity.class);
        intent.putExtra("username", username);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissLoadingDialogDelayed();
        int resId = ApiClient.getErrorMessageRes(code);
        // When the error code has no mapped message, the generic send-failed text is used.
        if (resId == 0) {
            resId = R.string.text_send_verification_code_failed;
        }
        activity.showToastRes(resId);
    }
}
