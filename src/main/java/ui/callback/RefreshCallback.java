/*
 * Response handler for a send-now request. Success closes the loading dialog, shows a toast and
 * reloads the list from page 1. Failure only closes the dialog, with no message.
 */
package ui.callback;

import app.net.ApiCallback;
import com.braralio.os.R;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;

public class RefreshCallback implements ApiCallback<Object> {
    public final HistoryAndScheduledFragment fragment;

    public RefreshCallback(HistoryAndScheduledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.dismissLoadingDialog();
        fragment.showToastRes(R.string.send_now_success);
        fragment.pageLoader.reset();
        fragment.pageLoader.requestPage(1, true);
    }

    @Override
    public void onError(int code, String message) {
        fragment.dismissLoadingDialog();
    }
}
