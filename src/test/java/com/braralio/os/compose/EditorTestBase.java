/*
 * Sets up the post editor for the compose tests on top of the server base. Before each test it
 * stores a token from signIn, grants storage reading, and clears the static selections and
 * schedule times. openEditor writes the chosen page into preferences, builds PostEditActivity and
 * waits for its accounts; after each test the editor is destroyed. The helpers read posts from the
 * server's data or its list endpoint, start and answer screens opened for a result, run the looper
 * with its clock, and collect dialog texts.
 */
package com.braralio.os.compose;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.publish.PostEditActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.compress.TokenStore;
import app.session.UserSession;
import app.ui.util.AppUtils;
import lib.common.net.AppConfig;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the post editor as the app does, signed in against the stand-in, with the page of one
 * platform chosen (the editor picks the pages stored under social_account).
 */
public abstract class EditorTestBase extends StandInTest {
    protected ActivityController<PostEditActivity> controller;
    protected PostEditActivity editor;

    @Before
    public void signInAndGrant() {
        // The editor's requests use this token.
        AppConfig.setToken(signIn());
        // Granted so the editor and the picker can read image files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // These fields are static and survive between tests, so they are cleared to keep one
        // test's accounts or schedule times from reaching the next.
        AppUtils.credentials = null;
        UserSession.availableAccounts = null;
        UserSession.editorSelectedAccounts = null;
        PostEditActivity.scheduleTimeFb = 0;
        PostEditActivity.scheduleTimeTt = 0;
        PostEditActivity.scheduleTimeIns = 0;
    }

    @After
    public void closeEditor() {
        // controller is null when the test never opened the editor.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The first seeded page of the platform. */
    protected JsonObject page(String platform) {
        for (JsonElement page : server.data.getAsJsonArray("pages")) {
            if (platform.equals(page.getAsJsonObject().get("platform").getAsString())) {
                return page.getAsJsonObject();
            }
        }
        // Fails the test, naming the platform, when the seed has no such page.
        throw new AssertionError("no seeded " + platform + " page");
    }

    protected PostEditActivity openEditor(String platform, Intent intent) throws Exception {
        TokenStore.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("social_account", page(platform).get("page_id").getAsString() + ",").commit();
        controller = Robolectric.buildActivity(PostEditActivity.class, intent).setup();
        editor = controller.get();
        // Waits until the editor has built its account adapter.
        waitFor(() -> editor.accountNameAdapter != null);
        return editor;
    }

    protected PostEditActivity openEditor(String platform) throws Exception {
        return openEditor(platform, new Intent(RuntimeEnvironment.getApplication(), PostEditActivity.class));
    }

    /** The posts the stand-in holds, as JSON objects. */
    protected List<JsonObject> posts() {
        List<JsonObject> posts = new ArrayList<>();
        // Before the first post is stored there is no posts array, and the list comes back empty.
        if (server.data.has("posts")) {
            for (JsonElement post : server.data.getAsJsonArray("posts")) {
                posts.add(post.getAsJsonObject());
            }
        }
        return posts;
    }

    /** The stand-in's post list as the posts tab asks for it: status "1" history, "2" scheduled; newest first. */
    protected JsonArray listed(String status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl()
                + "/api/v3/publisher/history_post_list?order_type=desc&status=" + status).openConnection();
        // Sent with the same bearer token the app holds.
        connection.setRequestProperty("Authorization", "Bearer " + AppConfig.currentAccessToken);
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        }
    }

    /** Starts the screen the click opens for a result, and answers it. */
    protected ShadowActivity.IntentForResult clickForResult(View view) {
        view.performClick();
        // Takes the next start-for-result the shadow recorded, so each call consumes one.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        if (started == null) {
            // fail throws, so a null is never returned.
            fail("nothing started");
        }
        return started;
    }

    protected void answer(ShadowActivity.IntentForResult started, Intent data) {
        // Delivers data as an OK result for the started intent; null data is allowed.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /** Like waitFor, but also lets the main looper's clock run, for delayed messages. */
    protected static void waitWithClock(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            // Each round moves the main looper's clock 500 ms forward and runs whatever falls due,
            // so delayed messages fire; the limit is 20 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** All texts of the latest dialog shown. */
    protected static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog, or a dismissed one, gives empty text, so checks that look for a message fail.
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // still counts; buttons are TextViews, so their labels are added too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Walks the views depth first with children in order, each text followed by a newline.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
