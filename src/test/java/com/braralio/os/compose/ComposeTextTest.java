/*
 * Tests the editor's text posts against the test server: publishing now, refusals under platform
 * rules, choosing pages, scheduling through SchdulePostActivity, and editing a scheduled post.
 * Each test opens the editor with one platform's page, types text and clicks a send button. It
 * then checks the server's stored posts, its list endpoint, the latest toast or the latest dialog.
 * A refusal shows as an unchanged post count and an editor that stays open.
 */
package com.braralio.os.compose;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.braralio.os.R;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.ui.activity.FiltrateSocialAccountActivity2;
import com.braralio.os.ui.activity.publish.PostEditActivity;
import com.braralio.os.ui.activity.publish.SchdulePostActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: pages, text, publish now or schedule. */
public class ComposeTextTest extends EditorTestBase {

    @Test
    public void textToFacebookSentNowLandsInHistory() throws Exception {
        openEditor("facebook");
        editor.et_content.setText("Hello from the editor #launch");
        editor.btn_sent_now_2.performClick();
        waitFor(() -> editor.isFinishing());

        // History is listed newest first, so index 0 is the post just sent.
        JsonObject post = listed("1").get(0).getAsJsonObject();
        assertEquals("Hello from the editor #launch", post.get("message").getAsString());
        assertEquals(page("facebook").get("page_id").getAsString(), post.get("page_id").getAsString());
        // Text-only posts carry material_type 1.
        assertEquals(1, post.get("material_type").getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_post_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textOnlyToInstagramIsRefused() throws Exception {
        openEditor("instagram");
        // Counted before sending, so an unchanged count proves nothing was stored.
        int before = posts().size();
        editor.et_content.setText("Words only");
        editor.btn_sent_now_2.performClick();
        // One looper pass lets the editor show its refusal.
        waitFor(() -> true);

        assertTrue(latestDialogText().contains(editor.getString(R.string.ac2_dialog_message_rule_3)));
        assertEquals(before, posts().size());
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void theSeededInstagramPageCanBeChosenInThePagePicker() throws Exception {
        openEditor("facebook");
        ShadowActivity.IntentForResult started = clickForResult(editor.iv_add_social_account);
        FiltrateSocialAccountActivity2 picker = Robolectric.buildActivity(FiltrateSocialAccountActivity2.class, started.intent).setup().get();
        // Rows: Facebook, fb_1001, Twitter, tw_2001, Instagram, ig_3001.
        picker.mRecyclerView.scrollToPosition(5);
        // The row at position 5 is bound only after the scroll is laid out, so the test waits for
        // its view holder.
        waitFor(() -> picker.mRecyclerView.findViewHolderForAdapterPosition(5) != null);
        picker.mRecyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The selected count reads 2 after a single click, because the page the editor opened with
        // is already counted.
        assertEquals("2", picker.tv_selected_num.getText().toString());
    }

    @Test
    public void tooLongTwitterTextIsRefused() throws Exception {
        openEditor("twitter");
        int before = posts().size();
        StringBuilder text = new StringBuilder();
        // 281 characters, one over the limit, so the counter reads 280 - 281 = -1.
        for (int i = 0; i < 281; i++) {
            text.append('a');
        }
        editor.et_content.setText(text);
        assertEquals("-1", editor.tv_word_tt.getText().toString());
        editor.btn_sent_now_2.performClick();
        waitFor(() -> true);

        // The refusal is a toast naming the platform, not a dialog.
        assertEquals(editor.getString(R.string.ac2_dialog_message_rule_2, "Twitter"), ShadowToast.getTextOfLatestToast());
        assertEquals(before, posts().size());
    }

    @Test
    public void schedulingUnderFifteenMinutesIsRefusedAndAValidTimeLandsInScheduled() throws Exception {
        openEditor("facebook");
        editor.et_content.setText("Later");
        ShadowActivity.IntentForResult started = clickForResult(editor.ll_schdule_post);
        assertEquals(SchdulePostActivity.class.getName(), started.intent.getComponent().getClassName());
        // has_fb is true because the chosen page is a Facebook page.
        assertTrue(started.intent.getBooleanExtra("has_fb", false));

        ActivityController<SchdulePostActivity> schedule = Robolectric.buildActivity(SchdulePostActivity.class, started.intent).setup();
        SchdulePostActivity picker = schedule.get();
        // Five minutes ahead of the picker's calendar is under fifteen minutes, so the time must
        // be refused.
        Calendar soon = picker.getCalendar();
        soon.add(Calendar.MINUTE, 5);
        pickTime(picker, soon);
        assertEquals(picker.getString(R.string.schedule_time_too_early), ShadowToast.getTextOfLatestToast());
        // The refused time is not stored; scheduleTimeFb keeps the 0 set before the test.
        assertEquals(0, PostEditActivity.scheduleTimeFb);

        // The refused pick leaves its dialog open, and cancelling it lets the next pick find a new
        // dialog as the latest one.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Calendar later = picker.getCalendar();
        later.add(Calendar.HOUR_OF_DAY, 2);
        pickTime(picker, later);
        // Sending closes the picker; its result is then delivered to the editor by hand, with no
        // data.
        picker.btn_send.performClick();
        assertTrue(picker.isFinishing());
        answer(started, null);
        waitFor(() -> editor.isFinishing());

        JsonObject post = null;
        // Scheduled posts are status "2"; the post is matched by message rather than by position.
        for (JsonElement scheduled : listed("2")) {
            if ("Later".equals(scheduled.getAsJsonObject().get("message").getAsString())) {
                post = scheduled.getAsJsonObject();
            }
        }
        assertNotNull(post);
        // The dialog sets only date, hour and minute, so the seconds and milliseconds of later are
        // not carried over; a one-minute tolerance covers that.
        assertTrue(Math.abs(post.get("send_time").getAsLong() - later.getTimeInMillis()) < 60 * 1000);
        // The picker's controller is destroyed here, since closeEditor only destroys the editor's.
        schedule.pause().stop().destroy();
    }

    @Test
    public void editingAScheduledPostGoesToEdit() throws Exception {
        String pageId = page("facebook").get("page_id").getAsString();
        long sendTime = System.currentTimeMillis() + 3 * 3600 * 1000;
        JsonObject scheduled = new JsonObject();
        scheduled.addProperty("task_id", "task-edit-1");
        scheduled.addProperty("page_id", pageId);
        scheduled.addProperty("platform", "facebook");
        scheduled.addProperty("message", "Old text");
        scheduled.addProperty("material_type", 1);
        scheduled.addProperty("status", 2);
        scheduled.addProperty("send_time", sendTime);
        // The posts array exists only once a post has been stored.
        if (!server.data.has("posts")) {
            server.data.add("posts", new com.google.gson.JsonArray());
        }
        server.data.getAsJsonArray("posts").add(scheduled);

        // Gson turns the stored task into the PostDataModel that the editor receives as post_data,
        // sent together with from_where 2.
        PostDataModel postData = new com.google.gson.Gson().fromJson(scheduled, PostDataModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostEditActivity.class);
        intent.putExtra("post_data", postData);
        intent.putExtra("from_where", 2);
        openEditor("facebook", intent);
        // The editor fills its text from post_data.
        assertEquals("Old text", editor.et_content.getText().toString());
        editor.et_content.setText("New text");

        // Clicking schedule starts another screen, whose result is answered with no data.
        ShadowActivity.IntentForResult started = clickForResult(editor.btn_schdule_post);
        answer(started, null);
        waitFor(() -> editor.isFinishing());

        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject post : posts()) {
            if ("task-edit-1".equals(post.get("task_id").getAsString())) {
                tasks.add(post);
            }
        }
        // Exactly one post has the task id, so the edit changed the stored task instead of adding
        // one, and kept its status 2 and its send time.
        assertEquals(1, tasks.size());
        assertEquals("New text", tasks.get(0).get("message").getAsString());
        assertEquals(2, tasks.get(0).get("status").getAsInt());
        assertEquals(sendTime, tasks.get(0).get("send_time").getAsLong());
    }

    private void pickTime(SchdulePostActivity picker, Calendar time) throws InterruptedException {
        // The screen ignores a second click on the same view within 500 ms.
        Thread.sleep(600);
        // Clicking the Facebook row opens the date and time dialog that the lines below fill in.
        picker.ll_fb.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker date = dialog.getWindow().findViewById(R.id.dp_date);
        TimePicker clock = dialog.getWindow().findViewById(R.id.tp_time);
        // Calendar months start at 0, as DatePicker expects.
        date.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        clock.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
        clock.setCurrentMinute(time.get(Calendar.MINUTE));
        // Saving hands the time to the screen, which either stores it or shows the too-early
        // toast.
        dialog.getWindow().findViewById(R.id.tv_save).performClick();
    }
}
