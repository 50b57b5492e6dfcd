/*
 * Handles a failed video upload by closing the upload dialog if it is showing, clearing the
 * uploading flag, dropping the local video and showing a failure toast, all through
 * callback.owner.
 */
package app.ui.publish.listeners;

import app.ui.MessageLoadingDialog;
import com.braralio.os.R;
import com.braralio.os.ui.activity.publish.PostEditActivity.UploadCallback;

public class ProgressErrorRunnable implements Runnable{
    public final UploadCallback callback;

    public ProgressErrorRunnable(UploadCallback callback) {
        this.callback=callback;
    }
    @Override
    public void run() {
        MessageLoadingDialog dialog = this.callback.owner.uploadDialog;
        // The null check covers a dialog that was never built, and isShowing skips one already
        // closed.
        if (dialog.dialog != null && dialog.dialog.isShowing())
            dialog.dialog.cancel();
        this.callback.owner.isUploading = false;
        this.callback.owner.localVideo = null;
        this.callback.owner.showToastRes(R.string.video_upload_failed);
    }
}
