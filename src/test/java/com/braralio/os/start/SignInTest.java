package com.braralio.os.start;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.compress.TokenStore;
import backend.AuthApi;
import lib.common.net.AppConfig;

import com.braralio.os.R;
import com.braralio.os.ui.activity.MainActivity;
import com.braralio.os.ui.activity.login.LoginActivity;
import com.braralio.os.ui.activity.login.LoginByCodeActivity;
import com.braralio.os.ui.activity.login.SendVerificationCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends StartFlowTest {

    /**
     * Relaunches the app, expects the sign-in screen and fills both fields. It does not click
     * anything, so each test decides about the checkbox and the button.
     */
    public static LoginActivity openSignIn(String account, String password) throws Exception {
        launchAgain();
        LoginActivity login = next(LoginActivity.class);
        login.et_username.setText(account);
        login.et_pwd.setText(password);
        return login;
    }

    /** The stored token is the one the server issued, and requests carry it. */
    public void assertSignedIn() {
        String token = TokenStore.readToken(prefs());
        assertTrue(server.tokens.containsKey(token));
        assertEquals(token, AppConfig.currentAccessToken);
    }

    @Test
    public void passwordSignInReachesThePostsTab() throws Exception {
        LoginActivity login = openSignIn("demo@braralio.example", "demo123");
        // The button stays disabled with the first password and enables only once the field holds
        // the longer one, so the input is checked before any click is allowed.
        assertFalse(login.btn_login.isEnabled());
        login.et_pwd.setText("demo12345");
        assertTrue(login.btn_login.isEnabled());
        // The agreement box must be ticked, or the click is refused, as the unticked-box test
        // shows.
        login.cb_protocol.setChecked(true);
        login.btn_login.performClick();
        MainActivity main = next(MainActivity.class);
        assertSignedIn();
        Fragment posts = main.getSupportFragmentManager().findFragmentByTag("tag_fragment_publish");
        assertTrue(posts.isVisible());
        assertTrue(main.iv_tab_publish.isSelected());
    }

    @Test
    public void wrongPasswordShowsTheMappedMessage() throws Exception {
        LoginActivity login = openSignIn("demo@braralio.example", "wrong-password");
        login.cb_protocol.setChecked(true);
        login.btn_login.performClick();
        String expected = login.getString(R.string.error_wrong_password);
        // The server's refusal is mapped to a localized message. The response arrives
        // asynchronously, so the toast is polled, and no token may have been stored.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TokenStore.readToken(prefs()));
    }

    @Test
    public void untickedBoxBlocksSignIn() throws Exception {
        LoginActivity login = openSignIn("demo@braralio.example", "demo12345");
        login.btn_login.performClick();
        assertEquals(login.getString(R.string.protocol_unchecked_tip), ShadowToast.getTextOfLatestToast());
        // The sleep and then the looper idle give any queued or delayed start a chance to run, so
        // the null check proves that no screen opened.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(TokenStore.readToken(prefs()));
    }

    @Test
    public void codeSignInReachesTheMainScreen() throws Exception {
        LoginActivity login = openSignIn("", "");
        login.tv_login_by_code.performClick();
        SendVerificationCodeActivity send = next(SendVerificationCodeActivity.class);
        send.et_phone.setText("demo@braralio.example");
        send.cb_protocol.setChecked(true);
        send.btn_send_code.performClick();
        LoginByCodeActivity byCode = next(LoginByCodeActivity.class);
        byCode.et_code.setText(AuthApi.codes.get("demo@braralio.example"));
        next(MainActivity.class);
        assertSignedIn();
    }

    @Test
    public void languageTabRelabelsTheSignInScreen() throws Exception {
        LoginActivity login = openSignIn("", "");
        // Tapping the zh tab stores "zh" and relabels the visible screen right away.
        login.tv_zh.performClick();
        assertEquals("zh", prefs().getString("language", null));
        assertEquals("登录", login.btn_login.getText().toString());

        // Switched back on the code screen, left by the password-login link: sign-in relabels too.
        login.tv_login_by_code.performClick();
        SendVerificationCodeActivity send = next(SendVerificationCodeActivity.class);
        send.tv_en.performClick();
        send.tv_login_by_pwd.performClick();
        assertTrue(send.isFinishing());
        // The code screen's result is delivered by hand: onActivityResult is called with request
        // code 1 and the result code the finished screen set.
        login.onActivityResult(1, shadowOf(send).getResultCode(), null);
        assertEquals("Log in", login.btn_login.getText().toString());
    }
}
