/*
 * Response handler for one page of messages. It clears the loading flag, gives the items to the
 * pager with page size 20, and on page 1 also takes the server's unread count and broadcasts it.
 */
package ui.callback;

import app.net.ApiCallback;
import com.braralio.os.model.MessageModel;
import com.braralio.os.model.MessageResultModel;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.fragment.MsgFragment;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MessagePageCallback implements ApiCallback<MessageResultModel> {
    public final MsgFragment fragment;
    public final int page;

    public MessagePageCallback(MsgFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(MessageResultModel model) {
        fragment.isLoading = false;
        List<MessageModel> list = model.getItem_inner();
        fragment.pagedLoader.setData(list, 20);
        // Later pages leave unreadCount alone, so decrements made by tapping rows survive loading
        // more.
        if (page == 1) {
            fragment.unreadCount = model.getUnread_count_inner();
            EventBus.getDefault().post(new EventCenter<>(1, fragment.unreadCount));
        }
    }

    @Override
    public void onError(int code, String message) {
        fragment.pagedLoader.showError(message);
        fragment.isLoading = false;
    }
}
