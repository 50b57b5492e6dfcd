package app.ui.publish.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.ui.CustomDialog;
import com.braralio.os.R;
import com.braralio.os.ui.activity.publish.PostEditActivity;

/**
 * A click listener that closes the given dialog and asks for confirmation
 * before clearing the material.
 */
public class ClearDraftDialogClickListener implements View.OnClickListener {

    // A reference to the activity that hosts the post editor.
    public final PostEditActivity activity;
    // The AlertDialog instance that this listener is attached to.
    public final AlertDialog dialog;

    /**
     * Constructor for the listener.
     *
     * @param activity The activity that needs to be updated upon clearing the material.
     * @param dialog   The dialog this listener is for, which needs to be dismissed.
     */
    public ClearDraftDialogClickListener(PostEditActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * This method is called when a view within the dialog is clicked.
     * It closes the original dialog and shows a new confirmation dialog.
     */
    @Override
    public void onClick(View v) {
        // 1. Cancel and dismiss the initial dialog.
        dialog.cancel();
        // The first dialog is cancelled before the confirmation is built, so only one is on
        // screen.
        CustomDialog.Builder builder = new CustomDialog.Builder(this.activity.context);
        // Set the title and message for the confirmation dialog.
        builder.setTitle2(R.string.delete_material);
        // Title, message and button texts are resource ids.
        builder.setMessage(R.string.confirm_delete_material);
        // Configure the positive button and its action.
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            // The dialog parameter shadows the field, so the cancel below closes this
            // confirmation. Material is cleared before the video views are hidden; the negative
            // button has no action.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismiss the confirmation dialog.
                dialog.cancel();
                // Clear the material from the activity.
                PostEditActivity.clearMaterial(activity);
                // Hide the UI elements related to video uploads.
                PostEditActivity.hideVideoViews(activity);
            }
        });
        // Configure the negative button.
        builder.setNegativeButton(R.string.cancel);
        // Create and display the final confirmation dialog.
        builder.create().show();
    }
}
