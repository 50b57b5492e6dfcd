/*
 * Runs the posts tab of MainActivity under Robolectric against the test server's JSON data
 * (server.data). It checks that the history and scheduled pages list posts, load the next page,
 * refresh, filter by date and by page, and carry out the row menu actions. Each test opens the
 * main screen through openTab or openPage, acts on views, and then polls with waitFor until the
 * page loader has stopped loading. Assertions compare the adapter's task ids with the posts in
 * server.data, which the post helper finds and which tests edit directly before a reload. The
 * controller is kept in a field so closeMainScreen can take the activity through its lifecycle
 * after every test.
 */
package com.braralio.os.posts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.activity.MainActivity;
import com.braralio.os.ui.activity.PhotoPreviewActivity;
import com.braralio.os.ui.activity.VideoDetailActivity;
import com.braralio.os.ui.activity.publish.PostEditActivity;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;
import com.braralio.os.ui.fragment.MainPostFragment;
import com.fei.android.lib_refresh_and_loadmore.MultiStateView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;

import app.calendar.CalendarAdapter;
import app.post.adapter.PhotoPagerAdapter;
import backend.BackendServer;
import backend.PostsApi;
import app.session.UserSession;
import app.ui.CustomDialog;
import lib.common.net.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The posts tab against the back-end stand-in: the seeded user has facebook at level 5, twitter at
 * level 1 (no editing) and instagram at level 3.
 */
public class PostsTabTest extends StandInTest {
    /**
     * Set only by openTab, so tests that never open the main screen leave it null, and
     * closeMainScreen checks for that.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void signInAndClearSession() {
        // Requests need a signed-in token; signIn comes from the base class.
        AppConfig.setToken(signIn());
        // The session fields are static, so they are cleared here to make each test start with no
        // user and no bound pages left over from an earlier test.
        UserSession.currentUser = null;
        UserSession.boundAccounts = null;
    }

    @After
    public void closeMainScreen() {
        if (main != null) {
            // Runs the lifecycle to its end so the activity from one test does not stay alive into
            // the next.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void historyListsTheSentPostsAndTheNextPageOnScroll() throws Exception {
        final HistoryAndScheduledFragment history = openPage(0);
        // The first page holds exactly ten posts, t101 to t110, in this order.
        assertEquals(Arrays.asList("t101", "t102", "t103", "t104", "t105", "t106", "t107", "t108", "t109", "t110"), taskIds(history));
        assertTrue(history.mRecyclerView.getChildCount() > 0);

        // Scrolling far past the end brings the last row into view, which must start the next
        // page; the wait then expects two more posts, giving twelve rows.
        history.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> history.postAdapter.data.size() == 12 && !history.pageLoader.loading);
        assertEquals(Arrays.asList("t111", "t112"), taskIds(history).subList(10, 12));
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        final HistoryAndScheduledFragment history = openPage(0);
        // Removing t101 on the server before the refresh gives the reload a visible result: the
        // first row must become t102.
        server.data.getAsJsonArray("posts").remove(post("t101"));
        // The spinner is switched on by hand and the listener is called directly instead of
        // through a swipe gesture, so the final assert shows the fragment turns the spinner off
        // when the load ends.
        history.mSwipeLayout.setRefreshing(true);
        refreshListener(history.mSwipeLayout).onRefresh();
        waitFor(() -> !history.pageLoader.loading && "t102".equals(taskIds(history).get(0)));
        assertFalse(history.mSwipeLayout.isRefreshing());
    }

    @Test
    public void scheduledListsTheScheduledPostsSoonestFirst() throws Exception {
        HistoryAndScheduledFragment scheduled = openPage(1);
        // The server's scheduled posts in the order the list must show them.
        assertEquals(Arrays.asList("t201", "t202", "t203", "t204"), taskIds(scheduled));
    }

    @Test
    public void aNewScheduledPostShowsOnTheScheduledPageAfterTheEditorsEvent() throws Exception {
        final HistoryAndScheduledFragment scheduled = openPage(1);
        // The pager is moved back to history, so the later check that it is on page 1 shows that
        // the event switched it.
        MainPostFragment tab = (MainPostFragment) main.get().fragments.get(0);
        tab.mViewPager.setCurrentItem(0);
        JsonObject post = post("t201").deepCopy();
        post.addProperty("task_id", "t205");
        // A copy of t201 sent 3600 * 1000 ms, one hour, earlier, so it must sort ahead of t201 and
        // become row 0.
        post.addProperty("send_time", post.get("send_time").getAsLong() - 3600 * 1000);
        server.data.getAsJsonArray("posts").add(post);

        // Posting the event with code 2 must both move the pager to page 1 and reload the
        // scheduled list to five rows.
        EventBus.getDefault().post(new EventCenter<>(2));
        waitFor(() -> !scheduled.pageLoader.loading && scheduled.postAdapter.data.size() == 5);
        assertEquals(1, tab.mViewPager.getCurrentItem());
        assertEquals("t205", taskIds(scheduled).get(0));
    }

    @Test
    public void aDateRangeNarrowsTheList() throws Exception {
        final HistoryAndScheduledFragment history = openPage(0);
        history.ll_date.performClick();
        // Lets the dialog that the date row opens be shown before the latest dialog is read for
        // its CalendarSelectView.
        idle();
        CalendarSelectView calendar = (CalendarSelectView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.calendar_select_view);
        // The two clicks set a range whose ends are the days of t103 and t101, and the button with
        // the given text applies it.
        clickDay(calendar, post("t103").get("send_time").getAsLong());
        clickDay(calendar, post("t101").get("send_time").getAsLong());
        findText(calendar, "确定").performClick();

        // Only three posts fall in that range, and the date label gets text for it.
        waitFor(() -> !history.pageLoader.loading && history.postAdapter.data.size() == 3);
        assertEquals(Arrays.asList("t101", "t102", "t103"), taskIds(history));
        assertFalse(history.tv_date.getText().toString().isEmpty());

        // Only a start day clears the range: every post again, under the "All dates" hint.
        history.ll_date.performClick();
        idle();
        calendar = (CalendarSelectView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.calendar_select_view);
        clickDay(calendar, post("t103").get("send_time").getAsLong());
        findText(calendar, "确定").performClick();
        // Without an end day the filter is gone, so the full first page of ten rows comes back.
        waitFor(() -> !history.pageLoader.loading && history.postAdapter.data.size() == 10);
        assertTrue(history.tv_date.getText().toString().isEmpty());
        assertEquals(history.getString(R.string.all_dates), String.valueOf(history.tv_date.getHint()));
    }

    @Test
    public void deleteTakesThePostAwayAndTheRowGoes() throws Exception {
        final HistoryAndScheduledFragment history = openPage(0);
        // Opens row 0's menu, taps delete, and then confirms in the dialog that follows.
        openMenu(history, 0).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> "t102".equals(taskIds(history).get(0)));
        assertEquals(9, history.postAdapter.data.size());
        // The post is gone from the server data too, so post returns null.
        assertEquals(null, post("t101"));
    }

    @Test
    public void cancelTakesTheScheduledPostAwayAndTheRowGoes() throws Exception {
        final HistoryAndScheduledFragment scheduled = openPage(1);
        openMenu(scheduled, 0).findViewById(R.id.tv_cancel_post).performClick();
        confirm();
        waitFor(() -> scheduled.postAdapter.data.size() == 3);
        assertEquals(Arrays.asList("t202", "t203", "t204"), taskIds(scheduled));
        assertEquals(null, post("t201"));
    }

    @Test
    public void sendNowPublishesTheScheduledPostAndTheRowGoes() throws Exception {
        final HistoryAndScheduledFragment scheduled = openPage(1);
        openMenu(scheduled, 0).findViewById(R.id.tv_send_now).performClick();
        confirm();
        waitFor(() -> !scheduled.pageLoader.loading && scheduled.postAdapter.data.size() == 3);
        assertEquals(Arrays.asList("t202", "t203", "t204"), taskIds(scheduled));
        // Sending now keeps t201 on the server with status 1 and reloads the scheduled list
        // without it.
        assertEquals(1, post("t201").get("status").getAsInt());
    }

    @Test
    public void aPageLevelWithoutEditingRefusesTheMenuActions() throws Exception {
        HistoryAndScheduledFragment scheduled = openPage(1);
        // Row 1 is on tw_2001, a twitter page at level 1, which has no editing.
        assertEquals("tw_2001", scheduled.postAdapter.data.get(1).getPage_id());
        View menu = openMenu(scheduled, 1);
        TextView sendNow = menu.findViewById(R.id.tv_send_now);
        // The disabled action is drawn in text_gray.
        assertEquals(scheduled.getResources().getColor(R.color.text_gray), sendNow.getCurrentTextColor());
        sendNow.performClick();
        // Tapping it shows a CustomDialog with the no-permission message instead of acting.
        CustomDialog tip = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(scheduled.getString(R.string.no_operation_permission), tip.messageView.getText().toString());
        idle();
        // After the looper runs, t202 still has status 2, so no send happened.
        assertEquals(2, post("t202").get("status").getAsInt());
    }

    @Test
    public void aPostOnAPageThatTheOtherPageFetchedOpensItsMenu() throws Exception {
        HistoryAndScheduledFragment scheduled = openPage(1);
        HistoryAndScheduledFragment history = ((MainPostFragment) main.get().fragments.get(0)).fragments[0];
        // The history page is also created by the pager and loads on its own; the loop needs its
        // pageAuths to be in place before pages are added.
        waitFor(() -> history.postAdapter.data != null && !history.pageLoader.loading && history.postAdapter.pageAuths != null);
        // A page bound later is fetched by one page's pull to refresh, then picked in the other's filter.
        HistoryAndScheduledFragment[][] pairs = {{history, scheduled}, {scheduled, history}};
        for (int i = 0; i < pairs.length; i++) {
            HistoryAndScheduledFragment refreshed = pairs[i][0];
            HistoryAndScheduledFragment filtered = pairs[i][1];
            // fb_1008 on the first pass and fb_1009 on the second, so each pass adds a page that
            // neither fragment has fetched.
            String pageId = "fb_100" + (8 + i);
            // The new page is a copy of the first seeded page with only the id changed, so it
            // carries the same permission data.
            JsonObject page = server.data.getAsJsonArray("pages").get(0).getAsJsonObject().deepCopy();
            page.addProperty("page_id", pageId);
            server.data.getAsJsonArray("pages").add(page);
            // The new post is copied from a post in the filtered fragment's own list (t101 for
            // history, t201 for scheduled) and moved to the new page, so it matches that list.
            JsonObject added = post(filtered.isHistory ? "t101" : "t201").deepCopy();
            added.addProperty("task_id", "t" + pageId);
            added.addProperty("page_id", pageId);
            server.data.getAsJsonArray("posts").add(added);
            // Only the refreshed fragment fetches pages, so only its pageAuths is sure to contain
            // the new id.
            refreshListener(refreshed.mSwipeLayout).onRefresh();
            waitFor(() -> !refreshed.pageLoader.loading && refreshed.postAdapter.pageAuths.containsKey(pageId));

            // Delivers the page filter result directly, with request code 2 and the page id in
            // page_ids; the filtered list must then hold only the new post.
            filtered.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("page_ids", pageId));
            waitFor(() -> !filtered.pageLoader.loading && Arrays.asList("t" + pageId).equals(taskIds(filtered)));
            TextView action = openMenu(filtered, 0).findViewById(filtered.isHistory ? R.id.tv_delete : R.id.tv_send_now);
            // The action must be drawn as allowed, which shows that the filtered fragment uses
            // permissions the other fragment fetched: colorEnabled for delete on history,
            // colorSelected for send now on scheduled.
            assertEquals(filtered.isHistory ? filtered.postAdapter.colorEnabled : filtered.postAdapter.colorSelected, action.getCurrentTextColor());
        }
    }

    @Test
    public void editOpensTheEditorWithTheScheduledPost() throws Exception {
        HistoryAndScheduledFragment scheduled = openPage(1);
        openMenu(scheduled, 0).findViewById(R.id.tv_edit).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PostEditActivity.class.getName(), intent.getComponent().getClassName());
        // The editor receives the whole post as the serializable post_data extra, with from_where
        // set to 2.
        assertEquals("t201", ((PostDataModel) intent.getSerializableExtra("post_data")).getTask_id());
        assertEquals(2, intent.getIntExtra("from_where", 0));
    }

    @Test
    public void photosAndVideosOpenTheirScreensWithTheExtrasTheyRead() throws Exception {
        HistoryAndScheduledFragment history = openPage(0);
        // Row 1 holds a single photo, and tapping it opens the preview with that photo's url.
        row(history, 1).findViewById(R.id.iv_pic).performClick();
        Intent photo = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("https://files.example/posts/cup.jpg", photo.getStringExtra("url"));

        // Four photos are laid out 2+2 with a blank third cell, so the fourth cell is the third photo.
        RecyclerView grid = row(history, 2).findViewById(R.id.recyclerview);
        // Adapter position 3 is the fourth cell, so the preview must receive the four-photo list
        // opened at index 2.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.photo_image).performClick();
        Intent gridPhoto = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(4, gridPhoto.getStringArrayListExtra("list").size());
        assertEquals(2, gridPhoto.getIntExtra("position", -1));
        // The preview opens at the tapped photo, pages on, and a tap closes it.
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, gridPhoto).setup().get();
        PhotoPagerAdapter pages = (PhotoPagerAdapter) preview.mViewPager.getAdapter();
        // Pager pages are created lazily, so the wait lasts until the view for page 2 exists.
        waitFor(() -> pages.views.containsKey(2));
        assertEquals(2, preview.mViewPager.getCurrentItem());
        // The hint is the index plus one over the size: index 2 of 4 gives "3/4".
        assertEquals("3/4", preview.tv_hint.getText().toString());
        preview.mViewPager.setCurrentItem(3);
        assertEquals("4/4", preview.tv_hint.getText().toString());
        pages.views.get(3).performClick();
        assertTrue(preview.isFinishing());

        // Row 3 holds a video, and its tap opens the video screen with resource_url.
        row(history, 3).findViewById(R.id.iv_pic).performClick();
        Intent video = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://files.example/posts/roast.mp4", video.getStringExtra("resource_url"));
    }

    @Test
    public void aFailedListShowsTheErrorAndRetryLoadsIt() throws Exception {
        // Replaces the history list route so every call fails with status 500 and the message
        // "Server busy".
        server.route(PostsApi.BASE + "/history_post_list", call -> {
            throw new BackendServer.ApiError(500, "Server busy");
        });
        // Uses openTab because openPage waits for adapter data that a failed load never sets;
        // waiting for fetchRequested keeps the error view from being read before the first request
        // is made.
        final HistoryAndScheduledFragment history = openTab(0);
        waitFor(() -> history.fetchRequested && !history.pageLoader.loading);
        View error = history.multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Server busy", ((TextView) error.findViewById(R.id.error_message)).getText().toString());
        // A failed load must also stop the spinner.
        assertFalse(history.mSwipeLayout.isRefreshing());

        // Registers the normal posts routes again so the retry can succeed.
        PostsApi.register(server);
        error.findViewById(R.id.retry).performClick();
        waitFor(() -> !history.pageLoader.loading && history.postAdapter.data.size() == 10);
        // After the retry the content view replaces the error view.
        assertEquals(View.VISIBLE, history.multiStateView.getView(MultiStateView.VIEW_STATE_CONTENT).getVisibility());
    }

    /**
     * Opens the main screen, whose first tab is the posts tab, on the page given (0 history, 1
     * scheduled) and waits for its first list.
     */
    private HistoryAndScheduledFragment openPage(int page) throws Exception {
        final HistoryAndScheduledFragment fragment = openTab(page);
        // Ready means the adapter exists, its data is set (even if empty), and no page is loading.
        waitFor(() -> fragment.postAdapter != null && fragment.postAdapter.data != null && !fragment.pageLoader.loading);
        return fragment;
    }

    private View row(HistoryAndScheduledFragment fragment, int position) throws Exception {
        // Scrolling and then idling lets the RecyclerView lay out and bind the row; otherwise
        // findViewHolderForAdapterPosition can return null for a row that is off screen.
        fragment.mRecyclerView.scrollToPosition(position);
        idle();
        return fragment.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private HistoryAndScheduledFragment openTab(int page) throws Exception {
        // setup takes the activity through create, start, resume and visible; the controller is
        // stored for closeMainScreen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainPostFragment tab = (MainPostFragment) main.get().fragments.get(0);
        tab.mViewPager.setCurrentItem(page);
        // The tab's fragments array is indexed by pager page, 0 for history and 1 for scheduled.
        return tab.fragments[page];
    }

    /** Opens the row's more menu and returns the menu's content. */
    private View openMenu(HistoryAndScheduledFragment fragment, int position) throws Exception {
        row(fragment, position).findViewById(R.id.iv_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The decor view lets callers find the menu entries by id.
        return menu.getWindow().getDecorView();
    }

    private void confirm() throws Exception {
        // The latest dialog must be the CustomDialog confirmation, whose positive view confirms
        // the action.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CustomDialog) dialog).positiveView.performClick();
    }

    /** Clicks the calendar's cell of the day the time falls on in the user's time zone. */
    private void clickDay(CalendarSelectView calendar, long time) throws Exception {
        // The day is taken in the user's time zone, so a time near midnight lands on the same cell
        // the calendar shows; UserSession.currentUser must already be loaded.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(UserSession.currentUser.getTimezone()));
        day.setTimeInMillis(time);
        CalendarAdapter adapter = calendar.adapter;
        int position = -1;
        for (DayTimeEntity entity : adapter.days) {
            // Null cells are skipped, and the month is compared with Calendar.MONTH, so both must
            // use the same numbering to match; the last match wins.
            if (entity != null && entity.year == day.get(Calendar.YEAR) && entity.month == day.get(Calendar.MONTH)
                    && entity.day == day.get(Calendar.DAY_OF_MONTH)) {
                position = entity.listPosition;
            }
        }
        // If no day matches, position stays -1 and the view holder lookup below fails.
        calendar.recyclerView.scrollToPosition(position);
        idle();
        calendar.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        // Searches depth first and returns the first view in child order whose text is exactly the
        // given label, or null if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no getter for its listener, so it is read from the private
        // mListener field; this depends on that field name in the library.
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }

    private JsonObject post(String taskId) {
        // Returns the live object from server.data, so edits go to the server data; it returns
        // null when the id is absent, which the delete and cancel tests rely on.
        for (JsonElement post : server.data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("task_id").getAsString().equals(taskId)) {
                return post.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> taskIds(HistoryAndScheduledFragment fragment) {
        List<String> ids = new ArrayList<>();
        // Ids are in the adapter's current row order.
        for (PostDataModel post : fragment.postAdapter.data) {
            ids.add(post.getTask_id());
        }
        return ids;
    }

    private static void idle() throws Exception {
        // Called after clicks and scrolls so the work they post can run before the next lookup, by
        // waiting on a condition that is already true.
        waitFor(() -> true);
    }
}
