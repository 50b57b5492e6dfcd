/*
 * Reads image paths and add times from the media store, then groups them by directory name,
 * keeping the latest grouping in cachedFolders.
 */
package app.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.donkingliang.imageselector.entry.Image;

import app.model.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's images from the media store, and their grouping into folders; the last grouping
 * is kept for the next load.
 */
public class ImageRepository {

    public static ArrayList<Folder> cachedFolders;

    /** Whoever waits for an ImageLoadTask. */
    public interface ImageLoadCallback {
    }

    public static ArrayList<Image> queryImages(Context context) {
        ArrayList<Image> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Sorted by DATE_ADDED ascending, so the oldest image comes first; column 0 is DATA and 1
        // is DATE_ADDED, matching the projection.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED);
        // A null cursor yields an empty list.
        if (cursor == null) {
            return images;
        }
        try {
            while (cursor.moveToNext()) {
                images.add(new Image(cursor.getString(0), cursor.getLong(1)));
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    /** The first folder holds every image; then one folder per directory, in the images' order. */
    public static ArrayList<Folder> groupFolders(Context context, ArrayList<Image> images) {
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(new Folder("All", images));
        // Insertion order keeps folders in the order their first image appears.
        Map<String, Folder> byName = new LinkedHashMap<>();
        for (Image image : images) {
            // Grouped by the parent directory's name alone, so two directories with the same name
            // merge into one folder; a path with no parent goes under an empty name.
            File parent = new File(image.path).getParentFile();
            String name = parent != null ? parent.getName() : "";
            Folder folder = byName.get(name);
            if (folder == null) {
                folder = new Folder(name, new ArrayList<Image>());
                byName.put(name, folder);
            }
            folder.images.add(image);
        }
        folders.addAll(byName.values());
        // Replaces the cache on every call.
        cachedFolders = folders;
        return folders;
    }
}
