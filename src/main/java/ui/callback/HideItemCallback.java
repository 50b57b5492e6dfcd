/*
 * Callback for a hide/delete request on one post. Either outcome closes the loading dialog and
 * shows a toast, and success also removes the row at the stored position.
 */
package ui.callback;

import app.net.ApiCallback;
import com.braralio.os.R;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;

public class HideItemCallback implements ApiCallback<Object> {
    public final HistoryAndScheduledFragment fragment;
    /**
     * Adapter index taken when the request was sent; removeItem uses it as-is, so it must still
     * refer to the same row.
     */
    public final int position;

    public HideItemCallback(HistoryAndScheduledFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.dismissLoadingDialog();
        fragment.showToastRes(R.string.delete_success);
        fragment.postAdapter.removeItem(position);
    }

    @Override
    public void onError(int code, String message) {
        fragment.dismissLoadingDialog();
        fragment.showToastRes(R.string.delete_failed);
    }
}
