/*
 * Tap handler for a message row. A message of type 2 opens the dialog only when its title mentions
 * post review in English or Chinese, and otherwise posts event 8. Every other type opens the
 * dialog. An unread row is then marked read locally, the unread count is lowered and broadcast,
 * and the server is told through a fire-and-forget edit.
 */
package ui.callback;

import android.text.TextUtils;

import app.post.adapter.ItemClickListener;
import app.post.adapter.MessageAdapter;
import app.ui.util.AppUtils;
import com.braralio.os.model.MessageModel;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.fragment.MsgFragment;
import org.greenrobot.eventbus.EventBus;

public class MessageClickListener implements ItemClickListener {
    public final MsgFragment fragment;

    public MessageClickListener(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        MessageModel model = (MessageModel) fragment.msgListAdapter.getItem(position);
        if (model.getMessag_type() == 2) {
            final String title = model.getTitle();
            if (TextUtils.isEmpty(title)) {
                EventBus.getDefault().post(new EventCenter<>(8));
            } else if (title.contains("Post review") || title.contains("帖文审核")) {
                MsgFragment.showMessageDialog(fragment, model);
            } else {
                EventBus.getDefault().post(new EventCenter<>(8));
            }
        } else {
            MsgFragment.showMessageDialog(fragment, model);
        }
        // Already-read rows skip this block, so tapping the same message again does not lower the
        // count twice.
        if (model.getMessag_status() == 0) {
            model.setMessag_status(1);
            MessageAdapter adapter = fragment.msgListAdapter;
            adapter.notifyItemChanged(position);
            // also refresh the paging wrapper around the adapter
            if (adapter.itemChangeListener != null) {
                adapter.itemChangeListener.onItemChanged(position);
            }
            // For example, a count of 3 becomes 2 and event (1, 2) is posted; the local change
            // comes before the server call, whose result is ignored.
            fragment.unreadCount -= 1;
            EventBus.getDefault().post(new EventCenter<>(1, fragment.unreadCount));
            AppUtils.requestEditMessage(null, model.getId(), 1, new EmptyCallback(fragment));
        }
    }
}
