package ui.callback;

import app.post.adapter.ItemClickListener;
import lib.common.ApiClient;
import app.net.HttpRequest;
import com.braralio.os.ui.fragment.MsgFragment;

public class MsgPageChangeListener implements ItemClickListener {
    public final MsgFragment fragment;

    public MsgPageChangeListener(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Positions above 4 skip one index, e.g. position 5 becomes message type 6. Positions 0 to 4
        // are used as they are.
        fragment.messageType = position > 4 ? position + 1 : position;
        // clear pending requests.
        HttpRequest.cancel(fragment.lock);
        // Wait 100 ms after cancelling the requests on the lock, then reset and reload page 1.
        ApiClient.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.pagedLoader.reset();
                fragment.pagedLoader.requestPage(1, true);
            }
        }, 100);
    }
}
