package app.ui.publish.listeners;

import app.ui.MessageLoadingDialog;
import com.braralio.os.ui.activity.publish.PostEditActivity.UploadCallback;

/**
 * A Runnable that is executed on the UI thread after a video upload has successfully completed.
 * It handles cleaning up the UI and triggering the next step in the process.
 */
public class ProgressDoneRunnable implements Runnable {
    public final UploadCallback callback;

    public ProgressDoneRunnable(UploadCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        MessageLoadingDialog dialog = callback.owner.uploadDialog;
        // The wrapper may hold no dialog yet, hence the null check.
        if (dialog.dialog != null && dialog.dialog.isShowing())
            dialog.dialog.cancel();

        callback.owner.isUploading = false;
        // The public URL is the media host joined to the object key, e.g. key v/1.mp4 gives
        // host/v/1.mp4.
        callback.owner.videoUrl = "https://media.sample.example" + "/" + callback.owner.videoObjectKey;
        callback.owner.checkVideo(false);
    }
}
