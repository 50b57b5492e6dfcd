/*
 * Checks the video detail screen for both of its sources and the result it returns. A library
 * video is opened by tapping a row in VideoLibraryActivity, and the detail screen loads that
 * video's record from the test server again. A local video arrives as a parcelable extra and is
 * played from its file path. In both cases tv_done sets RESULT_OK with the same video. For library
 * videos, the library then forwards that result and finishes.
 */
package com.braralio.os.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braralio.os.StandInTest;
import com.braralio.os.model.VideoLibraryModel;
import com.braralio.os.model.VideoLocalModel;
import com.braralio.os.ui.activity.VideoDetailActivity;
import com.braralio.os.ui.activity.publish.VideoLibraryActivity;

import com.google.gson.JsonElement;

import lib.common.net.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailActivityTest extends StandInTest {
    @Test
    public void playsTheLibraryVideoFetchedByIdAndReturnsIt() throws Exception {
        AppConfig.currentAccessToken = signIn();
        VideoLibraryActivity library = Robolectric.buildActivity(VideoLibraryActivity.class).setup().get();
        // The list loads asynchronously. Row 0 must be bound before it can be clicked.
        waitFor(() -> library.adapter != null && library.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        // The creator's name changes after the list was loaded: the detail shows the record as it is now.
        for (JsonElement video : server.data.getAsJsonArray("library")) {
            // Only m1004 is edited on the server. Because the list was already loaded, the changed
            // name can only reach the detail screen by a fresh fetch.
            if (video.getAsJsonObject().get("id").getAsString().equals("m1004")) {
                video.getAsJsonObject().addProperty("username", "Lena Park-Ito");
            }
        }
        library.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The captured intent is reused in receiveResult below so the library matches the result
        // to this start.
        Intent detailIntent = shadowOf(library).getNextStartedActivity();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, detailIntent).setup().get();
        // tv_creater becomes visible only once the detail's data is in, so waiting on it lets the
        // fetch finish before the texts are read.
        waitFor(() -> detail.tv_creater.getVisibility() == View.VISIBLE);

        // The player URL is the test server's base URL plus the library path, so the address
        // follows whatever port the server runs on.
        assertEquals(server.baseUrl() + "/library/team_interview.mp4", detail.videoplayer.jzDataSource.getCurrentUrl());
        assertTrue(detail.tv_creater.getText().toString().endsWith("Lena Park-Ito"));
        assertTrue(detail.tv_type.getText().toString().endsWith("mp4"));

        detail.tv_done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Delivers the detail's result to the library as the system would. The library must then
        // finish with the same video.
        shadowOf(library).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(library.isFinishing());
        assertEquals("m1004", ((VideoLibraryModel) shadowOf(library).getResultIntent().getSerializableExtra("video_library")).id);
    }

    @Test
    public void playsALocalVideoFromItsPathAndReturnsIt() {
        VideoLocalModel video = new VideoLocalModel();
        // No file is written at this path: only the string handed to the player and returned is
        // compared.
        video.path = RuntimeEnvironment.getApplication().getFilesDir() + "/clip.mp4";
        video.title = "clip";
        video.mimeType = "video/mp4";
        video.size = 2048;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_local", video);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        assertEquals(video.path, detail.videoplayer.jzDataSource.getCurrentUrl());
        assertEquals("clip", detail.tv_title.getText().toString());

        detail.tv_done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The returned parcelable carries the same path that was passed in.
        assertEquals(video.path, ((VideoLocalModel) shadowOf(detail).getResultIntent().getParcelableExtra("video_local")).path);
    }
}
