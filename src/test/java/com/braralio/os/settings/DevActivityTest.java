/*
 * Checks that the date-time row on the developer screen opens an AlertDialog and that the dialog's
 * save view closes it.
 */
package com.braralio.os.settings;

import android.app.AlertDialog;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.ui.dev.DevActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DevActivityTest extends StandInTest {

    @Test
    public void theDateTimePickerClosesOnConfirm() {
        DevActivity activity = Robolectric.buildActivity(DevActivity.class).setup().get();
        activity.findViewById(R.id.tv_date_time).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // tv_save is searched in the dialog's window, not the activity, because the view is part
        // of the dialog's layout.
        dialog.getWindow().findViewById(R.id.tv_save).performClick();
        assertFalse(dialog.isShowing());
    }
}
