package app.ui.publish.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.braralio.os.model.PostEditImageModel;
import com.braralio.os.ui.activity.publish.PostEditActivity;

import app.util.CallerLog;

/**
 * A custom image target used to load images in the PostEditActivity.
 * Its purpose is to fetch an image from a URL, get its dimensions,
 * and store them in the corresponding data model.
 */
public class PostImageLoadTarget extends CustomTarget<Drawable> {

    // A reference to the activity that this target belongs to.
    public final PostEditActivity activity;

    // The data model to populate with the image's properties (e.g., width, height).
    public final PostEditImageModel imageModel;

    // The total number of images to be loaded, used to track completion.
    public final int totalImages;

    /**
     * Constructor for the ImageLoadTarget.
     *
     * @param activity The calling activity (PostEditActivity).
     * @param imageModel The data model to be updated.
     * @param totalImages The total number of images in the current batch.
     */
    public PostImageLoadTarget(PostEditActivity activity, PostEditImageModel imageModel, int totalImages) {
        this.activity = activity;
        this.imageModel = imageModel;
        this.totalImages = totalImages;
    }

    /**
     * Called when the image has finished loading successfully.
     *
     * @param resource The loaded image, wrapped in a Drawable.
     * @param transition A transition to apply when showing the resource.
     */
    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Intrinsic sizes are the drawable's own pixel size, or -1 when it has none. loadedImageCount
        // is shared by every target of a batch, so checkPhotos fires once, on whichever callback
        // is last; with 3 images the third result triggers it.
        CallerLog.info(activity.logTag, "initIntentData == onResourceReady");

        // Store the image's original pixel dimensions in its model.
        imageModel.setWidth(resource.getIntrinsicWidth());
        imageModel.setHeight(resource.getIntrinsicHeight());

        // Increment the count of loaded or failed images.
        activity.loadedImageCount++;

        // If this is the last image in the batch, trigger the checking process.
        if (activity.loadedImageCount == totalImages)
            activity.checkPhotos(false);
    }

    /**
     * Called when the image fails to load.
     *
     * @param errorDrawable A drawable to display instead of the failed resource.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failure counts like a success so one broken URL cannot stall checkPhotos; this model
        // keeps no dimensions.
        CallerLog.info(activity.logTag, "initIntentData == onLoadFailed");

        // Increment the count to ensure the check process eventually runs,
        // even if some images fail to load.
        activity.loadedImageCount++;
        if (activity.loadedImageCount == totalImages)
            activity.checkPhotos(false);
    }

    /**
     * Left empty; only onResourceReady and onLoadFailed advance the counter.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {}
}
