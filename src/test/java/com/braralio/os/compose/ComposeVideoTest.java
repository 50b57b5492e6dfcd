/*
 * Tests the editor's video path. A VideoLocalModel describing a small MP4 written here is returned
 * as VideoLocalActivity's result. The editor then applies its length rules, uploads, checks and
 * processes the video, and publishes it. Processing completes through delayed main-looper
 * messages, so those waits use waitWithClock. One test replaces the server's processing reply to
 * cover an answer without job ids.
 */
package com.braralio.os.compose;

import android.content.Intent;
import android.net.Uri;

import com.braralio.os.R;
import com.braralio.os.model.VideoLocalModel;
import com.braralio.os.ui.activity.publish.VideoLocalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 11: the editor's video: rules, upload, check, processing and publishing. */
public class ComposeVideoTest extends EditorTestBase {

    @Test
    public void aVideoTooLongForTwitterIsRefusedWithItsDialog() throws Exception {
        openEditor("twitter");
        // Both the file header and the model say 200 seconds.
        VideoLocalModel video = video(mp4("long.mp4", 200, 1280, 720));
        video.duration = 200;
        attach(video);

        assertTrue(latestDialogText().contains(editor.getString(R.string.ac2_video_lengthen_than_tt_limit, app.compress.FormatUtils.formatLongDuration(200, false))));
        // The refused video is not kept as the editor's local video.
        assertNull(editor.localVideo);
    }

    @Test
    public void anAttachedVideoIsUploadedCheckedProcessedAndPublishedWithTheProcessedUrl() throws Exception {
        openEditor("twitter");
        File file = mp4("wide.mp4", 30, 2560, 1440);
        attach(video(file));

        // While the video is processed, its indicator shows.
        waitWithClock(() -> editor.ll_video_process_progress.isShown());
        // Processing is done once the Twitter resource points at a processed/ path.
        waitWithClock(() -> editor.localVideoInfo != null && editor.localVideoInfo.resourceTt.contains("processed/"));
        // The probe reads 30 seconds from the file header: a duration of 30000 at a timescale of
        // 1000.
        assertEquals(Double.valueOf(30), editor.videoCheckResult.probe.duration);
        assertTrue(!editor.videoCheckResult.twitter.hasError());
        assertEquals(android.view.View.GONE, editor.ll_video_process_progress.getVisibility());

        editor.et_content.setText("A processed video");
        editor.btn_sent_now_2.performClick();
        waitFor(() -> editor.isFinishing());
        JsonObject post = posts().get(posts().size() - 1);
        assertEquals(3, post.get("material_type").getAsInt());
        String url = post.getAsJsonArray("resource").get(0).getAsString();
        // The published URL is the processed Twitter file under the media host, not the uploaded
        // original.
        assertEquals("https://media.sample.example/" + editor.videoProcessModel.twitter.compress_url, url);
    }

    @Test
    public void aProcessingReplyWithoutJobIdsLeavesTheLocalVideo() throws Exception {
        // Replaces the processing reply with an empty JSON object, so it carries no job ids.
        server.route("/api/v3/PublisherLib/video/process", call -> new JsonObject());
        openEditor("twitter");
        attach(video(mp4("wide.mp4", 30, 2560, 1440)));
        waitWithClock(() -> editor.videoProcessModel != null);
        assertEquals(android.view.View.GONE, editor.ll_video_process_progress.getVisibility());
        // With no job ids the indicator stays hidden and jobIds is the empty string.
        assertEquals("", editor.jobIds);
    }

    private void attach(VideoLocalModel video) throws Exception {
        ShadowActivity.IntentForResult started = clickForResult(editor.iv_select_video);
        assertEquals(VideoLocalActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent data = new Intent();
        data.putExtra("video_local", video);
        answer(started, data);
        // One looper pass lets the editor handle the result.
        waitFor(() -> true);
    }

    private static VideoLocalModel video(File file) {
        VideoLocalModel video = new VideoLocalModel();
        video.path = file.getAbsolutePath();
        video.uri = Uri.fromFile(file);
        video.size = file.length();
        // These defaults match what mp4 is asked for in these tests: 30 s at 2560 by 1440.
        video.duration = 30;
        video.width = 2560;
        video.height = 1440;
        video.mimeType = "video/mp4";
        return video;
    }

    /** A small MP4: ftyp, then moov with mvhd (duration) and one video track (tkhd size, avc1 sample entry), then mdat. */
    private static File mp4(String name, int seconds, int width, int height) throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(mvhd);
        m.writeInt(0);
        m.writeInt(0);
        m.writeInt(0);
        // After the version/flags field and two zero timestamps come the timescale, 1000 units per
        // second, and the duration in those units, so 30 s gives 30000.
        m.writeInt(1000);
        m.writeInt(seconds * 1000);
        // Zero bytes fill the rest of the mvhd body.
        m.write(new byte[80]);
        ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
        DataOutputStream t = new DataOutputStream(tkhd);
        t.writeInt(0);
        // Zeros pad up to the width field, which sits 76 bytes into the tkhd body.
        t.write(new byte[72]);
        // Width and height are 16.16 fixed point; for example, 2560 << 16 = 167772160.
        t.writeInt(width << 16);
        t.writeInt(height << 16);
        // Eight header bytes in stsd precede one avc1 sample entry, which marks the track as H.264
        // video.
        byte[] trak = box("trak", concat(box("tkhd", tkhd.toByteArray()), box("stsd", concat(new byte[8], box("avc1", new byte[16])))));
        byte[] moov = box("moov", concat(box("mvhd", mvhd.toByteArray()), trak));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // 64 KB of zeros in mdat give the file some size.
        Files.write(file.toPath(), concat(box("ftyp", "isom\0\0\0\0isomavc1".getBytes("US-ASCII")), moov, box("mdat", new byte[64 * 1024])));
        return file;
    }

    private static byte[] box(String type, byte[] payload) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        // The 4-byte size includes the 8-byte header, so a 16-byte payload gives 24.
        data.writeInt(payload.length + 8);
        // writeBytes writes one byte per character, which is enough for these four-letter ASCII
        // types.
        data.writeBytes(type);
        data.write(payload);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part);
        }
        return out.toByteArray();
    }
}
