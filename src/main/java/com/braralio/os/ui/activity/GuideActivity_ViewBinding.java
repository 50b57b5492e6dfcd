package com.braralio.os.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity_ViewBinding(GuideActivity guideActivity, View view) {
        guideActivity.mViewPager = Utils.castView(Utils.findRequiredView(view, 2131231498, "field 'mViewPager'"), 2131231498, "field 'mViewPager'", ViewPager.class);
        guideActivity.ll_dot_1 = Utils.castView(Utils.findRequiredView(view, 2131231082, "field 'll_dot_1'"), 2131231082, "field 'll_dot_1'", LinearLayout.class);
        guideActivity.ll_dot_2 = Utils.castView(Utils.findRequiredView(view, 2131231083, "field 'll_dot_2'"), 2131231083, "field 'll_dot_2'", LinearLayout.class);
        guideActivity.btn_login = Utils.castView(Utils.findRequiredView(view, 2131230835, "field 'btn_login'"), 2131230835, "field 'btn_login'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
