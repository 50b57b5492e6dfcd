/*
 * Assigns VideoFiltrateActivity's sort labels, navigation and action views, and created-by row
 * with its avatar and name, from the given root view, and unbind nulls them again. Sort labels and
 * the name are checked against TextView, the row against LinearLayout and the avatar against
 * ImageView. A missing id or a mismatched class throws IllegalStateException.
 */
package com.braralio.os.ui.activity.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.braralio.os.R;

import butterknife.internal.Utils;

public class VideoFiltrateActivity_ViewBinding implements Unbinder {
    private VideoFiltrateActivity target;

    public VideoFiltrateActivity_ViewBinding(VideoFiltrateActivity target, View source) {
        this.target = target;
        target.tv_sort_0 = Utils.castView(Utils.findRequiredView(source, R.id.tv_sort_0, "field 'tv_sort_0'"), R.id.tv_sort_0, "field 'tv_sort_0'", TextView.class);
        target.tv_sort_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_sort_1, "field 'tv_sort_1'"), R.id.tv_sort_1, "field 'tv_sort_1'", TextView.class);
        // These four fields are typed View on the activity, so they take no cast. Any view class
        // at these ids is accepted.
        target.view_back = Utils.findRequiredView(source, R.id.view_back, "field 'view_back'");
        target.ll_reset = Utils.findRequiredView(source, R.id.ll_reset, "field 'll_reset'");
        target.tv_more_1 = Utils.findRequiredView(source, R.id.tv_more_1, "field 'tv_more_1'");
        target.btn_ok = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
        target.ll_created_by = Utils.castView(Utils.findRequiredView(source, R.id.ll_created_by, "field 'll_created_by'"), R.id.ll_created_by, "field 'll_created_by'", LinearLayout.class);
        target.iv_created_by_avatar = Utils.castView(Utils.findRequiredView(source, R.id.iv_created_by_avatar, "field 'iv_created_by_avatar'"), R.id.iv_created_by_avatar, "field 'iv_created_by_avatar'", ImageView.class);
        target.tv_created_by_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_created_by_name, "field 'tv_created_by_name'"), R.id.tv_created_by_name, "field 'tv_created_by_name'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoFiltrateActivity target = this.target;
        // Clearing target first makes a second unbind throw. The nine fields are then nulled so
        // the activity stops holding its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_sort_0 = null;
        target.tv_sort_1 = null;
        target.view_back = null;
        target.ll_reset = null;
        target.tv_more_1 = null;
        target.btn_ok = null;
        target.ll_created_by = null;
        target.iv_created_by_avatar = null;
        target.tv_created_by_name = null;
    }
}
