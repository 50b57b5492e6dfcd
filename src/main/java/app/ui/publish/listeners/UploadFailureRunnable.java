package app.ui.publish.listeners;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.braralio.os.R;
import com.braralio.os.model.PostEditImageModel;

import java.util.List;

/**
 * A Runnable that is executed on the UI thread when an upload to OSS fails.
 * It handles displaying an error message, dismissing dialogs, and resetting state.
 */
public class UploadFailureRunnable implements Runnable{
    public final OssUploadCallback callback;
    public final ClientException clientException;
    public final ServiceException serviceException;

    public UploadFailureRunnable(OssUploadCallback callback, ClientException clientException, ServiceException serviceException){
        this.callback=callback;
        this.clientException=clientException;
        this.serviceException=serviceException;
    }

    /**
     * The code to be executed when this runnable is run.
     */
    @Override
    public void run() {
        if(callback.activity.isFinishing())
            return;
        // These steps run for every failed upload in a batch, not just the first.
        callback.activity.dismissLoadingDialogDelayed();
        callback.activity.showToastRes(R.string.image_upload_failed);
        synchronized (this){
            // -1 makes UploadSuccessRunnable ignore successes still in flight for this batch.
            callback.activity.uploadedCount=-1;
        }

        // Clear any pending image models that were not successfully uploaded.
        List<PostEditImageModel> pendingImages=callback.activity.pendingImages;
        if(pendingImages!=null){
            // Pending images are dropped, so none of this batch reaches imageList.
            pendingImages.clear();
        }
        // Clear any list of uploaded keys.
        List<String> uploadedKeys = callback.activity.uploadedKeys;
        if(uploadedKeys!=null){
            // Emptying the keys also empties the total that successes are compared with.
            uploadedKeys.clear();
        }
        if (clientException != null)
            clientException.printStackTrace();
    }
}
