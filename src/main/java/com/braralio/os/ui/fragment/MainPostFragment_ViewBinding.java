package com.braralio.os.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 历史、计划
 */
public class MainPostFragment_ViewBinding implements Unbinder {

    /**
     * Binding throws if any of these ids is missing from the layout. The two menu views are plain
     * Views, so they need no cast.
     */
    public MainPostFragment_ViewBinding(MainPostFragment target, View source) {
        target.magicIndicator = Utils.castView(Utils.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'"), R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.iv_account_menu = Utils.findRequiredView(source, R.id.iv_account_menu, "field 'iv_account_menu'");
        target.ib_publish = Utils.findRequiredView(source, R.id.ib_publish, "field 'ib_publish'");
    }

    @Override
    public void unbind() {
    }
}
