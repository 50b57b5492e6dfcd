/*
 * Delete button handler for the image check preview dialog. It cancels the dialog, removes the
 * image at the index captured when the dialog opened (it does not re-read the position here), and
 * notifies the outer PostEditImageAdapter of that removal.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.view.View;

public class DeletePhotoClickListener implements View.OnClickListener {

    public final PostEditImageAdapter.ImageViewHolder holder;
    public final AlertDialog dialog;
    public final int position;

    public DeletePhotoClickListener(PostEditImageAdapter.ImageViewHolder holder,
                                    AlertDialog dialog,
                                    int position) {
        this.holder = holder;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        holder.getOuter().images.remove(position);
        holder.getOuter().notifyItemRemoved(position);
    }
}
