/*
 * Handles the reply to a request for a new verification code: success disables the resend link and
 * starts a countdown, failure shows an error toast.
 */
package app.ui.listener.login;

import com.braralio.os.R;
import com.braralio.os.ui.activity.login.LoginByCodeActivity;
import lib.common.ApiClient;
import app.net.ApiCallback;

public class LoginByCodeSendCallback implements ApiCallback<Object> {

    public final LoginByCodeActivity activity;

    public LoginByCodeSendCallback(LoginByCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissLoadingDialogDelayed();
        activity.showToastRes(R.string.text_send_verification_code_success);
        activity.tv_resend_code.setClickable(false);
        activity.tv_resend_code.setTextColor(activity.countdownColor);
        // The countdown restarts from 60 seconds. Clearing any queued message 1 before sending a
        // new one keeps two countdown chains from running at once.
        activity.secondsLeft = 60;
        activity.timerHandler.removeMessages(1);
        activity.timerHandler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissLoadingDialogDelayed();
        int resId = ApiClient.getErrorMessageRes(code);
        // With no mapped message for the code, the generic send-failed text is used.
        if (resId == 0) {
            resId = R.string.text_send_verification_code_failed;
        }
        activity.showToastRes(resId);
    }
}
