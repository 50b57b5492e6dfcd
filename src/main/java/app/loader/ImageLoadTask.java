/*
 * Builds the image selector's folder list and hands it to the selector activity. The work runs
 * under a lock on ImageRepository.class. It reuses ImageRepository.cachedFolders unless that is
 * null or forceRefresh is set. Otherwise it queries the images, orders them by time, and drops any
 * that are still downloading, missing on disk, or under the app's download directory. It then
 * reverses them to newest first and groups them with ImageRepository.groupFolders. The folders are
 * written to the activity's mFolders, and an ImageListUpdater is posted to the UI thread.
 */
package app.loader;

import android.content.Context;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.Image;

import lib.imagepicker.app.FileUtils;
import lib.imagepicker.app.ImageListUpdater;
import lib.imagepicker.app.ImageSelectorCallback;
import app.model.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ImageLoadTask implements Runnable {
    public final Context context;
    public final boolean forceRefresh;
    /**
     * May be null, and then no result is delivered; when it is set, it must be an
     * ImageSelectorCallback, or the cast in run throws ClassCastException.
     */
    public final ImageRepository.ImageLoadCallback callback;

    public ImageLoadTask(Context context, boolean forceRefresh, ImageRepository.ImageLoadCallback callback) {
        this.context = context;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The whole query, filter and delivery happen while this class lock is held, so two tasks
        // never build or deliver folders at the same time.
        synchronized (ImageRepository.class) {
            // An image is hidden when its path starts with this directory string.
            String downLoadPath = FileUtils.getDownloadDir(context);
            ArrayList<Folder> folders = ImageRepository.cachedFolders;
            if (folders == null || forceRefresh) {
                ArrayList<Image> images = ImageRepository.queryImages(context);
                // Sorts ascending by time. Collections.sort is stable, so equal values keep query
                // order until the reverse below.
                Collections.sort(images, new Comparator<Image>() {
                    @Override
                    public int compare(Image o1, Image o2) {
                        // Compares explicitly instead of subtracting, so large time values can't
                        // overflow into a wrong sign.
                        if (o1.time > o2.time) {
                            return 1;
                        } else if (o1.time < o2.time) {
                            return -1;
                        } else {
                            return 0;
                        }

                    }
                });
                ArrayList<Image> resultImages = new ArrayList<>();
                String path;
                String endStr;
                int lastSplitIndex;
                boolean fileExists;
                boolean isNotDownLoad;
                for (Image image : images) {
                    endStr = "";
                    path = image.path;
                    // endStr is the text after the last dot: "/a/b.jpg.downloading" gives
                    // "downloading"; "/a/b." and "/a/b" give "", because a trailing dot or no dot
                    // leaves endStr empty.
                    if (path != null && path.length() > 0) {
                        lastSplitIndex = path.lastIndexOf('.');
                        if (lastSplitIndex > -1 && lastSplitIndex < path.length() - 1) {
                            endStr = path.substring(lastSplitIndex + 1);
                        }
                    }
                    // 判断是不是图片正在下载的状态
                    if ("downloading".equals(endStr)) {
                        // 如果是，就不显示图片
                        fileExists = false;
                    } else {
                        // 如果不是，就判断图片是否存在。
                        fileExists = path != null && new File(path).exists();
                    }
                    // A null or empty path counts as outside the download directory, but a null
                    // path already made fileExists false, so such an image is still dropped.
                    if (image.path == null || image.path.length() <= 0) {
                        isNotDownLoad = true;
                    } else {
                        isNotDownLoad = !image.path.startsWith(downLoadPath);
                    }
                    // An image is kept only if it exists on disk, is not a ".downloading" file and
                    // lies outside the download directory.
                    if (isNotDownLoad && fileExists) {
                        resultImages.add(image);
                    }
                }
                // 转为降序
                Collections.reverse(resultImages);
                folders = ImageRepository.groupFolders(context, resultImages);
            }
            if (callback != null) {
                ImageSelectorCallback selectorCallback = (ImageSelectorCallback) callback;
                ImageSelectorActivity activity = selectorCallback.activity;
                // mFolders is assigned on the thread running this task; the list refresh itself is
                // posted to the UI thread.
                activity.mFolders = folders;
                activity.runOnUiThread(new ImageListUpdater(selectorCallback));
            }
        }
    }
}
