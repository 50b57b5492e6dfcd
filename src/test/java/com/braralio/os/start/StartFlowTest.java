/*
 * Helpers for Robolectric tests that walk the app's start screens. launchAgain stores the prefs
 * flags and runs SplashActivity. Each next call then takes the latest recorded start and builds
 * that screen from its intent, so a test chains launchAgain, then one next per screen.
 */
package com.braralio.os.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the start screens as the app joins them: each screen is built from the intent the one before
 * it started.
 */
public abstract class StartFlowTest extends StandInTest {

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("braralio_default", Context.MODE_PRIVATE);
    }

    /** Launches the launcher screen, past the agreement and the guide, and lets its 300 ms delay run. */
    public static void launchAgain() {
        // commit writes synchronously, so both flags are stored before the splash screen is built
        // on the next line.
        prefs().edit().putBoolean("protocol_agreed", true).putBoolean("guide", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper's clock by 300 ms, running the tasks posted as due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Waits for the next screen started, checks it is of the type given and builds it from its intent. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Unlike the peek above, this removes the intent from the queue, so a later next waits for
        // a newer start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
