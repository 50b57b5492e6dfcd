/*
 * Covers session handling at launch and at sign-out. A stored token opens the main screen and is
 * loaded into AppConfig. Signing out, or a token the server refuses, ends on the sign-in screen
 * with the token cleared everywhere. Other tests check how message_type on the MainActivity
 * intent, a new intent or an EventCenter post chooses the visible tab.
 */
package com.braralio.os.start;

import androidx.fragment.app.Fragment;

import android.content.Intent;

import app.compress.TokenStore;
import app.ui.CustomDialog;
import lib.common.net.AppConfig;

import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.activity.MainActivity;
import com.braralio.os.ui.activity.login.LoginActivity;
import com.braralio.os.ui.activity.user.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends StartFlowTest {

    /**
     * Saves the token the way the app stores it, relaunches, and expects the main screen to be the
     * next activity started.
     */
    public MainActivity launchWithToken(String token) throws Exception {
        TokenStore.saveToken(RuntimeEnvironment.getApplication(), token);
        launchAgain();
        return next(MainActivity.class);
    }

    /**
     * Signed out means the sign-in screen was started and the token is gone from both the
     * preferences and AppConfig.
     */
    public static void assertSignedOut() throws Exception {
        next(LoginActivity.class);
        assertNull(TokenStore.readToken(prefs()));
        assertNull(AppConfig.currentAccessToken);
    }

    @Test
    public void storedTokenOpensTheMainScreen() throws Exception {
        String token = signIn();
        launchWithToken(token);
        // The launch must load the stored token into AppConfig, not just keep it in storage.
        assertEquals(token, AppConfig.currentAccessToken);
    }

    @Test
    public void signOutEndsInSignIn() throws Exception {
        launchWithToken(signIn());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.tv_sign_out.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveView.performClick();
        assertSignedOut();
    }

    @Test
    public void expiredTokenEndsInSignIn() throws Exception {
        // The profile tab, opened at once, sends two more requests with the old token.
        launchWithToken("expired-token").switchTab(2);
        // The refused token must end the session at the first refusal.
        assertSignedOut();
        // Their refusals sign out no second time.
        Thread.sleep(500);
        waitFor(() -> true);
        // The sleep gives the two late refusals time to arrive. An empty next-started queue then
        // shows they opened no second sign-in screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void messageTypeOneOpensTheMessagesTab() throws Exception {
        AppConfig.setToken(signIn());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("message_type", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // With message_type "1" at creation, the messages fragment, found by its tag, is the
        // visible one.
        Fragment messages = main.getSupportFragmentManager().findFragmentByTag("tag_fragment_msg");
        assertTrue(messages.isVisible());
        assertTrue(main.iv_tab_msg.isSelected());
    }

    @Test
    public void aPostMessageOnAScreenOpenedByAPushLandsOnThePostsTab() throws Exception {
        AppConfig.setToken(signIn());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("message_type", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // An EventCenter with code 8 on a screen opened on the messages tab must bring the first
        // fragment to the front and hide the second.
        EventBus.getDefault().post(new EventCenter(8));
        assertTrue(main.fragments.get(0).isVisible());
        assertFalse(main.fragments.get(1).isVisible());
    }

    @Test
    public void messageTypeOneSwitchesARunningMainScreen() throws Exception {
        // Here the activity is already running when message_type arrives, through newIntent rather
        // than in the creating intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        AppConfig.setToken(signIn());
        MainActivity main = controller.setup().get();
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("message_type", "1"));
        // The messages fragment is added after the new intent is handled, so the test waits for it
        // to exist before checking visibility.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag_fragment_msg") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_fragment_msg").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tag_fragment_publish").isVisible());
        assertTrue(main.iv_tab_msg.isSelected());
    }
}
