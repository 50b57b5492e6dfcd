/*
 * Turns a swipe-to-refresh gesture into a page-1 load without showing the spinner or footer again.
 */
package app.paging;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PagingHelper helper;

    public RefreshListener(PagingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRefresh() {
        // Only requests page 1; setData then replaces the adapter's items because requestedPage is
        // 1.
        helper.requestPage(1, false);
    }
}
