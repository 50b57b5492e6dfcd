/*
 * Drives the post filter screen under Robolectric and checks the extras it returns on OK. Each
 * test clears the static session lists, seeds the bound pages from a fixed JSON array, opens
 * FiltrateActivity with the same extras the posts tab passes, and taps its controls. The member
 * and page pickers the filter starts are built from their captured intents. Their results are then
 * handed back to the filter by hand through onActivityResult. The editor test skips the filter and
 * fills the editor's session lists before opening FiltrateSocialAccountActivity2 directly. Because
 * the state is static, every test depends on the @Before reset running first.
 */
package com.braralio.os.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.account.UserAccountModel;
import com.braralio.os.ui.activity.FiltrateActivity;
import com.braralio.os.ui.activity.FiltrateSocialAccountActivity;
import com.braralio.os.ui.activity.FiltrateSocialAccountActivity2;
import com.braralio.os.ui.activity.FiltrateUserAccountActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.session.UserSession;
import lib.common.net.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post filter as the posts tab opens it: FiltrateActivity with the fragment's extras, and the
 * pickers it starts; the editor's page picker with the lists the editor fills.
 */
public class FiltrateTest extends StandInTest {
    /**
     * Five pages on three platforms. fb2 and ins1 have page_auth 0, which the editor picker test
     * relies on to get a refused page. The page pickers show a header row before each platform's
     * pages, giving 3 + 5 = 8 rows.
     */
    static final String PAGES = "["
            + "{\"platform\":\"facebook\",\"page_id\":\"fb1\",\"page_name\":\"Shop FB\",\"page_auth\":1,\"user_page_auth\":5},"
            + "{\"platform\":\"facebook\",\"page_id\":\"fb2\",\"page_name\":\"Blog FB\",\"page_auth\":0,\"user_page_auth\":5},"
            + "{\"platform\":\"twitter\",\"page_id\":\"tt1\",\"page_name\":\"Shop TT\",\"page_auth\":1,\"user_page_auth\":5},"
            + "{\"platform\":\"twitter\",\"page_id\":\"tt2\",\"page_name\":\"Blog TT\",\"page_auth\":1,\"user_page_auth\":5},"
            + "{\"platform\":\"instagram\",\"page_id\":\"ins1\",\"page_name\":\"Shop IG\",\"page_auth\":0,\"user_page_auth\":5}]";

    /**
     * Gson builds new model objects on every call, so the bound list and the editor's available
     * list never share instances or selection flags.
     */
    static List<SocialAccountModel> pages() {
        return new Gson().fromJson(PAGES, new TypeToken<List<SocialAccountModel>>() { }.getType());
    }

    /**
     * These static lists and the member picker's cache outlive any one activity. Without clearing
     * them, a previous test's selections and saved positions would leak into the next screen
     * opened.
     */
    @Before
    public void signedInWithBoundPages() {
        AppConfig.currentAccessToken = signIn();
        UserSession.historyFilterAccounts = null;
        UserSession.historySelectedAccounts = null;
        UserSession.historySelectedPositions = null;
        UserSession.scheduledFilterAccounts = null;
        UserSession.scheduledSelectedAccounts = null;
        UserSession.scheduledSelectedPositions = null;
        UserSession.availableAccounts = null;
        UserSession.editorSelectedAccounts = null;
        FiltrateUserAccountActivity.cachedAccounts = null;
        // The posts tab keeps the bound pages here (SocialAccountCallback).
        UserSession.boundAccounts = new ArrayList<>(pages());
    }

    /** HistoryAndScheduledFragment's iv_filtrate: is_history, post_type, post_status, platform, user_account. */
    static FiltrateActivity openFilter(boolean history, String type, String status, String platform, UserAccountModel user) {
        // The intent targets the real activity class, and setup() runs create, start and resume,
        // so the screen reads its extras exactly as when the posts tab opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiltrateActivity.class);
        intent.putExtra("is_history", history);
        intent.putExtra("post_type", type);
        // A scheduled filter never gets a status extra, so the screen must fall back to its
        // default there.
        if (history) {
            intent.putExtra("post_status", status);
        }
        intent.putExtra("platform", platform);
        if (user != null) {
            intent.putExtra("user_account", user);
        }
        return Robolectric.buildActivity(FiltrateActivity.class, intent).setup().get();
    }

    /**
     * RecyclerView only creates holders for bound rows, and findViewHolderForAdapterPosition
     * returns null for others. Scrolling first and waiting for the holder avoids clicking a null
     * row.
     */
    static void clickRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs the picker the filter started and hands its result back. */
    static <T extends Activity> T startedPicker(FiltrateActivity filter, Class<T> type, int requestCode) {
        // getNextStartedActivityForResult takes the oldest queued start, so a later call sees the
        // next picker. Checking the component class fails fast if the filter opened a different
        // screen.
        Intent started = shadowOf(filter).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    static void returnTo(FiltrateActivity filter, Activity picker, int requestCode) {
        // Robolectric does not return results between activities on its own. The picker's result
        // code and intent are fed to the filter with the request code it listens for: 111 for
        // members, 222 for pages.
        filter.onActivityResult(requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void typeStatusPagesAndCreatorComeBackInTheResult() throws Exception {
        FiltrateActivity filter = openFilter(true, null, null, null, null);
        // As the assertions below show, the second type button yields "2" but the second status
        // button yields "3".
        filter.tv_post_type_2.performClick();
        filter.tv_post_status_2.performClick();

        filter.tv_more_1.performClick();
        FiltrateUserAccountActivity members = startedPicker(filter, FiltrateUserAccountActivity.class, 111);
        // The member list loads asynchronously, so the test waits for all three rows. Row 1 is the
        // member whose account_id "2" is checked at the end.
        waitFor(() -> members.adapter != null && members.adapter.getItemCount() == 3);
        clickRow(members.mRecyclerView, 1);
        returnTo(filter, members, 111);

        filter.tv_more_2.performClick();
        FiltrateSocialAccountActivity pagesPicker = startedPicker(filter, FiltrateSocialAccountActivity.class, 222);
        // Rows: [Facebook, fb1, fb2, Twitter, tt1, tt2, Instagram, ins1]
        clickRow(pagesPicker.mRecyclerView, 1);
        // With the row layout above, rows 1 and 4 are fb1 and tt1, so the counter reads 2.
        clickRow(pagesPicker.mRecyclerView, 4);
        assertEquals("2", pagesPicker.tv_selected_num.getText().toString());
        pagesPicker.tv_ok.performClick();
        returnTo(filter, pagesPicker, 222);

        filter.btn_ok.performClick();
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("2", result.getStringExtra("post_type"));
        assertEquals("3", result.getStringExtra("post_status"));
        // page_ids comes back comma-joined. Comparing it as sets keeps the test independent of
        // selection order.
        assertEquals(new HashSet<>(Arrays.asList("fb1", "tt1")),
                new HashSet<>(Arrays.asList(result.getStringExtra("page_ids").split(","))));
        UserAccountModel creator = result.getParcelableExtra("user_account");
        assertEquals("Lina Chen", creator.getUsername());
        assertEquals("2", creator.getAccount_id());
    }

    @Test
    public void resetClearsEveryChoice() {
        // Reopened after an earlier filter: its values come back as extras and saved positions.
        UserAccountModel creator = new Gson().fromJson("{\"account_id\":\"2\",\"username\":\"Lina Chen\"}", UserAccountModel.class);
        // These saved positions are what the screen restores as chosen pages. They account for the
        // two entries in accountAdapter checked below.
        UserSession.historySelectedPositions = new ArrayList<>(Arrays.asList(0, 2));
        FiltrateActivity filter = openFilter(true, "3", "5", "facebook", creator);
        assertTrue(filter.tv_post_type_3.isSelected());
        assertEquals(2, filter.accountAdapter.getItemCount());

        // After reset, OK must drop every extra rather than send back the reopened values, and
        // both groups return to their first button.
        filter.ll_reset.performClick();
        filter.btn_ok.performClick();

        Intent result = shadowOf(filter).getResultIntent();
        assertNull(result.getStringExtra("post_type"));
        assertNull(result.getStringExtra("post_status"));
        assertNull(result.getStringExtra("page_ids"));
        assertNull(result.getStringExtra("platform"));
        assertFalse(result.hasExtra("user_account"));
        assertTrue(filter.tv_post_type_0.isSelected());
        assertTrue(filter.tv_post_status_0.isSelected());
    }

    @Test
    public void platformTabNarrowsTheListAndSelectAllPicksItsPages() throws Exception {
        // history false opens the scheduled variant, so no status extra is sent.
        FiltrateActivity filter = openFilter(false, null, null, null, null);
        filter.tv_more_2.performClick();
        FiltrateSocialAccountActivity picker = startedPicker(filter, FiltrateSocialAccountActivity.class, 222);
        // 8 rows = 3 platform headers + 5 pages.
        assertEquals(8, picker.adapter.getItemCount());

        picker.iv_platform_tt.performClick();
        // The platform tab updates the list through posted work. Idling the main looper lets it
        // run before the rows are counted: Twitter header + tt1 + tt2 = 3.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, picker.adapter.getItemCount());
        assertEquals("Twitter", picker.showAccounts.get(0).getPlatformClassify());
        assertEquals("tt1", picker.showAccounts.get(1).getPage_id());
        assertEquals("tt2", picker.showAccounts.get(2).getPage_id());

        // Row 0 is now the Twitter header. Clicking it selects both of its pages, so the counter
        // reads 2.
        clickRow(picker.mRecyclerView, 0);
        assertEquals("2", picker.tv_selected_num.getText().toString());
        // Leaving by back, not tv_ok, still sets a result carrying the chosen platform tab.
        picker.onBackPressed();
        assertEquals("twitter", shadowOf(picker).getResultIntent().getStringExtra("platform"));
        returnTo(filter, picker, 222);

        filter.btn_ok.performClick();
        Intent result = shadowOf(filter).getResultIntent();
        // The platform picked in the page picker passes through the filter into its own result.
        assertEquals("twitter", result.getStringExtra("platform"));
        assertEquals(new HashSet<>(Arrays.asList("tt1", "tt2")),
                new HashSet<>(Arrays.asList(result.getStringExtra("page_ids").split(","))));
    }

    @Test
    public void editorPickerRefusesUnauthorizedPages() throws Exception {
        // PostEditSocialAccountsCallback fills these before the editor opens the picker.
        UserSession.availableAccounts = pages();
        // The picker adds to this list in place, so it must be a mutable, empty list, not null.
        UserSession.editorSelectedAccounts = new ArrayList<>();
        FiltrateSocialAccountActivity2 picker = Robolectric.buildActivity(FiltrateSocialAccountActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), FiltrateSocialAccountActivity2.class)).setup().get();

        // fb2 is not authorized: tapping it shows the dialog and picks nothing.
        clickRow(picker.mRecyclerView, 2);
        // getLatestDialog returns the last dialog shown. Its message view must hold the
        // unavailable-page text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(picker.getString(R.string.account_unavailable_tip),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // Nothing was added for fb2, and the counter agrees at 0.
        assertTrue(UserSession.editorSelectedAccounts.isEmpty());
        assertEquals("0", picker.tv_selected_num.getText().toString());

        // Select-all on Facebook takes only the authorized page.
        clickRow(picker.mRecyclerView, 0);
        // Facebook's select-all keeps page_auth 1 pages only: of fb1 and fb2, just fb1.
        assertEquals(1, UserSession.editorSelectedAccounts.size());
        assertEquals("fb1", UserSession.editorSelectedAccounts.get(0).getPage_id());
        // Row 2 (fb2) keeps its unselected flag even though its header was selected.
        assertFalse(picker.showAccounts.get(2).isSelected());
    }
}
