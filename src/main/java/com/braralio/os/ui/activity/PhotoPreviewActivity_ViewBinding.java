package com.braralio.os.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity photoPreviewActivity, View view) {
        photoPreviewActivity.mViewPager = Utils.castView(Utils.findRequiredView(view, 2131231498, "field 'mViewPager'"), 2131231498, "field 'mViewPager'", ViewPager.class);
        photoPreviewActivity.tv_hint = Utils.castView(Utils.findRequiredView(view, 2131231406, "field 'tv_hint'"), 2131231406, "field 'tv_hint'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
