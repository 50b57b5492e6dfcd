package app.ui.publish.listeners;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.braralio.os.ui.activity.publish.PostEditActivity;

import app.util.CallerLog;

/**
 * A callback class for handling the result of an asynchronous upload
 * to Alibaba Cloud OSS. This class handles both success and failure events,
 * and ensures that UI updates are safely executed on the main thread.
 */
public class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final PostEditActivity activity;

    public OssUploadCallback(PostEditActivity activity){
        this.activity=activity;
    }
    /**
     * The SDK may call this off the main thread; posting keeps the upload counters and views on
     * the UI thread only.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        CallerLog.info(activity.logTag,"uploadImageCirculation: onSuccess： "+Thread.currentThread().getName());
        activity.runOnUiThread(new UploadSuccessRunnable(this));
    }

    /**
     * Failures take the same route; both exceptions are handed over, but only clientException is
     * printed.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        CallerLog.info(activity.logTag,"asyncPutObject -- onFailure--");
        activity.runOnUiThread(new UploadFailureRunnable(this, clientException, serviceException));
    }
}
