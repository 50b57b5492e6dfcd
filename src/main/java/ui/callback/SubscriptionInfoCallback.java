/*
 * Last step of the subscription lookup. Both outcomes hide the progress bar, and success also
 * stores the model on the fragment and shows its expiry text.
 */
package ui.callback;

import android.view.View;

import app.net.ApiCallback;
import com.braralio.os.model.SubscriptionModel;
import com.braralio.os.ui.fragment.MainUserFragment;

public class SubscriptionInfoCallback implements ApiCallback<SubscriptionModel> {
    public final MainUserFragment fragment;

    public SubscriptionInfoCallback(MainUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SubscriptionModel model) {
        fragment.progressbar_subscription.setVisibility(View.GONE);
        fragment.subscriptionModel = model;
        // A null expiry is shown as empty text instead of being passed to setText.
        fragment.tv_subscription.setText(model.getExpired_at() == null ? "" : fragment.subscriptionModel.getExpired_at());
    }

    @Override
    public void onError(int code, String message) {
        fragment.progressbar_subscription.setVisibility(View.GONE);
    }
}
