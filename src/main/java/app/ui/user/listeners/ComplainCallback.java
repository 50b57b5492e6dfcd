/*
 * Completes a complaint request: both outcomes dismiss the loading dialog, and only success shows
 * the success toast and finishes the activity, so after a failure the user stays on this screen.
 */
package app.ui.user.listeners;

import com.braralio.os.R;
import com.braralio.os.ui.activity.user.ComplainActivity;
import app.net.ApiCallback;

public class ComplainCallback implements ApiCallback<Object> {

    public final ComplainActivity activity;


    public ComplainCallback(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingDialogDelayed();
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoadingDialogDelayed();
        activity.showToastRes(R.string.complain_success);
        activity.finish();
    }

}
