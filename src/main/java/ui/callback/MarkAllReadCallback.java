/*
 * Response handler for marking every message as read. Success closes the loading dialog, shows a
 * toast, posts an event with unread count 0, and updates each added message tab in place so its
 * counter and rows match without a reload. Failure only closes the dialog and shows a toast.
 */
package ui.callback;

import lib.common.ApiClient;
import app.net.ApiCallback;
import com.braralio.os.R;
import com.braralio.os.model.MessageModel;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.fragment.MainMsgFragment;
import com.braralio.os.ui.fragment.MsgFragment;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MarkAllReadCallback implements ApiCallback<Object> {
    public final MainMsgFragment fragment;

    public MarkAllReadCallback(MainMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.dismissLoadingDialog();
        fragment.showToastRes(R.string.mark_all_read_success);
        EventBus.getDefault().post(new EventCenter<>(1, 0));
        for (MsgFragment msgFragment : fragment.fragments) {
            // Tabs not added to an activity are skipped and keep their counts and rows as they
            // were.
            if (msgFragment.isAdded()) {
                msgFragment.unreadCount = 0;
                if (msgFragment.msgListAdapter != null) {
                    List list = msgFragment.msgListAdapter.data;
                    if (!ApiClient.isEmpty(list)) {
                        for (MessageModel model : (List<MessageModel>) list) {
                            // Status 0 is unread, as in MessageClickListener; rows change locally
                            // and the adapter redraws once per tab.
                            if (model.getMessag_status() == 0) {
                                model.setMessag_status(1);
                            }
                        }
                        msgFragment.msgListAdapter.refreshData();
                    }
                }
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        fragment.dismissLoadingDialog();
        fragment.showToastRes(R.string.mark_all_read_failed);
    }
}
