/*
 * Reads every video in external MediaStore storage on the calling thread, builds a VideoLocalModel
 * per row, and then hands the list, on the main thread, to the VideoLocalActivity behind the
 * callback. Rows are read newest first by modification date, and the cursor is closed before
 * anything is posted. The activity's loading dialog is dismissed whatever the result, and its
 * RecyclerView adapter is replaced only when at least one video was found.
 */
package app.compress;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import lib.common.ApiClient;
import app.post.adapter.VideoLocalAdapter;
import app.util.CallerLog;

import com.braralio.os.model.VideoLocalModel;
import com.braralio.os.ui.activity.publish.VideoLocalActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 异步加载本地视频
 */
public final class VideoLoadTask implements Runnable {

    public final Context context;
    public final VideoLoadCallback callback;

    public VideoLoadTask(Context context, VideoLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        ContentResolver resolver = context.getContentResolver();
        // A null projection returns all columns; sorting by DATE_MODIFIED DESC puts the most
        // recently changed files first.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                null, MediaStore.Video.Media.DATE_MODIFIED+" DESC ");

        // Stays empty when the query returns null, so the only effect then is that the loading
        // dialog is dismissed.
        List<VideoLocalModel> data = new ArrayList<>();
        if (cursor != null) {
            // The cursor is closed even when a row fails to read.
            try {
                if (cursor.moveToFirst()) {
                    CallerLog.debug("VideoLoader", "共有视频: " + cursor.getCount());
                    do {
                        long id = cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Video.Media._ID));
                        String path = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Video.Media.DATA));
                        // A row without a path is left out.
                        if (path == null) {
                            // In a do-while loop, continue jumps to the moveToNext() condition, so
                            // skipping a row still advances the cursor.
                            continue;
                        }
                        // The content Uri is the collection Uri with the row id appended as its
                        // last segment.
                        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                .buildUpon()
                                .appendPath(String.valueOf(id))
                                .build();
                        long dateModified = cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                        int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        String title =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        String mime = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        VideoLocalModel videoLocalModel =
                                new VideoLocalModel();
                        // The name is the last path segment, e.g. "/sdcard/a/clip.mp4" gives
                        // "clip.mp4".
                        videoLocalModel.name = new File(path).getName();
                        videoLocalModel.id = id;
                        videoLocalModel.uri = uri;
                        videoLocalModel.path = path;
                        // MediaStore gives duration in milliseconds; integer division keeps whole
                        // seconds, so 90500 becomes 90.
                        videoLocalModel.duration = duration / 1000L;
                        videoLocalModel.lastModified = dateModified;
                        videoLocalModel.size = size;
                        videoLocalModel.title = title;
                        videoLocalModel.mimeType = mime;
                        videoLocalModel.width = width;
                        videoLocalModel.height = height;
                        data.add(videoLocalModel);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }

        // A final reference lets the anonymous Runnable capture the list.
        final List<VideoLocalModel> videos=data;
        ApiClient.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Only a VideoLocalActivity.LoadListener works here; any other callback type
                    // throws ClassCastException on the main thread.
                    VideoLocalActivity.LoadListener loadListener = (VideoLocalActivity.LoadListener) callback;
                    loadListener.getOuter().dismissLoadingDialog();
                    // With no videos, the previous adapter, if any, stays on the RecyclerView.
                    if (!ApiClient.isListEmpty(videos)) {
                        VideoLocalActivity activity = loadListener.getOuter();
                        activity.adapter = new VideoLocalAdapter(activity, videos);
                        VideoLocalActivity outerActivity = loadListener.getOuter();
                        outerActivity.mRecyclerView.setAdapter(outerActivity.adapter);
                    }
                }

            }
        });
    }
}
