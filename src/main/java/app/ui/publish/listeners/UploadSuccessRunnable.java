package app.ui.publish.listeners;

import app.util.CallerLog;

/**
 * A Runnable that is executed on the UI thread after a single file is successfully
 * uploaded to OSS.
 * It increments the success counter and, if all files are done, triggers the next step.
 */
public class UploadSuccessRunnable implements Runnable{
    public final OssUploadCallback callback;
    public UploadSuccessRunnable(OssUploadCallback callback){
        this.callback=callback;
    }

    /**
     * The code to be executed when this runnable is run.
     */
    @Override
    public void run() {
        // Skipped once the activity is closing, so no lists or views are touched after that.
        if(this.callback.activity.isFinishing())
            return;
        // -1 is set by UploadFailureRunnable; successes arriving after a failure are ignored.
        if(callback.activity.uploadedCount==-1)
            return;
        // Runs on the UI thread, so concurrent uploads cannot race on this count. With 3 keys the
        // third success completes the batch.
        callback.activity.uploadedCount++;

        // Check if all files in the batch have been successfully uploaded.
        if(callback.activity.uploadedCount==callback.activity.uploadedKeys.size()) {
            // If so, move the successfully uploaded items from pending to the final list
            // and proceed to the next step (checking the photos).
            callback.activity.imageList.addAll(callback.activity.pendingImages);
            callback.activity.checkPhotos(true);
        }
        CallerLog.info(callback.activity.logTag,"uploadSuccessCount: "+callback.activity.uploadedCount);
    }
}
