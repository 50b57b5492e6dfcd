/*
 * Gives each test a fresh back-end server and resets the app's static settings around it, so tests
 * do not see each other's tokens, parameters, event-bus subscribers or activity stack. Subclasses
 * call waitFor to let the main looper run while background work finishes, and signIn to get a
 * token for the seeded user.
 */
package com.braralio.os;

import android.os.Looper;

import app.ActivityStack;
import app.ui.util.AppUtils;
import backend.BackendServer;
import lib.common.ApiClient;
import lib.common.net.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the back-end stand-in on a free port and points the app's settings at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and every URL the app builds then starts from
        // server.baseUrl().
        server = new BackendServer().start(0);
        ApiClient.baseUrl = server.baseUrl();
        AppUtils.ossEndpoint = server.baseUrl();
        // These fields are static and would otherwise carry a previous test's token and
        // parameters.
        AppConfig.currentAccessToken = null;
        AppConfig.params.clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The screens a test opened stay subscribed to the bus and in the stack (nothing destroys
        // them): the next test starts without them.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ActivityStack.getInstance().activities = null;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            // Runs every task due on the main looper, so callbacks posted from network threads are
            // delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Signs the seeded user in against the stand-in and returns the token. */
    public String signIn() {
        // Takes the token straight from the server, without a login request.
        return server.issueToken("demo@braralio.example");
    }
}
