/*
 * Exercises MainActivity's messages tab against the test server's seeded messages. open() switches
 * to the tab, taps the second page title and keeps that page's MsgFragment. Every check then waits
 * until the page stops loading. chooseType taps a row in the type list and waits for the reload.
 * The tests compare the listed rows and the header's unread count with the server data, which they
 * edit before opening or check after marking all read.
 */
package com.braralio.os.messages;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.model.MessageModel;
import com.braralio.os.ui.activity.MainActivity;
import com.braralio.os.ui.fragment.MainMsgFragment;
import com.braralio.os.ui.fragment.MsgFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import lib.common.net.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's messages tab against the back-end stand-in: its "unread" page, opening a message, marking all read. */
public class MessagesTabTest extends StandInTest {
    ActivityController<MainActivity> controller;
    MainActivity main;
    MainMsgFragment tab;
    MsgFragment unread;

    @Before
    public void signInFirst() {
        // Signs in through setToken before any screen is built, since the tab loads as soon as it
        // opens.
        AppConfig.setToken(signIn());
    }

    /** Leaves no screen registered on the event bus for the next test. */
    @After
    public void closeMainScreen() {
        // Null when a test failed before open() built the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class);
        main = controller.setup().get();
        main.findViewById(R.id.rl_tab_msg).performClick();
        // Idling lets the tab's fragment transaction commit, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        tab = (MainMsgFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_msg");
        // The indicator's first child holds a container whose children are the page titles. Index
        // 1 is the unread page, matching fragments[1].
        ViewGroup titles = (ViewGroup) ((ViewGroup) tab.magicIndicator.getChildAt(0)).getChildAt(0);
        titles.getChildAt(1).performClick();
        unread = tab.fragments[1];
        // The page is ready only when its adapter has data and no load is running.
        waitFor(() -> unread.msgListAdapter != null && unread.msgListAdapter.data != null && !unread.isLoading);
    }

    private void chooseType(int position) throws Exception {
        unread.mRecyclerViewType.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling 100 ms runs the delayed work the type click posts, before waiting for its load to
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> !unread.isLoading);
    }

    private List<MessageModel> rows() {
        return unread.msgListAdapter.data;
    }

    private String unreadLabel() {
        return tab.tv_unread_count.getText().toString();
    }

    @Test
    public void unreadPageListsOnlyUnreadMessagesOfTheChosenTypeAndPagesOn() throws Exception {
        JsonArray messages = server.data.getAsJsonArray("messages");
        for (int i = 0; i < 20; i++) {
            // Copies of the first seeded message get new ids and are forced to unread type 2. That
            // gives 20 more than one page holds.
            JsonObject message = messages.get(0).getAsJsonObject().deepCopy();
            message.addProperty("id", "extra" + i);
            message.addProperty("messag_type", 2);
            message.addProperty("messag_status", 0);
            messages.add(message);
        }
        open();
        chooseType(2);
        // The first page holds exactly 20 rows, so the rest must come from loading more.
        assertEquals(20, rows().size());
        // Scrolling far past the end reaches the bottom and triggers the next page.
        unread.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> !unread.isLoading && rows().size() > 20);
        // Collecting ids in a set would expose a row repeated across pages, as 26 rows would then
        // give fewer than 26 ids.
        Set<String> ids = new HashSet<>();
        for (MessageModel model : rows()) {
            assertEquals(2, model.getMessag_type());
            assertEquals(0, model.getMessag_status());
            ids.add(model.getId());
        }
        // 6 seeded unread type-2 messages and the 20 added ones, each once.
        assertEquals(26, ids.size());
        // The header counts every type's unread messages: 14 seeded and the 20 added.
        assertEquals("34 " + tab.getString(R.string.unread), unreadLabel());
    }

    @Test
    public void openingAMessageShowsItsTextAndItLeavesTheUnreadList() throws Exception {
        open();
        chooseType(3);
        assertEquals(3, rows().size());
        assertEquals("14 " + tab.getString(R.string.unread), unreadLabel());
        String id = rows().get(0).getId();
        // Tapping an unread row opens a dialog with its text and marks it read, so the header
        // drops from 14 to 13.
        unread.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("System notice: Video posts up to 10 minutes are now supported.",
                ((TextView) dialog.getWindow().findViewById(R.id.tv_details)).getText().toString());
        assertEquals("13 " + tab.getString(R.string.unread), unreadLabel());
        dialog.dismiss();

        // Switching to another type and back reloads type 3. It now has 2 rows, none of them the
        // opened message.
        chooseType(0);
        chooseType(3);
        assertEquals(2, rows().size());
        for (MessageModel model : rows()) {
            assertFalse(id.equals(model.getId()));
        }
        assertEquals("13 " + tab.getString(R.string.unread), unreadLabel());
    }

    @Test
    public void onATypeWithNothingUnreadTheOtherTypesStillCountAndMarkAllReadsThem() throws Exception {
        // Type 6 (the tab at position 5) keeps only read messages; 13 of other types stay unread.
        server.data.getAsJsonArray("messages").get(11).getAsJsonObject().addProperty("messag_status", 1);
        open();
        chooseType(5);
        assertTrue(rows().isEmpty());
        assertEquals("13 " + tab.getString(R.string.unread), unreadLabel());
        // The main screen's dot stays visible while any message is unread.
        assertEquals(View.VISIBLE, main.view_msg_dot.getVisibility());
        tab.getView().findViewById(R.id.tv_set_all_readed).performClick();
        waitFor(() -> unreadLabel().equals("0 " + tab.getString(R.string.unread)));
        // Every message on the server ends up read, not only those of the chosen type.
        for (JsonElement message : server.data.getAsJsonArray("messages")) {
            assertEquals(1, message.getAsJsonObject().get("messag_status").getAsInt());
        }
    }

    @Test
    public void markAllReadEmptiesTheUnreadList() throws Exception {
        open();
        // Before any type is chosen, the page lists all 14 seeded unread messages.
        assertEquals(14, rows().size());
        waitFor(() -> main.view_msg_dot.getVisibility() == View.VISIBLE);
        tab.getView().findViewById(R.id.tv_set_all_readed).performClick();
        waitFor(() -> unreadLabel().equals("0 " + tab.getString(R.string.unread)));
        assertEquals(View.GONE, main.view_msg_dot.getVisibility());
        // The loaded rows stay in the list with their status changed to read.
        for (MessageModel model : rows()) {
            assertEquals(1, model.getMessag_status());
        }

        chooseType(1);
        // After a reload of any type, nothing unread remains.
        assertTrue(rows().isEmpty());
        assertEquals("0 " + tab.getString(R.string.unread), unreadLabel());
    }

    @Test
    public void aPostMessageThatIsNoReviewOpensThePostsTab() throws Exception {
        open();
        // Row 0 is a failed-post message, not a review notice.
        MessageModel failed = rows().get(0);
        assertEquals("Post failed: ", failed.getTitle());
        unread.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping it switches the main screen to the posts tab and hides the messages tab, with no
        // dialog left showing.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_fragment_publish").isVisible());
        assertFalse(tab.isVisible());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
