/*
 * On the dialog's button, closes the dialog and then calls the activity's static helpers to clear
 * the chosen material and hide the video views.
 */
package app.ui.publish.listeners;

import android.content.DialogInterface;

import com.braralio.os.ui.activity.publish.PostEditActivity;

public class PostDialogConfirmListener implements DialogInterface.OnClickListener {

    public final PostEditActivity activity;

    public PostDialogConfirmListener(PostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        PostEditActivity.clearMaterial(activity);
        PostEditActivity.hideVideoViews(activity);
    }

}
