/*
 * Holds only the activity and declares no methods of its own; ImageListUpdater reaches the screen
 * through this field.
 */
package lib.imagepicker.app;

import com.donkingliang.imageselector.ImageSelectorActivity;

import app.loader.ImageRepository;

/**
 * The picker screen's side of an ImageLoadTask: the task hands its folders to this activity.
 */
public class ImageSelectorCallback implements ImageRepository.ImageLoadCallback {
    public final ImageSelectorActivity activity;

    public ImageSelectorCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
