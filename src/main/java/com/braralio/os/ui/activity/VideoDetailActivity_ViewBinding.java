/*
 * Binds the seven annotated views of VideoDetailActivity to its layout and clears them again. The
 * constructor looks up each id in the source view and assigns it to the matching field.
 * ButterKnife's Utils raises an error if a view is missing or of the wrong type. unbind nulls the
 * same fields and may only run once.
 */
package com.braralio.os.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;
import com.braralio.os.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the binding as cleared.
     */
    private VideoDetailActivity target;

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or is not a
        // JzvdStd.
        target.videoplayer = Utils.castView(Utils.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'"), R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
        target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_type = Utils.castView(Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_size = Utils.castView(Utils.findRequiredView(source, R.id.tv_size, "field 'tv_size'"), R.id.tv_size, "field 'tv_size'", TextView.class);
        target.tv_creater = Utils.castView(Utils.findRequiredView(source, R.id.tv_creater, "field 'tv_creater'"), R.id.tv_creater, "field 'tv_creater'", TextView.class);
        target.tv_create_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'"), R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_done = Utils.castView(Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done'"), R.id.tv_done, "field 'tv_done'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A second unbind call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoplayer = null;
        target.tv_title = null;
        target.tv_type = null;
        target.tv_size = null;
        target.tv_creater = null;
        target.tv_create_time = null;
        target.tv_done = null;
    }
}
