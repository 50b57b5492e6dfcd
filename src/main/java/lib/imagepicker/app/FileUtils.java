/*
 * Gives one path string for the app's downloads folder, preferring the app's external storage.
 */
package lib.imagepicker.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Files of the image picker.
 */
public class FileUtils {

    /** Where the app keeps files it downloads; the picker leaves images under it out. */
    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is not available; the
            // internal fallback folder is not created here.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }
}
