package com.braralio.os.settings;

import android.os.Looper;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.user.ComplainActivity;

import com.google.gson.JsonArray;

import lib.common.net.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ComplainTest extends StandInTest {

    @Test
    public void anEmptyComplaintIsNotSent() {
        AppConfig.setToken(signIn());
        ComplainActivity activity = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        activity.et_content.setText("   ");
        activity.btn_commit.performClick();
        // Idling the main looper first runs any work the click queued. The checks below then prove
        // that nothing was queued, not merely that it had not run yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        assertEquals(0, server.data.getAsJsonArray("complaints").size());
    }

    @Test
    public void aWrittenComplaintReachesTheServer() throws Exception {
        AppConfig.setToken(signIn());
        ComplainActivity activity = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        // The surrounding spaces test trimming: the stored content is expected without them.
        activity.et_content.setText("  The upload stalls at 90%  ");
        activity.btn_commit.performClick();

        // The request goes out asynchronously, and finishing the activity is the last visible
        // step, so the test waits on it before reading the server data.
        waitFor(activity::isFinishing);
        JsonArray complaints = server.data.getAsJsonArray("complaints");
        assertEquals(1, complaints.size());
        assertEquals("The upload stalls at 90%", complaints.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(activity.getString(R.string.complain_success), ShadowToast.getTextOfLatestToast());
    }
}
