package com.braralio.os.media;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.PhotoPreviewActivity;

import app.post.adapter.PhotoPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhotoPreviewActivityTest extends StandInTest {
    @Test
    public void opensAtTheTappedPhotoAndATapCloses() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        for (String name : Arrays.asList("a", "b", "c", "d")) {
            photos.add(server.baseUrl() + "/photos/" + name + ".jpg");
        }
        // As the post list's photo grid opens it for the third photo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("list", photos);
        intent.putExtra("position", 2);
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        waitFor(() -> ((PhotoPagerAdapter) activity.mViewPager.getAdapter()).views.containsKey(2));

        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertEquals("3/4", activity.tv_hint.getText().toString());
        activity.mViewPager.setCurrentItem(3);
        assertEquals("4/4", activity.tv_hint.getText().toString());

        ((PhotoPagerAdapter) activity.mViewPager.getAdapter()).views.get(3).performClick();
        assertTrue(activity.isFinishing());
    }
}
