/*
 * Handles send now for a scheduled post. After cancelling the action dialog, it either asks for
 * confirmation or, when showConfirm is false, just shows messageRes. On confirm it copies the
 * holder's post data into a RQPostPublishModel marked SENT_NOW with the current time. It wraps
 * that model in a one-element list, serializes the list to JSON with Gson, and submits it through
 * PublisherApi.submitPost with a RefreshCallback for the fragment.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import lib.common.ApiClient;
import app.publisher.api.PublisherApi;
import app.ui.CustomDialog;
import ui.callback.RefreshCallback;

import com.braralio.os.R;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.request.RQPostPublishModel;
import com.braralio.os.ui.adapter.PostAdapter;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;

import java.util.ArrayList;
import java.util.List;

public class SendNowClickListener implements View.OnClickListener {

    public final PostAdapter.BaseItemViewHolder holder;
    public final AlertDialog dialog;
    public final boolean showConfirm;
    public final int messageRes;

    public SendNowClickListener(PostAdapter.BaseItemViewHolder holder,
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
        dialog.cancel();
        // 立即发送
        if (showConfirm) {
            CustomDialog.Builder builder = new CustomDialog.Builder(holder.adapter.context);
            builder.setTitle2(R.string.send_now_confirm_title);
            builder.setMessage(R.string.send_now_confirm_message);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only the confirmation is cancelled here; the action dialog was already
                    // cancelled at the top of onClick.
                    dialogInterface.cancel();
                    HistoryAndScheduledFragment fragment = holder.adapter.fragment;
                    // Post data comes from the holder when the user confirms, not from the adapter
                    // by position as in the cancel and delete flows.
                    PostDataModel postData = holder.getPostData();
                    RQPostPublishModel publishModel = new RQPostPublishModel();
                    publishModel.page_id = postData.getPage_id();
                    publishModel.platform = postData.getPlatform();
                    publishModel.material_type = postData.getMaterial_type();
                    publishModel.scheduling_type = RQPostPublishModel.SENT_NOW;
                    // send_time is the device clock in milliseconds since the epoch at the moment
                    // of confirming.
                    publishModel.send_time = System.currentTimeMillis();
                    publishModel.message = postData.getMessage();
                    List<String> resource = postData.getResource();
                    // 资源列表以逗号拼接
                    String resourceStr;
                    // No resources gives "", one gives that item as is, and ["a","b"] builds
                    // "a,b," before the last comma is cut to leave "a,b".
                    if (ApiClient.isEmpty(resource)) {
                        resourceStr = "";
                    } else if (resource.size() == 1) {
                        resourceStr = resource.get(0);
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        for (String item : resource) {
                            buffer.append(item);
                            buffer.append(",");
                        }
                        // The last comma is always the trailing one appended in the loop, so only
                        // it is dropped and commas inside items are kept.
                        resourceStr = buffer.substring(0, buffer.lastIndexOf(","));
                    }
                    publishModel.resource = resourceStr;
                    publishModel.material_title = postData.getMaterial_title();
                    publishModel.video_thumbnail = postData.getVideo_thumbnail();
                    publishModel.duration = postData.getDuration();
                    publishModel.size = postData.getSize();
                    publishModel.link = postData.getLink();
                    publishModel.linkedin_title = postData.getLinkedin_title();
                    publishModel.material_id = postData.getMaterial_id();
                    publishModel.translate_message = postData.getTranslate_message();
                    publishModel.privacy_status = postData.getPrivacy_status();
                    publishModel.task_id = postData.getTask_id();
                    ArrayList list = new ArrayList<>();
                    list.add(publishModel);
                    // The model's fields are serialized as a one-element JSON array.
                    String json = new com.google.gson.Gson().toJson(list);
                    // The loading dialog goes up before the submit, as in the cancel and delete
                    // flows.
                    fragment.showLoadingDialog();
                    PublisherApi.submitPost(fragment, json, false, new RefreshCallback(fragment));
                }
            });
            builder.setNegativeButton(R.string.cancel);
            builder.create().show();
        } else {
            // 弹出提示
            CustomDialog.Builder builder = new CustomDialog.Builder(holder.adapter.context);
            // Non-confirm path: shows only the caller's message and submits nothing.
            builder.setMessage(messageRes);
            builder.create().show();
        }
    }
}
