/*
 * Click handler that cancels the dialog passed to its constructor, whatever view was clicked.
 */
package dev.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.braralio.os.ui.dev.DevActivity;

public class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(DevActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
