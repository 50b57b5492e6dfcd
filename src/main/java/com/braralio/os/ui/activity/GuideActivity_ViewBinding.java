package com.braralio.os.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braralio.os.R;

public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity_ViewBinding(GuideActivity guideActivity, View view) {
        guideActivity.mViewPager = Utils.castView(Utils.findRequiredView(view, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        guideActivity.ll_dot_1 = Utils.castView(Utils.findRequiredView(view, R.id.ll_dot_1, "field 'll_dot_1'"), R.id.ll_dot_1, "field 'll_dot_1'", LinearLayout.class);
        guideActivity.ll_dot_2 = Utils.castView(Utils.findRequiredView(view, R.id.ll_dot_2, "field 'll_dot_2'"), R.id.ll_dot_2, "field 'll_dot_2'", LinearLayout.class);
        guideActivity.btn_login = Utils.castView(Utils.findRequiredView(view, R.id.btn_login, "field 'btn_login'"), R.id.btn_login, "field 'btn_login'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
