/*
 * Covers a first launch of the splash screen, before any agreement is stored. An agreement dialog
 * shows. Declining finishes the splash without writing any preference or starting another screen.
 * Agreeing records protocol_agreed and moves on to the guide.
 */
package com.braralio.os.start;

import android.app.AlertDialog;
import android.widget.TextView;

import com.braralio.os.R;
import com.braralio.os.ui.activity.GuideActivity;
import com.braralio.os.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsentTest extends StartFlowTest {

    @Test
    public void firstLaunchShowsTheAgreementDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // The dialog text is built from several string resources; the test checks that two of them
        // appear in it.
        assertTrue(text.contains(dialog.getContext().getString(R.string.protocol_dialog_text_2)));
        assertTrue(text.contains(dialog.getContext().getString(R.string.protocol_dialog_text_4)));
    }

    @Test
    public void declineStoresNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Empty preferences after declining show that not even a partial choice was saved.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void agreeOpensTheGuide() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_agree).performClick();
        assertTrue(prefs().getBoolean("protocol_agreed", false));
        next(GuideActivity.class);
    }
}
