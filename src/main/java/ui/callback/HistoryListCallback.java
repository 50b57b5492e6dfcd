/*
 * Hands a fetched list of posts to the fragment's pager with 10 as the page size, or passes the
 * error message to the pager on failure.
 */
package ui.callback;

import app.net.ApiCallback;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;

import java.util.List;

public class HistoryListCallback implements ApiCallback<List<PostDataModel>> {
    public final HistoryAndScheduledFragment fragment;

    public HistoryListCallback(HistoryAndScheduledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<PostDataModel> data) {
        fragment.pageLoader.setData(data, 10);
    }

    @Override
    public void onError(int code, String message) {
        fragment.pageLoader.showError(message);
    }
}
