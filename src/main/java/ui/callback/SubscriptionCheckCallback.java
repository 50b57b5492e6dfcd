/*
 * Reads the account role and fetches subscription details through SubscriptionInfoCallback only
 * for role ids 0 and 1. Any other role, or an error, hides the subscription progress bar here,
 * while the fetch path leaves hiding it to that callback.
 */
package ui.callback;

import android.view.View;

import app.ui.util.AppUtils;
import app.net.ApiCallback;
import com.braralio.os.model.V1AccoutsModel;
import com.braralio.os.ui.fragment.MainUserFragment;

public class SubscriptionCheckCallback implements ApiCallback<V1AccoutsModel> {
    public final MainUserFragment fragment;

    public SubscriptionCheckCallback(MainUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(V1AccoutsModel info) {
        final int roleId = info.getRole_id();
        if (roleId == 0
                || roleId == 1) {
            AppUtils.requestSubscriptionInfo(fragment, new SubscriptionInfoCallback(fragment));
        } else {
            fragment.progressbar_subscription.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int code, String message) {
        fragment.progressbar_subscription.setVisibility(View.GONE);
    }
}
