/*
 * Drives the post editor's photo flow end to end against the test server. pick answers the image
 * picker that the editor starts with a list of file paths, then waits for the checks. The tests
 * then read back the uploaded objects by key, the per-platform checks in editor.imageList, the
 * grid rows, and the post the server stored on publish. The images are written with ImageIO into
 * the app's cache directory: noise makes a large JPEG that barely compresses, and image makes a
 * small, mostly black one, so their sizes are predictable.
 */
package com.braralio.os.compose;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.model.PostEditImageModel;
import com.braralio.os.media.DeviceMediaStore;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.RequestConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 10: pick, compress, upload, check and publish photos. */
public class ComposePhotoTest extends EditorTestBase {

    @Test
    public void twoPickedImagesAreCompressedUploadedAndShownWithTheirChecks() throws Exception {
        openEditor("facebook");
        // Above the compressor's 5120 KB it is scaled and written again; the small one is kept.
        File wide = noise("wide.jpg", 3000, 2000);
        // Guards the premise: if the noise file were not over the limit, the compression path
        // would not be exercised.
        assertTrue(wide.length() > 5120 * 1024);
        File tall = image("tall.png", 300, 1000);
        pick(wide, tall);

        // There is one key per picked file, in the order the files were picked.
        assertEquals(2, editor.uploadedKeys.size());
        byte[] compressed = stored(editor.uploadedKeys.get(0));
        // The compressed bytes must be non-empty and less than a quarter of the 3000 by 2000
        // original.
        assertTrue(compressed.length > 0 && compressed.length < wide.length() / 4);
        // The small PNG is uploaded unchanged, byte for byte.
        assertArrayEquals(Files.readAllBytes(tall.toPath()), stored(editor.uploadedKeys.get(1)));
        PostEditImageModel first = editor.imageList.get(0);
        PostEditImageModel second = editor.imageList.get(1);
        // The 3000 by 2000 image passes the Facebook check cleanly. The 300 by 1000 one gets only
        // a proportion warning there, and a width error among its Instagram errors.
        assertTrue(!first.getCheckInfo().getFb().hasError() && !first.getCheckInfo().getFb().hasWarning());
        assertEquals(Arrays.asList("proportion"), second.getCheckInfo().getFb().getListWarning());
        assertTrue(second.getCheckInfo().getIns().getListError().contains("width"));

        RecyclerView grid = editor.mRecyclerViewImage;
        // Measures and lays out the grid at 1080 by 1920 so its rows exist as children to inspect.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getChildCount());
        // The status icon stays hidden for the row whose checks found nothing and shows for the
        // row with a warning and an error.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.status_icon).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.status_icon).getVisibility());

        // A second tap on a row already being removed removes nothing more.
        View delete = grid.getChildAt(0).findViewById(R.id.delete_button);
        delete.performClick();
        delete.performClick();
        assertEquals(Arrays.asList(second), editor.imageList);
    }

    @Test
    public void anOversizeGifIsDroppedWithItsWarning() throws Exception {
        openEditor("facebook");
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.gif");
        // The GIF89a signature makes the file read as a GIF; the rest of the file is zeros.
        byte[] header = "GIF89a".getBytes("US-ASCII");
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write(header);
            // Eleven megabytes of padding make the file oversize for the editor.
            out.write(new byte[11 * 1024 * 1024]);
        }
        ShadowActivity.IntentForResult started = clickForResult(editor.iv_select_image);
        Intent data = new Intent();
        // Answers the picker's request directly, putting the path under the same select_result key
        // that pick uses.
        data.putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(gif.getAbsolutePath())));
        answer(started, data);
        // One pass of the main looper lets the editor handle the result and show its dialog.
        waitFor(() -> true);

        assertTrue(latestDialogText().contains(editor.getString(R.string.ac2_dialog_message_rule_4)));
        assertTrue(editor.imageList.isEmpty());
        // uploadedKeys may still be null when nothing was ever uploaded.
        assertTrue(editor.uploadedKeys == null || editor.uploadedKeys.isEmpty());
    }

    @Test
    public void photosPublishedToAPageReachAddWithTheirUrls() throws Exception {
        openEditor("facebook");
        pick(image("one.jpg", 1200, 900), image("two.jpg", 1000, 1000));
        editor.et_content.setText("Two photos");
        editor.btn_sent_now_2.performClick();
        // Publishing finishes the editor, so isFinishing marks that the publish step completed.
        waitFor(() -> editor.isFinishing());

        // The server appends posts, so the last one is the post just published.
        JsonObject post = posts().get(posts().size() - 1);
        // Photo posts carry material_type 2, where text posts carry 1 and video posts 3 in the
        // other editor tests.
        assertEquals(2, post.get("material_type").getAsInt());
        JsonArray resource = post.getAsJsonArray("resource");
        assertEquals(2, resource.size());
        // Each resource is the uploaded key under the files host, in the order the photos were
        // picked.
        assertEquals("https://files.example/" + editor.uploadedKeys.get(0), resource.get(0).getAsString());
        assertEquals("https://files.example/" + editor.uploadedKeys.get(1), resource.get(1).getAsString());
    }

    @Test
    public void wideInstagramPhotosKeepTheirResizeUrlsWhole() throws Exception {
        openEditor("instagram");
        pick(image("w1.jpg", 1600, 1200), image("w2.jpg", 1600, 1200));
        editor.btn_sent_now_2.performClick();
        waitFor(() -> editor.isFinishing());

        JsonArray resource = posts().get(posts().size() - 1).getAsJsonArray("resource");
        assertEquals(2, resource.size());
        for (int i = 0; i < 2; i++) {
            // For Instagram each URL keeps its query with the resize to width 1440 intact, with
            // nothing cut off at the comma or the question mark.
            assertEquals("https://files.example/" + editor.uploadedKeys.get(i) + "?x-oss-process=image/resize,w_1440,m_lfit",
                    resource.get(i).getAsString());
        }
    }

    @Test
    public void eachOpeningOfThePickerListsTheDevicesImagesAsTheyAreNow() throws Exception {
        // Registers DeviceMediaStore under the MediaStore authority, so the inserts below and the
        // picker's queries both go to it.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        // A row without a path is left out.
        ContentValues noPath = new ContentValues();
        noPath.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, noPath);
        openEditor("facebook");
        // Only one image is listed although two rows exist; the row without a path is the one left
        // out.
        assertEquals(1, openPickerAfterTaking(image("first.jpg", 400, 400)).images.size());
        Thread.sleep(600);
        assertEquals(2, openPickerAfterTaking(image("second.jpg", 400, 400)).images.size());
    }

    /** Adds the photo to the device's media store, then opens the picker from the editor. */
    private ImageSelectorActivity openPickerAfterTaking(File photo) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        // DATE_ADDED is in seconds, hence the division by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ShadowActivity.IntentForResult started = clickForResult(editor.iv_select_image);
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, started.intent).setup().get();
        // The picker fills its list after it is set up, so the test waits until the list is
        // non-empty.
        waitFor(() -> !picker.images.isEmpty());
        return picker;
    }

    /** Picks the files through the image picker the editor starts, and waits for their checks. */
    private void pick(File... files) throws Exception {
        ShadowActivity.IntentForResult started = clickForResult(editor.iv_select_image);
        // Checks that the editor opened the picker and allows up to 10 images per pick.
        assertEquals(ImageSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        RequestConfig config = started.intent.getParcelableExtra("key_config");
        assertEquals(10, config.maxSelectCount);
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        answer(started, data);
        // Waits until every file has an entry and the last entry has its Facebook check.
        waitFor(() -> editor.imageList.size() == files.length && editor.imageList.get(files.length - 1).getCheckInfo().getFb() != null);
    }

    /** A JPEG of noise at full quality, so it is large. */
    private static File noise(String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Seeded with 1, so the same pixels come out on every run.
        Random random = new Random(1);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // A random color in every pixel leaves the JPEG encoder little to compress, so the
                // file is large.
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        // ImageIO accepts setCompressionQuality only in MODE_EXPLICIT; quality 1 keeps the file as
        // large as possible.
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(1f);
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
        }
        return file;
    }

    private static File image(String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Only every tenth pixel in each direction is colored and the rest stay black, so the file
        // stays small. For example, the pixel at (10, 20) gets 10 * 31 + 20 * 17 = 650.
        for (int x = 0; x < width; x += 10) {
            for (int y = 0; y < height; y += 10) {
                image.setRGB(x, y, x * 31 + y * 17);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The format follows the extension: .png writes PNG, and anything else writes JPEG.
        ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", file);
        return file;
    }

    /** The object the stand-in's store returns for the key. */
    private byte[] stored(String key) throws Exception {
        // Fetches the object stored under the key from the server's media-bucket path.
        try (InputStream in = new URL(server.baseUrl() + "/media-bucket/" + key).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        }
    }
}
