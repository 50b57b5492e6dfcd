/*
 * Connects the views of PostEditActivity's layout to that activity's fields and releases them
 * again. The constructor looks up each view by id under the given root view and assigns it,
 * checking the widget class wherever the field is typed more narrowly than View. unbind is meant
 * to be called once afterwards, and it nulls every field the constructor set. Each field name and
 * id must exist on PostEditActivity and in its layout exactly as written, including the spelling
 * schdule, or the lookup fails.
 */
package com.braralio.os.ui.activity.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.braralio.os.R;

import butterknife.internal.Utils;

public class PostEditActivity_ViewBinding implements Unbinder {
    private PostEditActivity target;

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws
     * IllegalStateException. Assignments run in order, so fields bound before the failing one stay
     * set.
     */
    public PostEditActivity_ViewBinding(PostEditActivity target, View source) {
        this.target = target;
        target.mainContent = Utils.castView(Utils.findRequiredView(source, R.id.main_content, "field 'mainContent'"), R.id.main_content, "field 'mainContent'", LinearLayout.class);
        target.iv_add_social_account = Utils.castView(Utils.findRequiredView(source, R.id.iv_add_social_account, "field 'iv_add_social_account'"), R.id.iv_add_social_account, "field 'iv_add_social_account'", ImageView.class);
        // mRecyclerViewPlatform is bound to the recycler_view id rather than to an id matching its
        // field name, so renaming that id in the layout breaks this field alone.
        target.mRecyclerViewPlatform = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerViewPlatform'"), R.id.recycler_view, "field 'mRecyclerViewPlatform'", RecyclerView.class);
        target.mRecyclerViewImage = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view_image, "field 'mRecyclerViewImage'"), R.id.recycler_view_image, "field 'mRecyclerViewImage'", RecyclerView.class);
        // The EditText and Button fields that follow require that class or a subclass at their
        // ids. Swapping the widget in the layout for another class makes castView throw.
        target.et_content = Utils.castView(Utils.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'", EditText.class);
        target.ll_bottom_container = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_container, "field 'll_bottom_container'"), R.id.ll_bottom_container, "field 'll_bottom_container'", LinearLayout.class);
        target.btn_schdule_post = Utils.castView(Utils.findRequiredView(source, R.id.btn_schdule_post, "field 'btn_schdule_post'"), R.id.btn_schdule_post, "field 'btn_schdule_post'", Button.class);
        target.btn_sent_now = Utils.castView(Utils.findRequiredView(source, R.id.btn_sent_now, "field 'btn_sent_now'"), R.id.btn_sent_now, "field 'btn_sent_now'", Button.class);
        target.tv_word_fb = Utils.castView(Utils.findRequiredView(source, R.id.tv_word_fb, "field 'tv_word_fb'"), R.id.tv_word_fb, "field 'tv_word_fb'", TextView.class);
        target.tv_word_tt = Utils.castView(Utils.findRequiredView(source, R.id.tv_word_tt, "field 'tv_word_tt'"), R.id.tv_word_tt, "field 'tv_word_tt'", TextView.class);
        target.tv_word_ins = Utils.castView(Utils.findRequiredView(source, R.id.tv_word_ins, "field 'tv_word_ins'"), R.id.tv_word_ins, "field 'tv_word_ins'", TextView.class);
        // The video views are required like all the others, so they must exist in the layout
        // whether or not they are shown.
        target.rl_video_container = Utils.castView(Utils.findRequiredView(source, R.id.rl_video_container, "field 'rl_video_container'"), R.id.rl_video_container, "field 'rl_video_container'", RelativeLayout.class);
        target.iv_video_thumbnail = Utils.castView(Utils.findRequiredView(source, R.id.iv_video_thumbnail, "field 'iv_video_thumbnail'"), R.id.iv_video_thumbnail, "field 'iv_video_thumbnail'", ImageView.class);
        target.iv_video_delete = Utils.castView(Utils.findRequiredView(source, R.id.iv_video_delete, "field 'iv_video_delete'"), R.id.iv_video_delete, "field 'iv_video_delete'", ImageView.class);
        target.tv_video_duration = Utils.castView(Utils.findRequiredView(source, R.id.tv_video_duration, "field 'tv_video_duration'"), R.id.tv_video_duration, "field 'tv_video_duration'", TextView.class);
        target.et_video_title = Utils.castView(Utils.findRequiredView(source, R.id.et_video_title, "field 'et_video_title'"), R.id.et_video_title, "field 'et_video_title'", EditText.class);
        target.iv_video_edit = Utils.castView(Utils.findRequiredView(source, R.id.iv_video_edit, "field 'iv_video_edit'"), R.id.iv_video_edit, "field 'iv_video_edit'", ImageView.class);
        // view_divide_line and the five lookups from iv_select_image to ll_schdule_post assign a
        // plain View, so the layout may use any view class for those ids.
        target.view_divide_line = Utils.findRequiredView(source, R.id.view_divide_line, "field 'view_divide_line'");
        target.iv_video_error = Utils.castView(Utils.findRequiredView(source, R.id.iv_video_error, "field 'iv_video_error'"), R.id.iv_video_error, "field 'iv_video_error'", ImageView.class);
        target.ll_video_process_progress = Utils.castView(Utils.findRequiredView(source, R.id.ll_video_process_progress, "field 'll_video_process_progress'"), R.id.ll_video_process_progress, "field 'll_video_process_progress'", LinearLayout.class);
        target.iv_select_image = Utils.findRequiredView(source, R.id.iv_select_image, "field 'iv_select_image'");
        target.iv_select_video = Utils.findRequiredView(source, R.id.iv_select_video, "field 'iv_select_video'");
        target.iv_select_video_from_resource = Utils.findRequiredView(source, R.id.iv_select_video_from_resource, "field 'iv_select_video_from_resource'");
        target.btn_sent_now_2 = Utils.findRequiredView(source, R.id.btn_sent_now_2, "field 'btn_sent_now_2'");
        target.ll_schdule_post = Utils.findRequiredView(source, R.id.ll_schdule_post, "field 'll_schdule_post'");
    }

    /**
     * target is set to null before the fields are cleared, so a second call hits the check and
     * throws instead of running twice.
     */
    @Override
    public void unbind() {
        PostEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field the constructor assigned is nulled here, 25 in all. A field added to the
        // constructor needs a matching line here, or the activity keeps that view after unbinding.
        target.mainContent = null;
        target.iv_add_social_account = null;
        target.mRecyclerViewPlatform = null;
        target.mRecyclerViewImage = null;
        target.et_content = null;
        target.ll_bottom_container = null;
        target.btn_schdule_post = null;
        target.btn_sent_now = null;
        target.tv_word_fb = null;
        target.tv_word_tt = null;
        target.tv_word_ins = null;
        target.rl_video_container = null;
        target.iv_video_thumbnail = null;
        target.iv_video_delete = null;
        target.tv_video_duration = null;
        target.et_video_title = null;
        target.iv_video_edit = null;
        target.view_divide_line = null;
        target.iv_video_error = null;
        target.ll_video_process_progress = null;
        target.iv_select_image = null;
        target.iv_select_video = null;
        target.iv_select_video_from_resource = null;
        target.btn_sent_now_2 = null;
        target.ll_schdule_post = null;
    }
}
