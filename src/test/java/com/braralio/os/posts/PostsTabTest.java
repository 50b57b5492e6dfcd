package com.braralio.os.posts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;

import app.calendar.CalendarAdapter;
import app.session.UserSession;
import app.ui.CustomDialog;
import lib.common.net.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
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

/**
 * The posts tab against the back-end stand-in: the seeded user has facebook at level 5, twitter at
 * level 1 (no editing) and instagram at level 3.
 */
public class PostsTabTest extends StandInTest {
    private PostsHostActivity host;

    @Before
    public void signInAndClearSession() {
        AppConfig.setToken(signIn());
        UserSession.currentUser = null;
        UserSession.boundAccounts = null;
    }

    @Test
    public void historyListsTheSentPostsAndTheNextPageOnScroll() throws Exception {
        final HistoryAndScheduledFragment history = openPage(0);
        assertEquals(Arrays.asList("t101", "t102", "t103", "t104", "t105", "t106", "t107", "t108", "t109", "t110"), taskIds(history));
        assertTrue(history.mRecyclerView.getChildCount() > 0);

        history.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> history.postAdapter.data.size() == 12 && !history.pageLoader.loading);
        assertEquals(Arrays.asList("t111", "t112"), taskIds(history).subList(10, 12));
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        final HistoryAndScheduledFragment history = openPage(0);
        server.data.getAsJsonArray("posts").remove(post("t101"));
        history.mSwipeLayout.setRefreshing(true);
        refreshListener(history.mSwipeLayout).onRefresh();
        waitFor(() -> !history.pageLoader.loading && "t102".equals(taskIds(history).get(0)));
        assertFalse(history.mSwipeLayout.isRefreshing());
    }

    @Test
    public void scheduledListsTheScheduledPostsSoonestFirst() throws Exception {
        HistoryAndScheduledFragment scheduled = openPage(1);
        assertEquals(Arrays.asList("t201", "t202", "t203", "t204"), taskIds(scheduled));
    }

    @Test
    public void aDateRangeNarrowsTheList() throws Exception {
        final HistoryAndScheduledFragment history = openPage(0);
        history.ll_date.performClick();
        idle();
        CalendarSelectView calendar = (CalendarSelectView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.calendar_select_view);
        clickDay(calendar, post("t103").get("send_time").getAsLong());
        clickDay(calendar, post("t101").get("send_time").getAsLong());
        findText(calendar, "确定").performClick();

        waitFor(() -> !history.pageLoader.loading && history.postAdapter.data.size() == 3);
        assertEquals(Arrays.asList("t101", "t102", "t103"), taskIds(history));
        assertFalse(history.tv_date.getText().toString().isEmpty());
    }

    @Test
    public void deleteTakesThePostAwayAndTheRowGoes() throws Exception {
        final HistoryAndScheduledFragment history = openPage(0);
        openMenu(history, 0).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> "t102".equals(taskIds(history).get(0)));
        assertEquals(9, history.postAdapter.data.size());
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
        assertEquals(1, post("t201").get("status").getAsInt());
    }

    @Test
    public void aPageLevelWithoutEditingRefusesTheMenuActions() throws Exception {
        HistoryAndScheduledFragment scheduled = openPage(1);
        assertEquals("tw_2001", scheduled.postAdapter.data.get(1).getPage_id());
        View menu = openMenu(scheduled, 1);
        TextView sendNow = menu.findViewById(R.id.tv_send_now);
        assertEquals(scheduled.getResources().getColor(R.color.text_gray), sendNow.getCurrentTextColor());
        sendNow.performClick();
        CustomDialog tip = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(scheduled.getString(R.string.no_operation_permission), tip.messageView.getText().toString());
        idle();
        assertEquals(2, post("t202").get("status").getAsInt());
    }

    /** Opens the posts tab on the page given (0 history, 1 scheduled) and waits for its first list. */
    private HistoryAndScheduledFragment openPage(int page) throws Exception {
        host = Robolectric.buildActivity(PostsHostActivity.class).setup().get();
        idle();
        host.tab.mViewPager.setCurrentItem(page);
        final HistoryAndScheduledFragment fragment = host.tab.fragments[page];
        waitFor(() -> fragment.postAdapter != null && fragment.postAdapter.data != null && !fragment.pageLoader.loading);
        return fragment;
    }

    /** Opens the row's more menu and returns the menu's content. */
    private View openMenu(HistoryAndScheduledFragment fragment, int position) throws Exception {
        fragment.mRecyclerView.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder row = fragment.mRecyclerView.findViewHolderForAdapterPosition(position);
        row.itemView.findViewById(R.id.iv_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        return menu.getWindow().getDecorView();
    }

    private void confirm() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CustomDialog) dialog).positiveView.performClick();
    }

    /** Clicks the calendar's cell of the day the time falls on in the user's time zone. */
    private void clickDay(CalendarSelectView calendar, long time) throws Exception {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(UserSession.currentUser.getTimezone()));
        day.setTimeInMillis(time);
        CalendarAdapter adapter = calendar.adapter;
        int position = -1;
        for (DayTimeEntity entity : adapter.days) {
            if (entity != null && entity.year == day.get(Calendar.YEAR) && entity.month == day.get(Calendar.MONTH)
                    && entity.day == day.get(Calendar.DAY_OF_MONTH)) {
                position = entity.listPosition;
            }
        }
        calendar.recyclerView.scrollToPosition(position);
        idle();
        calendar.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static View findText(View view, String text) {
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
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }

    private JsonObject post(String taskId) {
        for (JsonElement post : server.data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("task_id").getAsString().equals(taskId)) {
                return post.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> taskIds(HistoryAndScheduledFragment fragment) {
        List<String> ids = new ArrayList<>();
        for (PostDataModel post : fragment.postAdapter.data) {
            ids.add(post.getTask_id());
        }
        return ids;
    }

    private static void idle() throws Exception {
        waitFor(() -> true);
    }
}
