/*
 * Checks the platform tabs of the social accounts screen. MainActivity loads the bound pages into
 * UserSession.boundAccounts, and the profile tab opens the accounts screen. The expected row
 * counts are worked out from those pages with count and rows, so the test follows whatever pages
 * the server holds. Each platform button must filter the grouped list, the all button must restore
 * every group, and event 3 must not list any page twice.
 */
package com.braralio.os.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.activity.MainActivity;
import com.braralio.os.ui.activity.user.MySocialAccountActivity;
import com.braralio.os.ui.fragment.MainUserFragment;

import app.session.UserSession;
import lib.common.net.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MySocialAccountTest extends StandInTest {
    /**
     * Counts the bound pages whose platform equals the given name exactly.
     */
    private static int count(String platform) {
        int n = 0;
        for (SocialAccountModel model : UserSession.boundAccounts) {
            n += platform.equals(model.getPlatform()) ? 1 : 0;
        }
        return n;
    }

    /** Rows shown for one platform tab: its header and its pages, or nothing without pages. */
    private static int rows(String platform) {
        // For example, two facebook pages give 1 + 2 = 3 rows, while zero pages give 0 rows
        // because the header is left out as well.
        return count(platform) == 0 ? 0 : 1 + count(platform);
    }

    @Test
    public void thePlatformTabsFilterTheGroupedPages() throws Exception {
        AppConfig.setToken(signIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bound pages are loaded by MainActivity; the row counts below need them.
        waitFor(() -> UserSession.boundAccounts != null);
        main.findViewById(R.id.rl_tab_user).performClick();
        MainUserFragment tab = (MainUserFragment) main.fragments.get(2);
        waitFor(() -> tab.tv_my_social_accounts != null);
        tab.tv_my_social_accounts.performClick();
        // The accounts screen is built from the intent started by the profile tab.
        MySocialAccountActivity activity = Robolectric.buildActivity(MySocialAccountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.mRecyclerView;
        assertTrue(UserSession.boundAccounts.size() > 0);

        // All platforms, every group open.
        assertEquals(rows("facebook") + rows("twitter") + rows("instagram"), list.getAdapter().getItemCount());
        activity.iv_platform_fb.performClick();
        assertTrue(activity.iv_platform_fb.isSelected());
        // The facebook button leaves only that platform's header and pages.
        assertEquals(rows("facebook"), list.getAdapter().getItemCount());
        activity.iv_platform_ins.performClick();
        assertEquals(rows("instagram"), list.getAdapter().getItemCount());
        activity.iv_platform_tt.performClick();
        assertEquals(rows("twitter"), list.getAdapter().getItemCount());
        activity.iv_platform_all.performClick();
        assertTrue(activity.iv_platform_all.isSelected());
        assertEquals(rows("facebook") + rows("twitter") + rows("instagram"), list.getAdapter().getItemCount());

        // Accounts loaded again (event 3) are listed once each.
        EventBus.getDefault().post(new EventCenter<>(3));
        // After the event the count stays the same, so pages loaded again are not added a second
        // time.
        assertEquals(rows("facebook") + rows("twitter") + rows("instagram"), activity.mRecyclerView.getAdapter().getItemCount());
    }
}
