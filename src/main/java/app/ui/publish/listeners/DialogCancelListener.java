/*
 * Cancels the dialog it was built with when its view is clicked; the activity passed to the
 * constructor is not kept.
 */
package app.ui.publish.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.braralio.os.ui.activity.publish.PostEditActivity;

public class DialogCancelListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogCancelListener(PostEditActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }

}
