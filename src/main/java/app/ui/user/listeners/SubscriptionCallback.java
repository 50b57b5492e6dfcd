/*
 * Receives the subscription details: the loading dialog is dismissed in both cases, and on success
 * the result is handed to the activity's showSubscription; a failure shows nothing further.
 */
package app.ui.user.listeners;

import com.braralio.os.model.SubscriptionModel;
import com.braralio.os.ui.activity.user.SubscriptionActivity;
import app.net.ApiCallback;

public class SubscriptionCallback implements ApiCallback<SubscriptionModel> {

    public final SubscriptionActivity activity;

    public SubscriptionCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SubscriptionModel result) {
        activity.dismissLoadingDialogDelayed();
        activity.showSubscription(result);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingDialogDelayed();
    }

}
