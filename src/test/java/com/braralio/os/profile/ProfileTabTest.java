/*
 * Checks the profile tab of MainActivity against the seeded user. After the user tab is tapped, it
 * must show the user's name and email, the subscription end date once its progress bar is gone,
 * and up to four bound pages loaded by the posts tab. The test then taps each entry and checks the
 * screen it starts and the extras it passes.
 */
package com.braralio.os.profile;

import android.content.Intent;
import android.view.View;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.model.SubscriptionModel;
import com.braralio.os.ui.activity.MainActivity;
import com.braralio.os.ui.activity.user.MySocialAccountActivity;
import com.braralio.os.ui.activity.user.SettingActivity;
import com.braralio.os.ui.activity.user.SubscriptionActivity;
import com.braralio.os.ui.activity.user.UserInfoActivity;
import com.braralio.os.ui.fragment.MainUserFragment;

import app.session.UserSession;
import lib.common.net.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTabTest extends StandInTest {
    @Test
    public void theTabShowsTheSeededUserAccountsAndPlanAndOpensItsScreens() throws Exception {
        AppConfig.setToken(signIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_tab_user).performClick();
        MainUserFragment tab = (MainUserFragment) main.fragments.get(2);
        // The name view may not be created yet, so the wait checks for null before reading the
        // text.
        waitFor(() -> tab.tv_name != null && "Demo User".equals(tab.tv_name.getText().toString()));
        assertEquals("demo@braralio.example", tab.tv_email.getText().toString());
        // The subscription loads separately; its date is read only after the progress bar is gone.
        waitFor(() -> tab.progressbar_subscription.getVisibility() == View.GONE);
        assertEquals("2027-06-30", tab.tv_subscription.getText().toString());
        // The bound pages, loaded by the posts tab, show in the grid (at most 4).
        waitFor(() -> tab.mRecyclerView.getAdapter() != null);
        // The grid shows at most four pages: for example, six bound pages give four cells and two
        // give two.
        assertEquals(Math.min(4, UserSession.boundAccounts.size()), tab.mRecyclerView.getAdapter().getItemCount());
        assertTrue(tab.mRecyclerView.getAdapter().getItemCount() > 0);

        tab.ll_user_info.performClick();
        // The user info screen is built from the started intent and must show the same name and
        // the phone number.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Demo User", info.tv_name.getText().toString());
        assertEquals("13800000000", info.tv_phone.getText().toString());

        tab.ll_subscription.performClick();
        Intent subscription = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), subscription.getComponent().getClassName());
        // The subscription screen receives the plan as the serializable subscription_plan extra.
        assertEquals("Business", ((SubscriptionModel) subscription.getSerializableExtra("subscription_plan")).getPlan_name());

        tab.tv_my_social_accounts.performClick();
        assertEquals(MySocialAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.iv_setting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
