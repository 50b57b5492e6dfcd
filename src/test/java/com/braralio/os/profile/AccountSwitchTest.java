/*
 * Checks switching teams from the posts tab: MainActivity opens the switcher, and the switcher
 * lists the groups from the server, with other teams folded until tapped. Picking a group of
 * another team makes the server mark that membership current and hand out a new token, and the
 * switcher returns to MainActivity with that token. Delivering that intent stores the token and
 * reloads the posts tab with the new team's pages and posts. A second test gives the switcher an
 * empty group list.
 */
package com.braralio.os.profile;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.StandInTest;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.ui.activity.MainActivity;
import com.braralio.os.ui.activity.user.AccountSwichActivity;
import com.braralio.os.ui.fragment.MainPostFragment;
import com.google.gson.JsonArray;

import app.compress.TokenStore;
import app.session.UserSession;
import lib.common.net.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSwitchTest extends StandInTest {
    private static void click(RecyclerView list, int position) {
        // The switcher's list is given a fixed 1080x1920 layout, so the row at the position exists
        // before the view holder lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aGroupOfAnotherTeamEndsInMainWithItsNewTokenAndThatTeamsPagesAndPosts() throws Exception {
        String oldToken = signIn();
        AppConfig.setToken(oldToken);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ((MainPostFragment) main.fragments.get(0)).iv_account_menu.performClick();
        // The switcher is built from the intent that the account menu tap started, so it gets the
        // same extras.
        AccountSwichActivity switcher = Robolectric.buildActivity(AccountSwichActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerView list = switcher.mRecyclerView;
        waitFor(() -> list.getAdapter() != null);
        // The current team is open: Acme Marketing, Brand, Campaigns, then Blue Bakery folded.
        assertEquals(4, list.getAdapter().getItemCount());
        // Tapping the folded team opens it, adding its one group as row 4, which is then picked.
        click(list, 3);
        assertEquals(5, list.getAdapter().getItemCount());
        click(list, 4);

        waitFor(switcher::isFinishing);
        Intent back = shadowOf(switcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The way back to MainActivity is marked with from_account_swich and carries the new
        // access_token.
        assertTrue(back.getBooleanExtra("from_account_swich", false));
        String newToken = back.getStringExtra("access_token");
        assertNotEquals(oldToken, newToken);
        // Membership 1, the other team, is now current on the server.
        assertTrue(server.data.getAsJsonArray("memberships").get(1).getAsJsonObject().get("current").getAsBoolean());

        mainController.newIntent(back);
        // The token must be both in AppConfig and in the saved preferences.
        assertEquals(newToken, AppConfig.currentAccessToken);
        assertEquals(newToken, TokenStore.readToken(TokenStore.getPreferences(main)));

        // The posts tab starts again with Blue Bakery's pages and the posts on them.
        MainPostFragment tab = (MainPostFragment) main.fragments.get(0);
        waitFor(() -> tab.fragments != null && tab.fragments[0].postAdapter != null && tab.fragments[0].postAdapter.data != null
                && !tab.fragments[0].pageLoader.loading && UserSession.boundAccounts != null);
        List<String> ids = new ArrayList<>();
        for (PostDataModel post : tab.fragments[0].postAdapter.data) {
            ids.add(post.getTask_id());
        }
        // Only the new team's posts, t301 and t302, are listed.
        assertEquals(Arrays.asList("t301", "t302"), ids);
        ids.clear();
        for (SocialAccountModel page : UserSession.boundAccounts) {
            ids.add(page.getPage_id());
        }
        assertEquals(Arrays.asList("fb_4001", "ig_5001"), ids);
    }

    @Test
    public void anEmptyGroupListShowsNoRows() throws Exception {
        AppConfig.setToken(signIn());
        // The groups route returns an empty array, which must give an adapter with no rows rather
        // than no adapter.
        server.route("/api/v1/account/groups", call -> new JsonArray());
        AccountSwichActivity switcher = Robolectric.buildActivity(AccountSwichActivity.class).setup().get();
        waitFor(() -> switcher.mRecyclerView.getAdapter() != null);
        assertEquals(0, switcher.mRecyclerView.getAdapter().getItemCount());
    }
}
