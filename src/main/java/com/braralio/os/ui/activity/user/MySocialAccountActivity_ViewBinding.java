/*
 * Assigns the social account screen's four platform icons and its account list from the inflated
 * layout.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class MySocialAccountActivity_ViewBinding implements Unbinder {
    /**
     * Every lookup throws if the id is missing or the view has the wrong type. The recycler view's
     * layout id is "recyclerview" while its field is mRecyclerView; the quoted name in each call
     * is the field name used in error messages.
     */
    public MySocialAccountActivity_ViewBinding(MySocialAccountActivity mySocialAccountActivity, View view) {
        mySocialAccountActivity.iv_platform_all = Utils.castView(Utils.findRequiredView(view, R.id.iv_platform_all, "field 'iv_platform_all'"), R.id.iv_platform_all, "field 'iv_platform_all'", ImageView.class);
        mySocialAccountActivity.iv_platform_fb = Utils.castView(Utils.findRequiredView(view, R.id.iv_platform_fb, "field 'iv_platform_fb'"), R.id.iv_platform_fb, "field 'iv_platform_fb'", ImageView.class);
        mySocialAccountActivity.iv_platform_tt = Utils.castView(Utils.findRequiredView(view, R.id.iv_platform_tt, "field 'iv_platform_tt'"), R.id.iv_platform_tt, "field 'iv_platform_tt'", ImageView.class);
        mySocialAccountActivity.iv_platform_ins = Utils.castView(Utils.findRequiredView(view, R.id.iv_platform_ins, "field 'iv_platform_ins'"), R.id.iv_platform_ins, "field 'iv_platform_ins'", ImageView.class);
        mySocialAccountActivity.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Releases nothing; the fields stay assigned.
     */
    @Override
    public void unbind() {
    }
}
