/*
 * Assigns SchdulePostActivity's three row containers, three time labels and send button from the
 * given root view, and unbind nulls them again. Rows and labels are checked against LinearLayout
 * and TextView. A missing id or a mismatched class throws IllegalStateException, and fields bound
 * before the failure stay set.
 */
package com.braralio.os.ui.activity.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.braralio.os.R;

import butterknife.internal.Utils;

public class SchdulePostActivity_ViewBinding implements Unbinder {
    private SchdulePostActivity target;

    public SchdulePostActivity_ViewBinding(SchdulePostActivity target, View source) {
        this.target = target;
        target.ll_fb = Utils.castView(Utils.findRequiredView(source, R.id.ll_fb, "field 'll_fb'"), R.id.ll_fb, "field 'll_fb'", LinearLayout.class);
        target.ll_tt = Utils.castView(Utils.findRequiredView(source, R.id.ll_tt, "field 'll_tt'"), R.id.ll_tt, "field 'll_tt'", LinearLayout.class);
        target.ll_ins = Utils.castView(Utils.findRequiredView(source, R.id.ll_ins, "field 'll_ins'"), R.id.ll_ins, "field 'll_ins'", LinearLayout.class);
        target.tv_fb_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_fb_time, "field 'tv_fb_time'"), R.id.tv_fb_time, "field 'tv_fb_time'", TextView.class);
        target.tv_tt_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_tt_time, "field 'tv_tt_time'"), R.id.tv_tt_time, "field 'tv_tt_time'", TextView.class);
        target.tv_ins_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_ins_time, "field 'tv_ins_time'"), R.id.tv_ins_time, "field 'tv_ins_time'", TextView.class);
        // btn_send is typed View on the activity, so any view class at this id is accepted without
        // a cast.
        target.btn_send = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    }

    @Override
    public void unbind() {
        SchdulePostActivity target = this.target;
        // Clearing target first makes any later unbind throw. The seven fields are then nulled so
        // the activity stops holding its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_fb = null;
        target.ll_tt = null;
        target.ll_ins = null;
        target.tv_fb_time = null;
        target.tv_tt_time = null;
        target.tv_ins_time = null;
        target.btn_send = null;
    }
}
