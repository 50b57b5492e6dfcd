/*
 * Clicks each settings row in turn and checks that it starts the matching screen. The rows and
 * screens arrays are parallel and paired by index, so both must change together.
 */
package com.braralio.os.settings;

import android.view.View;

import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.user.AccountCancellationActivity;
import com.braralio.os.ui.activity.user.ComplainActivity;
import com.braralio.os.ui.activity.user.ContactUsActivity;
import com.braralio.os.ui.activity.user.NotificationActivity;
import com.braralio.os.ui.activity.user.SettingActivity;
import com.braralio.os.ui.dev.DevActivity;

import lib.common.net.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingRowsTest extends StandInTest {

    @Test
    public void eachRowOpensItsScreen() {
        AppConfig.setToken(signIn());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View[] rows = {activity.tv_notification, activity.tv_contact_us, activity.tv_complain, activity.tv_account_cancellation, activity.tv_dev};
        Class<?>[] screens = {NotificationActivity.class, ContactUsActivity.class, ComplainActivity.class, AccountCancellationActivity.class, DevActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // getNextStartedActivity removes the intent it returns. Each pass therefore sees only
            // the start its own click recorded, and a row that starts nothing gives null and fails
            // with a NullPointerException.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
