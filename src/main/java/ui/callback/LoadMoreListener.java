/*
 * Page loader for the message list. It marks the fragment as loading and requests the given page
 * of 20 messages with the fragment's lock, read filter and type, and MessagePageCallback clears
 * the flag.
 */
package ui.callback;

import app.ui.util.AppUtils;
import app.paging.PagingHelper;
import com.braralio.os.ui.fragment.MsgFragment;

public class LoadMoreListener implements PagingHelper.PageLoader {
    public final MsgFragment fragment;

    public LoadMoreListener(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadPage(int page) {
        fragment.isLoading = true;
        AppUtils.requestMessageList(
                fragment.lock, fragment.readFilter, fragment.messageType, page, 20,
                new MessagePageCallback(fragment, page)
        );
    }
}
