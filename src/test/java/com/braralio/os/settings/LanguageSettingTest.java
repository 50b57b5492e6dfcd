/*
 * Runs under a Chinese locale qualifier and chooses English on the language screen. It checks that
 * the choice is stored both in preferences and in the request params. It also checks that the main
 * screen restarts as a fresh task and that this new screen shows English text.
 */
package com.braralio.os.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralio.os.R;
import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.MainActivity;
import com.braralio.os.ui.activity.user.LanguageSettingActivity;

import lib.common.net.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "zh")
public class LanguageSettingTest extends StandInTest {

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string
     * exactly. It stops at the first match and returns false when no view in the tree matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void choosingEnglishStoresItAndRestartsTheMainScreenInEnglish() {
        AppConfig.setToken(signIn());
        LanguageSettingActivity activity = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        // With no stored choice under the zh qualifier, the system entry starts out selected.
        assertTrue(activity.tv_system.isSelected());

        activity.ll_en.performClick();
        activity.tv_done.performClick();

        assertEquals("en", activity.getSharedPreferences("braralio_default", Context.MODE_PRIVATE).getString("language", null));
        assertEquals("en", AppConfig.params.get("lan"));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the restart intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());

        // Building MainActivity from the captured intent shows that the new language applies after
        // the restart: "Messages" is expected even though the device qualifier is still zh.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(shows(main.getWindow().getDecorView(), "Messages"));
    }
}
