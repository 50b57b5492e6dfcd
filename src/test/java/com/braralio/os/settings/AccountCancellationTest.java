/*
 * Checks that cancelling the account through its confirmation dialog closes the cancellation
 * screen.
 */
package com.braralio.os.settings;

import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.user.AccountCancellationActivity;

import app.ui.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

public class AccountCancellationTest extends StandInTest {

    @Test
    public void confirmingClosesTheScreen() {
        AccountCancellationActivity activity = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        // The button only opens a CustomDialog. Its positive view must also be clicked before the
        // activity finishes.
        activity.btn_confirm.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveView.performClick();
        assertTrue(activity.isFinishing());
    }
}
