/*
 * Binds the layout's views into the fields of BaseFiltrateSocialAccountActivity. It looks up each
 * view by resource id and casts it to the field's type where needed. The four platform icons
 * become ImageViews, the selected count a TextView and the list a RecyclerView. The back and OK
 * controls stay plain Views. The unbind step releases nothing.
 */
package com.braralio.os.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class BaseFiltrateSocialAccountActivity_ViewBinding implements Unbinder {
    /**
     * Butter Knife's findRequiredView fails with an error naming the quoted field if the id is
     * absent from view. castView does the same if the found view is not of the given class.
     */
    public BaseFiltrateSocialAccountActivity_ViewBinding(BaseFiltrateSocialAccountActivity baseFiltrateSocialAccountActivity, View view) {
        baseFiltrateSocialAccountActivity.iv_platform_all = Utils.castView(Utils.findRequiredView(view, R.id.iv_platform_all, "field 'iv_platform_all'"), R.id.iv_platform_all, "field 'iv_platform_all'", ImageView.class);
        baseFiltrateSocialAccountActivity.iv_platform_fb = Utils.castView(Utils.findRequiredView(view, R.id.iv_platform_fb, "field 'iv_platform_fb'"), R.id.iv_platform_fb, "field 'iv_platform_fb'", ImageView.class);
        baseFiltrateSocialAccountActivity.iv_platform_tt = Utils.castView(Utils.findRequiredView(view, R.id.iv_platform_tt, "field 'iv_platform_tt'"), R.id.iv_platform_tt, "field 'iv_platform_tt'", ImageView.class);
        baseFiltrateSocialAccountActivity.iv_platform_ins = Utils.castView(Utils.findRequiredView(view, R.id.iv_platform_ins, "field 'iv_platform_ins'"), R.id.iv_platform_ins, "field 'iv_platform_ins'", ImageView.class);
        baseFiltrateSocialAccountActivity.tv_selected_num = Utils.castView(Utils.findRequiredView(view, R.id.tv_selected_num, "field 'tv_selected_num'"), R.id.tv_selected_num, "field 'tv_selected_num'", TextView.class);
        baseFiltrateSocialAccountActivity.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        baseFiltrateSocialAccountActivity.view_back = Utils.findRequiredView(view, R.id.view_back, "field 'view_back'");
        baseFiltrateSocialAccountActivity.tv_ok = Utils.findRequiredView(view, R.id.tv_ok, "field 'tv_ok'");
    }

    @Override
    public void unbind() {
    }
}
