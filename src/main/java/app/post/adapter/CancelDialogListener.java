/*
 * Click handler that closes the AlertDialog it was built with by cancelling it, so any cancel
 * listener set on that dialog also runs.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.braralio.os.ui.adapter.PostAdapter;

public class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(PostAdapter.BaseItemViewHolder holder,
                                AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
