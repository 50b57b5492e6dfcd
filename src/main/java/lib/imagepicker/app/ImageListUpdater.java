/*
 * Holds the callback only to reach its activity. A finishing activity is skipped, so folders
 * aren't shown on a screen that is closing.
 */
package lib.imagepicker.app;

/**
 * Runs on the UI thread once the picker's folders are loaded and shows them.
 */
public class ImageListUpdater implements Runnable {
    public final ImageSelectorCallback callback;

    public ImageListUpdater(ImageSelectorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.isFinishing()) {
            return;
        }
        callback.activity.showFolders();
    }
}
