/*
 * Fills the image disk cache with one file of known size and checks that the settings screen
 * reports that size. It then clears the cache through the confirmation dialog and expects both the
 * label and the folder to end up empty.
 */
package com.braralio.os.settings;

import android.os.Environment;
import android.widget.TextView;

import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.user.SettingActivity;
import com.bumptech.glide.Glide;

import app.ui.CustomDialog;
import lib.common.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

public class ClearCacheTest extends StandInTest {

    @Test
    public void clearingTheCacheEmptiesTheFolderAndTheLabel() throws Exception {
        // With storage available the app's Glide module puts the cache on external storage,
        // where the settings screen measures it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Dropping any Glide instance built earlier makes the next use read the mounted-storage
        // state again, so the cache resolves to the folder seeded below.
        Glide.tearDown();
        File folder = new File(ApiClient.getCacheDir(RuntimeEnvironment.getApplication()), "image_manager_disk_cache");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "cached.0"))) {
            // 1572864 bytes is 1.5 × 1048576, which the screen is expected to print as "1.5M".
            out.write(new byte[1572864]);
        }

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView label = activity.tv_cache;
        // The size label is filled in later, so it is polled rather than read right after setup.
        waitFor(() -> "1.5M".equals(label.getText().toString()));

        activity.ll_clear_cache.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveView.performClick();

        waitFor(() -> "0M".equals(label.getText().toString()));
        File[] left = folder.listFiles();
        // listFiles returns null when the folder itself was removed, and that case also counts as
        // emptied.
        assertEquals(0, left == null ? 0 : left.length);
    }
}
