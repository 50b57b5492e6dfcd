package com.braralio.os.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braralio.os.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity photoPreviewActivity, View view) {
        photoPreviewActivity.mViewPager = Utils.castView(Utils.findRequiredView(view, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        photoPreviewActivity.tv_hint = Utils.castView(Utils.findRequiredView(view, R.id.tv_hint, "field 'tv_hint'"), R.id.tv_hint, "field 'tv_hint'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
