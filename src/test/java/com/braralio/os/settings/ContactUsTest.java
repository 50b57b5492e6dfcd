/*
 * Checks the long press on the QR image. The activity first asks for storage permission and saves
 * the image through MediaStore only after the permission is granted. Below API 29 it asks for
 * write access instead of read access.
 */
package com.braralio.os.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.user.ContactUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactUsTest extends StandInTest {

    @Test
    public void aLongPressSavesTheQrImageOnceStorageIsGranted() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};

        activity.iv_webchat.performLongClick();
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Before the grant, the long press only requests the permission; no MediaStore row has
        // been inserted.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());

        // Robolectric shows no permission prompt. The grant is therefore set on the application
        // shadow, and the result callback is called directly with request code 11.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(11, storage, new int[]{PackageManager.PERMISSION_GRANTED});

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // Exactly one image row is inserted into external images, and its display name starts with
        // "sampleapp_wechat_".
        assertTrue(inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("sampleapp_wechat_"));
    }

    @Test
    public void belowAndroid10TheSaveAsksForWriteAccess() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to P (API 28) by reflection. It is put back in finally so that later
        // tests see the real level even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            activity.iv_webchat.performLongClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
