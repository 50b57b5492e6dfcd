/*
 * Response handler for cancelling one scheduled post. Success closes the loading dialog, shows a
 * toast and removes the row at the stored position. Failure closes the dialog and shows a failure
 * toast.
 */
package ui.callback;

import app.net.ApiCallback;
import com.braralio.os.R;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;

public class RemoveItemCallback implements ApiCallback<Object> {
    public final HistoryAndScheduledFragment fragment;
    /**
     * Index taken when the cancel was sent; removeItem uses it as-is, so it must still refer to
     * the same row.
     */
    public final int position;

    public RemoveItemCallback(HistoryAndScheduledFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.dismissLoadingDialog();
        fragment.showToastRes(R.string.cancel_post_success);
        fragment.postAdapter.removeItem(position);
    }

    @Override
    public void onError(int code, String message) {
        fragment.dismissLoadingDialog();
        fragment.showToastRes(R.string.cancel_post_failed);
    }
}
