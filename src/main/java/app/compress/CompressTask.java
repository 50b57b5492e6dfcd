/*
 * Compresses a list of images into a cache subdirectory, creating that directory if it is missing,
 * and posts the outcome to the main thread through ApiClient.mainHandler. An empty result, a
 * non-empty result and an exception each go to a separate task (NotifyEmptyResultTask,
 * NotifySuccessTask, NotifyErrorTask), and each of them casts the listener to
 * PostCompressCallback. With a null listener the work still runs but nothing is reported.
 */
package app.compress;

import android.content.Context;

import lib.common.ApiClient;

import lib.image.compress.ImageCompressor;

import java.io.File;
import java.util.List;

public final class CompressTask implements Runnable {

    public final Context context;
    public final List files;
    public final CompressCallback listener;

    public CompressTask(Context context, List files, CompressCallback listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String cacheDirPath = ApiClient.getCachePath(context) + "/luban";
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        try {
            ImageCompressor.Builder builder = new ImageCompressor.Builder(context);
            builder.load(files);
            builder.targetDir = cacheDirPath;
            builder.ignoreSize = 5120;
            builder.compressListener = new NoOpCompressListener();
            // Blocks until compression finishes and returns the output files.
            List<File> resultFiles = builder.get();
            if (listener != null) {
                if (ApiClient.isListEmpty(resultFiles)) {
                    ApiClient.mainHandler.post(new NotifyEmptyResultTask(listener));
                } else {
                    ApiClient.mainHandler.post(new NotifySuccessTask(listener, resultFiles));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                ApiClient.mainHandler.post(new NotifyErrorTask(listener, e));
            }
        }
    }
}
