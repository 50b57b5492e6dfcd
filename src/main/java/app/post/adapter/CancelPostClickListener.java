/*
 * Handles the cancel choice in a post's action dialog, and cancels that dialog first in both
 * branches. With showConfirm set, it opens a confirmation dialog. That dialog's positive button
 * looks up the post at the holder's current adapter position and posts its task_id to the
 * publisher API's /cancel endpoint, with a RemoveItemCallback bound to the fragment and that
 * position. With showConfirm false, it only shows the messageRes text.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.net.HttpRequest;
import app.publisher.api.PublisherApi;
import app.ui.CustomDialog;
import ui.callback.RemoveItemCallback;
import common.util.MapUtils;

import com.braralio.os.R;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.ui.adapter.PostAdapter;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;

import java.util.HashMap;

public class CancelPostClickListener implements View.OnClickListener {

    public final PostAdapter.BaseItemViewHolder holder;
    public final AlertDialog dialog;
    /**
     * Chooses in onClick between the confirm-and-request path and the plain message path.
     */
    public final boolean showConfirm;
    public final int messageRes;

    public CancelPostClickListener(PostAdapter.BaseItemViewHolder holder,
                                   AlertDialog dialog,
                                   boolean showConfirm,
                                   int messageRes) {
        this.holder = holder;
        this.dialog = dialog;
        this.showConfirm = showConfirm;
        this.messageRes = messageRes;
    }

    @Override
    public void onClick(View view) {
        // Cancelled before either branch, so the action dialog is gone whether the user gets the
        // confirmation or just the message.
        dialog.cancel();
        // 取消定时任务
        if (showConfirm) {
            CustomDialog.Builder builder = new CustomDialog.Builder(holder.adapter.context);
            builder.setTitle2(R.string.cancel_post_confirm_title);
            builder.setMessage(R.string.cancel_post_confirm_message);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    dialog.cancel();
                    HistoryAndScheduledFragment fragment = holder.adapter.fragment;
                    // Position is read when the user confirms, not when the listener was built, so
                    // it reflects rows moved since then; the item lookup and the
                    // RemoveItemCallback both use this same index.
                    int position = holder.getAdapterPosition();
                    lib.refresh.app.paging.adapter.MessageAdapter adapter = fragment.postAdapter;
                    if (adapter != null) {
                        PostDataModel postData = (PostDataModel) adapter.getItem(position);
                        // A null item sends no request and shows no loading dialog.
                        if (postData != null) {
                            fragment.showLoadingDialog();
                            String taskId = postData.getTask_id();
                            RemoveItemCallback callback = new RemoveItemCallback(fragment, position);
                            HashMap map = MapUtils.of("task_id", taskId);
                            // The request body is a one-entry map holding task_id, sent to the
                            // base URL plus "/cancel" with the fragment set as the request owner.
                            String url = PublisherApi.getApiBaseUrl() + "/cancel";
                            HttpRequest request = new HttpRequest();
                            request.owner = fragment;
                            request.post(true, url, map, callback);
                        }
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel);
            builder.create().show();
        } else {
            // 弹出提示
            CustomDialog.Builder builder = new CustomDialog.Builder(holder.adapter.context);
            // Non-confirm path: shows only the caller-supplied message, sets no buttons here and
            // makes no request.
            builder.setMessage(messageRes);
            builder.create().show();
        }

    }
}
