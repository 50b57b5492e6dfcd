/*
 * Fills every view field of FiltrateActivity by looking up its id under the given root view. Each
 * lookup uses ButterKnife's Utils.findRequiredView, which fails with an error naming the field
 * when the id is missing from the layout. castView then checks the view's type. No click listeners
 * are attached here; FiltrateActivity sets them in initViews.
 */
package com.braralio.os.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braralio.os.R;

public class FiltrateActivity_ViewBinding implements Unbinder {
	
	/**
	 * Each quoted string only describes the field in the error message; the id is what decides
	 * which view is found.
	 */
	public FiltrateActivity_ViewBinding(FiltrateActivity activity, View view) {
		activity.tv_post_type_0 = Utils.castView(
		        Utils.findRequiredView(view, R.id.tv_post_type_0, "field 'tv_post_type_0'"),
		        R.id.tv_post_type_0, "field 'tv_post_type_0'", TextView.class);

        activity.tv_post_type_1 = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_post_type_1, "field 'tv_post_type_1'"),
                R.id.tv_post_type_1, "field 'tv_post_type_1'", TextView.class);

        activity.tv_post_type_2 = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_post_type_2, "field 'tv_post_type_2'"),
                R.id.tv_post_type_2, "field 'tv_post_type_2'", TextView.class);

        activity.tv_post_type_3 = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_post_type_3, "field 'tv_post_type_3'"),
                R.id.tv_post_type_3, "field 'tv_post_type_3'", TextView.class);

        activity.tv_post_type_4 = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_post_type_4, "field 'tv_post_type_4'"),
                R.id.tv_post_type_4, "field 'tv_post_type_4'", TextView.class);
        
        // The status views are required even though FiltrateActivity hides or shows them by mode,
        // so both layouts need these ids.
        activity.tv_status_title = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_status_title, "field 'tv_status_title'"),
                R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
        
        activity.ll_status_0 = Utils.castView(
                Utils.findRequiredView(view, R.id.ll_status_0, "field 'll_status_0'"),
                R.id.ll_status_0, "field 'll_status_0'", LinearLayout.class);
        
        activity.ll_status_1 = Utils.castView(
                Utils.findRequiredView(view, R.id.ll_status_1, "field 'll_status_1'"),
                R.id.ll_status_1, "field 'll_status_1'", LinearLayout.class);
        
        // view_status is declared as a plain View, so it needs no castView step.
        activity.view_status = Utils.findRequiredView(view, R.id.view_status, "field 'view_status'");
        
        activity.tv_post_status_0 = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_post_status_0, "field 'tv_post_status_0'"),
                R.id.tv_post_status_0, "field 'tv_post_status_0'", TextView.class);

        activity.tv_post_status_1 = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_post_status_1, "field 'tv_post_status_1'"),
                R.id.tv_post_status_1, "field 'tv_post_status_1'", TextView.class);

        activity.tv_post_status_2 = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_post_status_2, "field 'tv_post_status_2'"),
                R.id.tv_post_status_2, "field 'tv_post_status_2'", TextView.class);

        activity.tv_post_status_3 = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_post_status_3, "field 'tv_post_status_3'"),
                R.id.tv_post_status_3, "field 'tv_post_status_3'", TextView.class);
        
        // The creator tile and its avatar and name are looked up separately, because
        // updateCreatedByView fills the children directly.
        activity.ll_created_by = Utils.castView(
                Utils.findRequiredView(view, R.id.ll_created_by, "field 'll_created_by'"),
                R.id.ll_created_by, "field 'll_created_by'", LinearLayout.class);
        activity.iv_created_by_avatar = Utils.castView(
                Utils.findRequiredView(view, R.id.iv_created_by_avatar, "field 'iv_created_by_avatar'"),
                R.id.iv_created_by_avatar, "field 'iv_created_by_avatar'", ImageView.class);
        activity.tv_created_by_name = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_created_by_name, "field 'tv_created_by_name'"),
                R.id.tv_created_by_name, "field 'tv_created_by_name'", TextView.class);
		
		// The layout must contain rl_social_account or binding fails; the result is kept only in a
		// local.
		RelativeLayout rl_social_account = Utils.castView(
				Utils.findRequiredView(view, R.id.rl_social_account, "field 'rl_social_account'"),
				R.id.rl_social_account, "field 'rl_social_account'", RelativeLayout.class);
		activity.mRecyclerView2 = Utils.castView(
		        Utils.findRequiredView(view, R.id.mRecyclerView2, "field 'mRecyclerView2'"),
		        R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);

        // These fields are plain Views used only as click targets, so no type check is applied.
        activity.ll_reset = Utils.findRequiredView(view, R.id.ll_reset, "field 'll_reset'");
        activity.tv_more_1 = Utils.findRequiredView(view, R.id.tv_more_1, "field 'tv_more_1'");
        activity.tv_more_2 = Utils.findRequiredView(view, R.id.tv_more_2, "field 'tv_more_2'");
        activity.view_back = Utils.findRequiredView(view, R.id.view_back, "field 'view_back'");
        activity.btn_ok = Utils.findRequiredView(view, R.id.btn_ok, "field 'btn_ok'");
	}

	/**
	 * All bound fields stay set after unbind.
	 */
	@Override
	public void unbind() {
		
	}
}
