/*
 * Click handler that cancels the AlertDialog it was constructed with and does nothing else, so the
 * dialog's cancel listener, if any, runs.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.braralio.os.ui.adapter.PostAdapter;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(PostAdapter.BaseItemViewHolder holder,
                                 AlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
