package com.braralio.os.profile;

import android.content.Intent;
import android.view.View;

import com.braralio.os.StandInTest;
import com.braralio.os.model.SubscriptionModel;
import com.braralio.os.ui.activity.user.SubscriptionActivity;

import lib.common.net.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SubscriptionActivityTest extends StandInTest {
    @Before
    public void signedIn() {
        AppConfig.setToken(signIn());
    }

    /** Opened as the profile tab opens it before it has a plan: the activity asks for the role itself. */
    private SubscriptionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class);
        // The cast picks which putExtra overload the null goes to; a bare null would not compile
        // because several overloads match.
        intent.putExtra("subscription_plan", (SubscriptionModel) null);
        return Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
    }

    @Test
    public void anAdminSeesTheTeamsPlan() throws Exception {
        SubscriptionActivity activity = open();
        // The admin panel turns visible only after the role request returns, so the texts are read
        // after this wait and not at setup.
        waitFor(() -> activity.ll_is_admin.getVisibility() == View.VISIBLE);
        assertEquals("Acme Marketing", activity.tv_team_name.getText().toString());
        assertEquals("A", activity.tv_text.getText().toString());
        assertEquals("Business", activity.tv_subscription_plan.getText().toString());
        assertEquals("2027-06-30", activity.tv_expire_date.getText().toString());
        assertEquals(View.GONE, activity.ll_not_admin.getVisibility());
    }

    @Test
    public void aMemberSeesTheNotAdminPanelAndNoPlan() throws Exception {
        // Setting role_id to 2 on the first membership, before the screen opens, is what makes the
        // signed-in user a member in this test.
        server.data.getAsJsonArray("memberships").get(0).getAsJsonObject().addProperty("role_id", 2);
        SubscriptionActivity activity = open();
        waitFor(() -> activity.ll_not_admin.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.ll_is_admin.getVisibility());
        // An empty plan label shows that the member path never writes the plan text.
        assertEquals("", activity.tv_subscription_plan.getText().toString());
    }
}
