/*
 * Handles a failed compression for the post editor: it dismisses the loading dialog after a delay,
 * shows a compression-failed message, and logs the error's message when an error object is given.
 */
package app.ui.publish.listeners;

import app.compress.CompressCallback;
import app.util.CallerLog;
import com.braralio.os.R;
import com.braralio.os.ui.activity.publish.PostEditActivity;

public class PostCompressCallback implements CompressCallback {

    public final PostEditActivity activity;

    public PostCompressCallback(PostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        activity.dismissLoadingDialogDelayed();
        activity.showMessageDialog(null, activity.getString(R.string.compression_failed));
        if (error != null) {
            CallerLog.info(activity.logTag, "compressImages -- onError: " + error.getMessage());
        }
    }

}
