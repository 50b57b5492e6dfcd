package com.braralio.os.media;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.StandInTest;
import com.braralio.os.ui.activity.PhotoPreviewActivity;

import app.post.adapter.PhotoGridAdapter;
import app.post.adapter.PhotoPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoPreviewActivityTest extends StandInTest {
    @Test
    public void opensAtTheTappedPhotoAndATapCloses() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        for (String name : Arrays.asList("a", "b", "c", "d")) {
            photos.add(server.baseUrl() + "/photos/" + name + ".jpg");
        }
        // A post's photo grid; four photos leave the third cell blank, so the fourth cell is photo 3.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 3));
        grid.setAdapter(new PhotoGridAdapter(host, photos));
        host.setContentView(grid);
        waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
        ((PhotoGridAdapter.PhotoViewHolder) grid.findViewHolderForAdapterPosition(3)).thumbnail.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();

        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        PhotoPagerAdapter pages = (PhotoPagerAdapter) activity.mViewPager.getAdapter();
        waitFor(() -> pages.views.containsKey(2));
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertEquals("3/4", activity.tv_hint.getText().toString());
        activity.mViewPager.setCurrentItem(3);
        assertEquals("4/4", activity.tv_hint.getText().toString());

        pages.views.get(3).performClick();
        assertTrue(activity.isFinishing());
    }
}
