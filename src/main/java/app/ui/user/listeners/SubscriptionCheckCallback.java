/*
 * First step of loading the subscription screen: the account's role decides whether subscription
 * details are requested. Roles 0 and 1 go on to a SubscriptionCallback request, leaving the
 * loading dialog up until that request answers; any other role dismisses it and shows
 * ll_not_admin.
 */
package app.ui.user.listeners;

import android.view.View;

import com.braralio.os.model.V1AccoutsModel;
import com.braralio.os.ui.activity.user.SubscriptionActivity;
import app.ui.util.AppUtils;
import app.net.ApiCallback;

public class SubscriptionCheckCallback implements ApiCallback<V1AccoutsModel> {

    public final SubscriptionActivity activity;

    public SubscriptionCheckCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(V1AccoutsModel result) {
        int role_id = result.getRole_id();
        if (role_id == 0 || role_id == 1) {
            AppUtils.requestSubscription(activity, new SubscriptionCallback(activity));
        } else {
            activity.dismissLoadingDialogDelayed();
            activity.ll_not_admin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingDialogDelayed();
    }

}
