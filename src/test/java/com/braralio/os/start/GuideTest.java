package com.braralio.os.start;

import android.os.Looper;
import android.view.View;

import com.braralio.os.ui.activity.GuideActivity;
import com.braralio.os.ui.activity.SplashActivity;
import com.braralio.os.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Follows a launch that already has the agreement stored: the splash opens the guide, the sign-in
 * button appears only on the last page, and clicking it clears the guide flag and opens sign-in.
 */
public class GuideTest extends StartFlowTest {

    @Test
    public void lastPageButtonOpensSignIn() throws Exception {
        // commit writes synchronously, so the flag is in place before the splash reads it.
        prefs().edit().putBoolean("protocol_agreed", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the main looper by 300 ms lets delayed work posted by the splash run before
        // the guide is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        GuideActivity guide = next(GuideActivity.class);
        assertEquals(View.GONE, guide.btn_login.getVisibility());
        // Page index 2 is the last page, and the button must turn visible there.
        guide.mViewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.btn_login.getVisibility());
        guide.btn_login.performClick();
        // The default is true, so reading false proves the button wrote the flag.
        assertFalse(prefs().getBoolean("guide", true));
        assertTrue(guide.isFinishing());
        next(LoginActivity.class);
    }
}
