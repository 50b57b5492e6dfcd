/*
 * Page loader for the history/scheduled post list. A pending reload flag is consumed first and
 * loads the page directly. Otherwise page 1 runs the chain of user info, then page list, then
 * posts, while later pages load posts directly.
 */
package ui.callback;

import app.ui.util.AppUtils;
import app.paging.PagingHelper;
import app.net.HttpRequest;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;

public class HistoryTabSelectListener implements PagingHelper.PageLoader {
    public final HistoryAndScheduledFragment fragment;

    public HistoryTabSelectListener(HistoryAndScheduledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadPage(int page) {
        if (fragment.needsReload) {
            // Clearing the flag first means only this one load skips the user-info refresh.
            fragment.needsReload = false;
            HistoryAndScheduledFragment.loadPostPage(fragment, page);
        } else {
            if (page == 1) {
                HttpRequest request = new HttpRequest();
                request.owner = fragment;
                request.execute(true, AppUtils.userInfoUrl(), null, new HistoryRequestCallback(fragment));
            } else {
                HistoryAndScheduledFragment.loadPostPage(fragment, page);
            }
        }
    }
}
