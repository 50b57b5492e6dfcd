/*
 * Tests the device video picker over DeviceMediaStore, registered as the media store before each
 * test. A test inserts video rows through the content resolver. VideoLocalActivity must list the
 * rows that have a file path, show their duration as mm:ss, and return the chosen one as a
 * parcelable. With no rows the adapter is never created, and done leaves the screen open.
 */
package com.braralio.os.media;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import com.braralio.os.StandInTest;
import com.braralio.os.model.VideoLocalModel;
import com.braralio.os.ui.activity.publish.VideoLocalActivity;

import app.post.adapter.VideoLocalAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VideoLocalActivityTest extends StandInTest {
    @Before
    public void mediaStore() {
        // Registering under MediaStore.AUTHORITY makes the content resolver send the activity's
        // MediaStore queries to the in-memory tables.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @Test
    public void listsADeviceVideoAndReturnsTheChosenOne() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "beach.mp4");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // A real 4096-byte file backs the row, matching the SIZE column below.
        out.write(new byte[4096]);
        out.close();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "beach.mp4");
        values.put(MediaStore.Video.Media.TITLE, "beach");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.SIZE, 4096L);
        values.put(MediaStore.Video.Media.DURATION, 12500L);
        values.put(MediaStore.Video.Media.WIDTH, 1280);
        values.put(MediaStore.Video.Media.HEIGHT, 720);
        // DATE_MODIFIED is in seconds, as MediaStore stores it, hence the division by 1000.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // A row without a path is left out.
        values.remove(MediaStore.Video.Media.DATA);
        // The second row has the same values but no DATA path, so only the first may be listed,
        // giving a count of 1.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        VideoLocalActivity activity = Robolectric.buildActivity(VideoLocalActivity.class).setup().get();
        waitFor(() -> activity.adapter != null && activity.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, activity.adapter.getItemCount());
        VideoLocalAdapter.VideoLocalViewHolder row = (VideoLocalAdapter.VideoLocalViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0);
        // A DURATION of 12500 ms is shown as "00:12": the half second is dropped.
        assertEquals("00:12", row.duration.getText().toString());

        row.selectionMark.performClick();
        activity.tv_done.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        VideoLocalModel video = shadowOf(activity).getResultIntent().getParcelableExtra("video_local");
        assertEquals(file.getAbsolutePath(), video.path);
        assertEquals("video/mp4", video.mimeType);
        // The returned model holds the duration in whole seconds: 12500 / 1000 truncates to 12.
        assertEquals(12, video.duration);
    }

    @Test
    public void doneWithNoVideosKeepsTheScreenOpen() throws Exception {
        VideoLocalActivity activity = Robolectric.buildActivity(VideoLocalActivity.class).setup().get();
        // With no rows the adapter stays null, so the closed loading dialog is the only sign that
        // the load has finished.
        waitFor(() -> !activity.loadingDialog.dialog.isShowing());
        assertNull(activity.adapter);

        activity.tv_done.performClick();

        // Done with nothing chosen sets no result and keeps the screen open.
        assertFalse(activity.isFinishing());
    }
}
