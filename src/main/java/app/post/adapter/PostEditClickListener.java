/*
 * Handles the edit choice for a post row. It cancels the action dialog, then either starts
 * PostEditActivity through the fragment with the row's post data and from_where 1, or, when
 * editing is not allowed, shows the fixed no_operation_permission message.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.ui.CustomDialog;

import com.braralio.os.R;
import com.braralio.os.ui.activity.publish.PostEditActivity;
import com.braralio.os.ui.adapter.PostAdapter;

public class PostEditClickListener implements View.OnClickListener {

    public final PostAdapter.BaseItemViewHolder holder;
    public final AlertDialog dialog;
    public final boolean isEdit;

    public PostEditClickListener(PostAdapter.BaseItemViewHolder holder,
                                 AlertDialog dialog,
                                 boolean canEdit,
                                 int messageRes) {
        this.holder = holder;
        this.dialog = dialog;
        this.isEdit = canEdit;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        if (isEdit){
            Intent intent = new Intent(holder.adapter.context, PostEditActivity.class);
            intent.putExtra("post_data", holder.getPostData());
            // from_where 1 marks this entry point; ScheduledPostEditClickListener sends 2 and
            // otherwise starts the same activity the same way.
            intent.putExtra("from_where", 1);
            holder.adapter.fragment.startActivity(intent);
        } else {
            // 弹出提示
            CustomDialog.Builder builder = new CustomDialog.Builder(holder.adapter.context);
            // Unlike the scheduled variant, the denial text here is always this fixed resource
            // rather than a caller-supplied one.
            builder.setMessage(R.string.no_operation_permission);
            builder.create().show();
        }
    }
}
