/*
 * Cancels the dialog it was built with; PostEditImageAdapter uses it for the image check preview's
 * cancel button, and it leaves the image list alone.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseDialogListener(PostEditImageAdapter.ImageViewHolder holder, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
