/*
 * Handles the edit choice for a scheduled post row. It cancels the action dialog, then either
 * starts PostEditActivity from the fragment with the row's post data and from_where 2, or shows
 * the caller's messageRes text when editing isn't allowed.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.ui.CustomDialog;

import com.braralio.os.ui.activity.publish.PostEditActivity;
import com.braralio.os.ui.adapter.PostAdapter;

public class ScheduledPostEditClickListener implements View.OnClickListener {

    public final PostAdapter.BaseItemViewHolder holder;
    public final AlertDialog dialog;
    public final boolean isEdit;
    public final int messageRes;
    public ScheduledPostEditClickListener(PostAdapter.BaseItemViewHolder holder,
                          AlertDialog dialog,
                          boolean canEdit,
                          int messageRes) {
        this.holder = holder;
        this.dialog = dialog;
        this.isEdit = canEdit;
        this.messageRes = messageRes;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        if (isEdit){
            Intent intent = new Intent(holder.adapter.context, PostEditActivity.class);
            intent.putExtra("post_data", holder.getPostData());
            // 2 tells the edit screen this came from the scheduled flow, where
            // PostEditClickListener passes 1.
            intent.putExtra("from_where", 2);
            holder.adapter.fragment.startActivity(intent);
        } else {
            // 弹出提示
            CustomDialog.Builder builder = new CustomDialog.Builder(holder.adapter.context);
            // The denial text is supplied by the caller, so each row can explain why editing is
            // refused.
            builder.setMessage(messageRes);
            builder.create().show();
        }
    }
}
