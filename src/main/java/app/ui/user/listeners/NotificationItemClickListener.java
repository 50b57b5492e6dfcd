/*
 * Toggles the push setting of a notification item when its row is clicked. The item at index is
 * read from the list, and a one-element JSON array holding the flipped is_getui value is posted to
 * the message edit endpoint. Only on success is the local item flipped and its adapter row
 * refreshed, so the list shows the state the server accepted.
 */
package app.ui.user.listeners;

import app.post.adapter.ItemClickListener;
import app.post.adapter.NotificationAdapter;
import app.ui.util.AppUtils;
import app.net.ApiCallback;
import app.net.HttpRequest;
import com.braralio.os.R;
import com.braralio.os.model.NotificationModel;
import com.braralio.os.model.RQNotificationModel;
import com.braralio.os.ui.activity.user.NotificationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationItemClickListener implements ItemClickListener {

    public final NotificationActivity activity;
    /**
     * Raw list; its items are cast to NotificationModel.Post, so an element of any other type
     * fails the cast.
     */
    public final List list;
    public final NotificationAdapter adapter;

    public NotificationItemClickListener(NotificationActivity activity, List list, NotificationAdapter adapter) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int index) {
        NotificationModel.Post indexed = (NotificationModel.Post) list.get(index);
        activity.showLoadingDialog();
        RQNotificationModel rqNotificationModel = new RQNotificationModel();
        rqNotificationModel.tag_nmb = indexed.tag_nmb;
        rqNotificationModel.tag_type = "is_getui";
        // Sends the opposite of the current value: 1 becomes 0, and 0 or any other value becomes
        // 1.
        rqNotificationModel.tag_value = indexed.is_getui==1?0:1;
        List<RQNotificationModel> list = new ArrayList<>();
        list.add(rqNotificationModel);
        // Gson serialises the one-entry list, with tag_type is_getui, which is sent under the
        // data_value key.
        String json = new com.google.gson.Gson().toJson(list);
        HashMap params = new HashMap();
        params.put("data_value", json);
        HttpRequest request = new HttpRequest();
        request.context = activity;
        request.post(AppUtils.getMessageApiUrl()+"/user_message_edit",
                params,
                new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        activity.dismissLoadingDialogDelayed();
                        activity.showToastRes(R.string.edit_success);
                        indexed.is_getui = indexed.is_getui==1?0:1;//change notification status
                        adapter.refreshItem(index);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        activity.dismissLoadingDialogDelayed();
                        activity.showToastRes(R.string.edit_failure);
                    }
                });
    }

}
