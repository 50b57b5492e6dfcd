/*
 * Handles the delete choice in a post's action dialog, cancelling that dialog first. With
 * showConfirm set, it builds a confirmation whose message puts the stored model's platform between
 * two string resources. The confirmation's delete button looks up the post at the holder's current
 * adapter position and posts its task_id to the publisher API's /del endpoint, with a
 * HideItemCallback for the fragment and that position. Without showConfirm, only the messageRes
 * text is shown.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.net.HttpRequest;
import app.publisher.api.PublisherApi;
import app.ui.CustomDialog;
import ui.callback.HideItemCallback;
import common.util.MapUtils;

import com.braralio.os.R;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.ui.adapter.PostAdapter;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;

import java.util.HashMap;

public class DeletePostClickListener implements View.OnClickListener {

    public final PostAdapter.BaseItemViewHolder holder;
    public final AlertDialog dialog;
    public final boolean showConfirm;
    /**
     * Used only to build the confirmation text; the request takes task_id from the adapter item
     * found at confirm time instead.
     */
    public final PostDataModel model;
    public final int messageRes;

    public DeletePostClickListener(PostAdapter.BaseItemViewHolder holder,
                            AlertDialog dialog,
                            boolean showConfirm,
                            PostDataModel model,
                            int messageRes) {
        this.holder = holder;
        this.dialog = dialog;
        this.showConfirm = showConfirm;
        this.model = model;
        this.messageRes = messageRes;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        if (showConfirm) {
            // Message is prefix text + platform + suffix text, joined with no separators added
            // here; a platform value of "Facebook" sits directly between the two resource strings.
            String msg = holder.adapter.context.getResources().getString(R.string.delete_post_message_prefix) +
                    model.getPlatform() +
                    holder.adapter.context.getResources().getString(R.string.delete_post_message_suffix);
            CustomDialog.Builder builder = new CustomDialog.Builder(holder.adapter.context);
            builder.setTitle2(R.string.delete_post_title);
            // Assigned straight to the builder params because the message is a built String, while
            // setMessage is called with resource ids in the other listeners.
            builder.params.message = msg;
            builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    dialog.cancel();
                    HistoryAndScheduledFragment fragment = holder.adapter.fragment;
                    // Position is read at confirm time; the item lookup and the HideItemCallback
                    // share this index.
                    int position = holder.getAdapterPosition();
                    lib.refresh.app.paging.adapter.MessageAdapter adapter = fragment.postAdapter;
                    if (adapter != null) {
                        PostDataModel postData = (PostDataModel) adapter.getItem(position);
                        // A null item skips the loading dialog and the request.
                        if (postData != null) {
                            fragment.showLoadingDialog();
                            String taskId = postData.getTask_id();
                            HideItemCallback callback = new HideItemCallback(fragment, position);
                            HashMap map = MapUtils.of("task_id", taskId);
                            // Uses "/del" with HideItemCallback, where the cancel flow uses
                            // "/cancel" with RemoveItemCallback; the body is the same one-entry
                            // task_id map.
                            String url = PublisherApi.getApiBaseUrl() + "/del";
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
            // Non-confirm path: shows only the caller's message and makes no request.
            builder.setMessage(messageRes);
            builder.create().show();
        }

    }
}
