/*
 * Tests the notification settings list, whose rows show a name and a switch loaded from the
 * server. Clicking a row sends an edit, and the switch flips only when the server accepts the
 * edit. open() waits for the adapter to be set and then measures and lays out the RecyclerView by
 * hand. Rows exist as child views only after layout, and every test reads them through getChildAt.
 */
package com.braralio.os.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.user.NotificationActivity;

import lib.common.net.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NotificationTest extends StandInTest {

    private NotificationActivity open() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> activity.recyclerview.getAdapter() != null);
        // Exact 1080 × 1920 specs give the list a real size so that rows 0 and 1, which the tests
        // read, get laid out. Without this, getChildAt would return null.
        activity.recyclerview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerview.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * getChildAt counts laid-out children, so row numbers match adapter positions only while the
     * list is not scrolled.
     */
    private static Switch toggle(NotificationActivity activity, int row) {
        return activity.recyclerview.getChildAt(row).findViewById(R.id.switch_notification);
    }

    @Test
    public void togglingASwitchChangesTheStoredSetting() throws Exception {
        AppConfig.setToken(signIn());
        NotificationActivity activity = open();
        assertEquals("Post published", ((TextView) activity.recyclerview.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(toggle(activity, 0).isChecked());

        // The click goes to the whole row, not to the switch itself.
        activity.recyclerview.getChildAt(0).performClick();
        waitFor(() -> !toggle(activity, 0).isChecked());
        assertEquals(activity.getString(R.string.edit_success), ShadowToast.getTextOfLatestToast());

        // A new screen reads the setting back from the server.
        NotificationActivity reopened = open();
        // Only row 0 reads back as off while row 1 stays on, so the edit changed just the clicked
        // setting.
        assertFalse(toggle(reopened, 0).isChecked());
        assertTrue(toggle(reopened, 1).isChecked());
    }

    @Test
    public void aFailedEditLeavesTheSwitchAsItWas() throws Exception {
        AppConfig.setToken(signIn());
        NotificationActivity activity = open();
        server.stop();

        activity.recyclerview.getChildAt(0).performClick();
        waitFor(() -> activity.getString(R.string.edit_failure).equals(ShadowToast.getTextOfLatestToast()));
        // The switch is still checked after the failure toast, so it is not flipped before the
        // server answers.
        assertTrue(toggle(activity, 0).isChecked());
    }

    @Test
    @Config(qualifiers = "zh")
    public void aChineseLocaleShowsTheChineseNames() throws Exception {
        AppConfig.setToken(signIn());
        NotificationActivity activity = open();
        // The row names come out localized under the zh qualifier.
        assertEquals("发帖成功", ((TextView) activity.recyclerview.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
