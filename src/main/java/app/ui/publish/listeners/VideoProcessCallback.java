/*
 * Handles the reply that starts video processing. It stores the model and copies each platform's
 * non-empty job id into the activity's fbJobId, ttJobId and insJobId, which VideoJobStatusCallback
 * later passes to VideoJobStatusModel.parse. The ids are also joined into jobIds. It then sends
 * message 1 to messageHandler after 2000 ms, the same delayed message the status callback sends to
 * poll again, and shows the progress view.
 */
package app.ui.publish.listeners;

import android.text.TextUtils;
import android.view.View;

import app.net.ApiCallback;
import com.braralio.os.model.VideoProcessModel;
import com.braralio.os.ui.activity.publish.PostEditActivity;

/**
 * A callback class for handling the API response from initiating a video processing job.
 * This class is responsible for storing the job IDs and starting the polling process.
 */
public class VideoProcessCallback implements ApiCallback<VideoProcessModel> {
    public final PostEditActivity activity;

    public VideoProcessCallback(PostEditActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(VideoProcessModel videoProcessModel) {
        this.activity.dismissLoadingDialogDelayed();
        this.activity.videoProcessModel = videoProcessModel;
        // Each id is appended with a trailing comma, so the ids join in facebook, twitter,
        // instagram order.
        StringBuffer jobIdsBuffer = new StringBuffer();
        VideoProcessModel.Item fb = this.activity.videoProcessModel.facebook;
        if (fb != null && !TextUtils.isEmpty(fb.job_id)) {
            this.activity.fbJobId = this.activity.videoProcessModel.facebook.job_id;
            jobIdsBuffer.append(this.activity.fbJobId);
            jobIdsBuffer.append(",");
        }
        VideoProcessModel.Item tt = this.activity.videoProcessModel.twitter;
        if (tt != null && !TextUtils.isEmpty(tt.job_id)) {
            this.activity.ttJobId = this.activity.videoProcessModel.twitter.job_id;
            jobIdsBuffer.append(this.activity.ttJobId);
            jobIdsBuffer.append(",");
        }
        VideoProcessModel.Item ins = this.activity.videoProcessModel.instagram;
        if (ins != null && !TextUtils.isEmpty(ins.job_id)) {
            this.activity.insJobId = this.activity.videoProcessModel.instagram.job_id;
            jobIdsBuffer.append(this.activity.insJobId);
            jobIdsBuffer.append(",");
        }
        // Without a job id there is nothing to poll, so processing has failed.
        if (jobIdsBuffer.length() == 0) {
            PostEditActivity.onVideoProcessFailed(this.activity);
            return;
        }

        // Cuts off the last comma, so facebook "a" and instagram "c" give the buffer "a,c," and
        // jobIds "a,c".
        this.activity.jobIds = jobIdsBuffer.substring(0, jobIdsBuffer.lastIndexOf(","));
        this.activity.messageHandler.sendEmptyMessageDelayed(1, 2000L);
        this.activity.ll_video_process_progress.setVisibility(View.VISIBLE);
        // Resetting pollCount gives the status callback's onError its full three retries for this
        // job.
        this.activity.pollCount = 0;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error only the loading dialog closes, so no poll is scheduled.
        this.activity.dismissLoadingDialogDelayed();
    }
}
