/*
 * Checks the group screen's default switch. The test makes the other membership the default, so
 * the current team shows the switch with the set as default label. Tapping it must make the server
 * mark the current membership default and clear the other, and then turn the switch on, make it
 * unclickable and change the label. The switch hides itself after one second of main looper time.
 */
package com.braralio.os.profile;

import android.os.Looper;
import android.view.View;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.user.GroupActivity;
import com.google.gson.JsonObject;

import lib.common.net.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupActivityTest extends StandInTest {
    @Test
    public void theSwitchMakesTheCurrentTeamTheDefault() throws Exception {
        AppConfig.setToken(signIn());
        JsonObject current = server.data.getAsJsonArray("memberships").get(0).getAsJsonObject();
        // The current membership is made non-default and membership 1 default, so the switch has
        // something to change.
        current.addProperty("is_default", false);
        server.data.getAsJsonArray("memberships").get(1).getAsJsonObject().addProperty("is_default", true);

        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        waitFor(() -> activity.mRecyclerView.getAdapter() != null);
        assertEquals("Acme Marketing", activity.tv_name.getText().toString());
        // The list shows two rows for the seeded data.
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.switch_compat.getVisibility());
        assertEquals(activity.getString(R.string.set_as_default), activity.tv_set_as_default.getText().toString());

        activity.switch_compat.performClick();
        waitFor(() -> activity.getString(R.string.default_account).equals(activity.tv_set_as_default.getText().toString()));
        assertTrue(current.get("is_default").getAsBoolean());
        assertFalse(server.data.getAsJsonArray("memberships").get(1).getAsJsonObject().get("is_default").getAsBoolean());
        assertTrue(activity.switch_compat.isChecked());
        assertFalse(activity.switch_compat.isClickable());

        // Moves the main looper on 1000 ms so the delayed hide runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.INVISIBLE, activity.switch_compat.getVisibility());
    }
}
