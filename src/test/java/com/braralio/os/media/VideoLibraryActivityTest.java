/*
 * Tests the video library picker against the test server's library data. The list shows videos
 * newest first and refuses to select one still processing. VideoFiltrateActivity is driven with
 * the library account picker, and each result is delivered by hand with receiveResult. The library
 * reloads by replacing its adapter, so waiting for a different adapter instance marks a finished
 * reload. A keyword search then narrows the filtered list further.
 */
package com.braralio.os.media;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.model.VideoLibraryModel;
import com.braralio.os.ui.activity.publish.FiltrateLibraryAccountActivity;
import com.braralio.os.ui.activity.publish.VideoFiltrateActivity;
import com.braralio.os.ui.activity.publish.VideoLibraryActivity;

import app.post.adapter.VideoLibraryAdapter;
import lib.common.net.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoLibraryActivityTest extends StandInTest {
    @Before
    public void signedIn() {
        AppConfig.currentAccessToken = signIn();
    }

    /**
     * Reads ids in adapter order, so list comparisons also check sorting.
     */
    static List<String> ids(VideoLibraryActivity activity) {
        List<String> ids = new ArrayList<>();
        for (VideoLibraryModel video : activity.adapter.items) {
            ids.add(video.id);
        }
        return ids;
    }

    /**
     * Waits until the row is bound, because findViewHolderForAdapterPosition returns null for
     * unbound rows.
     */
    static VideoLibraryAdapter.VideoLibraryViewHolder row(VideoLibraryActivity activity, int position) throws Exception {
        waitFor(() -> activity.mRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return (VideoLibraryAdapter.VideoLibraryViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsNewestFirstAndRefusesAVideoStillProcessing() throws Exception {
        VideoLibraryActivity activity = Robolectric.buildActivity(VideoLibraryActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);
        // Default order is newest first: m1004 down to m1001.
        assertEquals(Arrays.asList("m1004", "m1003", "m1002", "m1001"), ids(activity));

        // Row 1 (m1003) is still processing. Tapping it only shows the toast, and selectedPosition
        // stays -1, meaning nothing is chosen.
        row(activity, 1).selectionMark.performClick();
        assertEquals(activity.getString(R.string.video_in_progress_cannot_publish), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, activity.adapter.selectedPosition);

        // Row 3 (m1001) is selectable, and done returns it.
        row(activity, 3).selectionMark.performClick();
        activity.tv_done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("m1001", ((VideoLibraryModel) shadowOf(activity).getResultIntent().getSerializableExtra("video_library")).id);
    }

    @Test
    public void filtersByCreatorOldestFirstAndByKeyword() throws Exception {
        VideoLibraryActivity activity = Robolectric.buildActivity(VideoLibraryActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);

        activity.iv_filtrate.performClick();
        Intent filterIntent = shadowOf(activity).getNextStartedActivity();
        VideoFiltrateActivity filter = Robolectric.buildActivity(VideoFiltrateActivity.class, filterIntent).setup().get();
        // The filter opens with the first sort button selected. The second switches to oldest
        // first.
        assertTrue(filter.tv_sort_0.isSelected());
        filter.tv_sort_1.performClick();
        filter.tv_more_1.performClick();
        Intent accountsIntent = shadowOf(filter).getNextStartedActivity();
        FiltrateLibraryAccountActivity accounts = Robolectric.buildActivity(FiltrateLibraryAccountActivity.class, accountsIntent).setup().get();
        // Account rows load asynchronously. Row 1 is the creator whose name is checked once the
        // result is back in the filter.
        waitFor(() -> accounts.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        accounts.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(filter).receiveResult(accountsIntent, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
        assertEquals("Lena Park", filter.tv_created_by_name.getText().toString());
        filter.btn_ok.performClick();

        // The old adapter reference is kept so the wait below detects the reload that replaces it.
        VideoLibraryAdapter before = activity.adapter;
        shadowOf(activity).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> activity.adapter != before);
        assertTrue(activity.iv_filtrate.isSelected());
        // The creator's videos come back oldest first: m1002, then m1004.
        assertEquals(Arrays.asList("m1002", "m1004"), ids(activity));

        VideoLibraryAdapter filtered = activity.adapter;
        activity.et_keyword.setText("tour");
        // The search runs on the IME search action, not on each text change, and keeps the creator
        // filter applied, leaving m1002.
        activity.et_keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.adapter != filtered);
        assertEquals(Arrays.asList("m1002"), ids(activity));
    }

    @Test
    public void theFilterBackArrowCloses() {
        // Built without a caller: the back arrow alone must finish the screen.
        VideoFiltrateActivity filter = Robolectric.buildActivity(VideoFiltrateActivity.class, new Intent().putExtra("is_desc", true)).setup().get();
        filter.view_back.performClick();
        assertTrue(filter.isFinishing());
    }
}
