package app.ui.publish.listeners;

import android.text.TextUtils;
import android.view.View;

import app.net.ApiCallback;
import com.braralio.os.model.VideoCheckModel;
import com.braralio.os.model.VideoJobStatusModel;
import com.braralio.os.model.VideoProcessModel;
import com.braralio.os.ui.activity.publish.PostEditActivity;

/**
 * A callback class that handles the API response from polling for the video processing job status.
 * This class manages UI updates, retries, and the switch to processed videos
 * based on the status of the processing jobs.
 */
public class VideoJobStatusCallback implements ApiCallback<Object> {

    // A reference to the activity to interact with its UI elements and logic.
    public final PostEditActivity activity;

    /**
     * Constructor for the VideoJobStatusCallback.
     *
     * @param activity The calling activity (PostEditActivity).
     */
    public VideoJobStatusCallback(PostEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the video processing status is successfully fetched.
     *
     * @param response The Object response, which should be parsed into a VideoJobStatusModel.
     */
    @Override
    public void onSuccess(Object response) {
        // Reset the polling counter for the next status check.
        activity.pollCount = 0;

        // Parse the raw response object into a structured model.
        VideoJobStatusModel model = VideoJobStatusModel.parse(response, activity.fbJobId, activity.ttJobId, activity.insJobId);
        // pollCount was reset first, so onError counts only consecutive failures.
        if (model == null) {
            // If parsing fails, treat it as a processing failure.
            PostEditActivity.onVideoProcessFailed(activity);
            return;
        }

        // Logic for checking the status of each platform individually.
        if (activity.hasFacebook && model.fb == 0) {
            // Status 0 means failed; one failing selected platform ends polling even while others
            // are still running.
            PostEditActivity.onVideoProcessFailed(activity);
            return;
        }

        if (activity.hasTwitter && model.tt == 0) {
            PostEditActivity.onVideoProcessFailed(activity);
            return;
        }

        if (activity.hasInstagram && model.ins == 0) {
            PostEditActivity.onVideoProcessFailed(activity);
            return;
        }

        // If any platform is still processing (status is not 1), schedule the next poll.
        if ((activity.hasFacebook && model.fb != 1) || (activity.hasTwitter && model.tt != 1) || (activity.hasInstagram && model.ins != 1)) {
            // Any value other than 0 or 1 counts as still processing and schedules another poll in
            // 2 seconds.
            activity.messageHandler.sendEmptyMessageDelayed(1, 2000L);
            return;
        }
        // Reached only when every selected platform reports 1.
        activity.ll_video_process_progress.setVisibility(View.GONE);

        // Check if any processed videos have errors and, if so, replace them with the compressed version.
        if (activity.hasFacebook) {
            VideoCheckModel.Item facebook = activity.videoCheckResult.facebook;
            if(facebook != null && facebook.hasError()){
                // The platform's error list is cleared whether or not a compressed URL is
                // available.
                activity.videoCheckResult.facebook.listError.clear();
                VideoProcessModel processModel = activity.videoProcessModel;
                if (processModel != null) {
                    // Use the compressed URL as the resource if available.
                    VideoProcessModel.Item fbItem = processModel.facebook;
                    if(fbItem != null && !TextUtils.isEmpty(fbItem.compress_url)){
                        activity.localVideoInfo.resourceFb = "https://media.sample.example" + "/" + activity.videoProcessModel.facebook.compress_url;
                        // The compressed copy, e.g. compress_url c/1.mp4 giving host/c/1.mp4,
                        // replaces the resource, and the size is set to 0 with it.
                        activity.localVideoInfo.sizeFb = 0;
                    }
                }
            }
        }

        if (activity.hasTwitter) {
            VideoCheckModel.Item twitter = activity.videoCheckResult.twitter;
            if(twitter != null && twitter.hasError()){
                activity.videoCheckResult.twitter.listError.clear();
                VideoProcessModel processModel = activity.videoProcessModel;
                if (processModel != null) {
                    // Use the compressed URL as the resource if available.
                    VideoProcessModel.Item ttItem = processModel.twitter;
                    if(ttItem != null && !TextUtils.isEmpty(ttItem.compress_url)){
                        activity.localVideoInfo.resourceTt = "https://media.sample.example" + "/" + activity.videoProcessModel.twitter.compress_url;
                        // Same replacement as Facebook, for the Twitter resource.
                        activity.localVideoInfo.sizeTt = 0;
                    }
                }
            }
        }

        if (activity.hasInstagram) {
            VideoCheckModel.Item instagram = activity.videoCheckResult.instagram;
            if(instagram != null && instagram.hasError()){
                activity.videoCheckResult.instagram.listError.clear();
                VideoProcessModel processModel = activity.videoProcessModel;
                if (processModel != null) {
                    VideoProcessModel.Item insItem = processModel.instagram;
                    if(insItem != null && !TextUtils.isEmpty(insItem.compress_url)){
                        activity.localVideoInfo.resourceIns = "https://media.sample.example" + "/" + activity.videoProcessModel.instagram.compress_url;
                        // Same replacement as Facebook, for the Instagram resource.
                        activity.localVideoInfo.sizeIns = 0;
                    }
                }
            }
        }

        // Update the UI to display the final selected video(s) and error icon states.
        activity.showLocalVideo();
        // Both run after every replacement so the preview and icons show the final resources.
        activity.updateVideoErrorIcon();
    }

    /**
     * Called when the API call to fetch the video status fails.
     *
     * @param errorCode The error code.
     * @param errorMsg  A message describing the error.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        // pollCount 0, 1 and 2 retry, so three retries follow the first error and the fourth
        // consecutive error ends processing.
        if (activity.pollCount < 3) {
            activity.pollCount++;
            // Retry after 2 seconds.
            activity.messageHandler.sendEmptyMessageDelayed(1, 2000L);
        } else {
            // Reset so a later job starts counting from zero.
            activity.pollCount = 0;
            // After 3 failed retries, assume the process has failed.
            PostEditActivity.onVideoProcessFailed(activity);
        }
    }
}
