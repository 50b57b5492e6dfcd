/*
 * Launches WebActivity the way the app does, through WebActivity.launch. It then builds the screen
 * from the recorded intent and checks the header title and the URL its WebView loaded.
 */
package com.braralio.os;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import com.braralio.os.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends StandInTest {
    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.launch(caller, R.string.user_agreement, "https://docs.example/terms.html");
        // Robolectric records the started intent instead of opening the screen, so the test reads
        // it back and builds the screen by hand.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.user_agreement), ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals("https://docs.example/terms.html", shadowOf(activity.mWebView).getLastLoadedUrl());
    }
}
