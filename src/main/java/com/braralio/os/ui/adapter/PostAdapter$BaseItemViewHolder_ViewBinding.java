package com.braralio.os.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.braralio.os.widget.ExpandableTextView;

import butterknife.internal.Utils;

/**
 * Binds the views shared by all post rows. view_status and view_line are plain Views, so they are
 * assigned without the class argument used for the other fields. Subclass bindings call this
 * first.
 */
public class PostAdapter$BaseItemViewHolder_ViewBinding implements Unbinder {
    public PostAdapter$BaseItemViewHolder_ViewBinding(PostAdapter.BaseItemViewHolder holder, View view) {
        super();
        holder.iv_avatar = Utils.castView(Utils.findRequiredView(view, 2131231008, "field \'iv_avatar\'"), 2131231008, "field \'iv_avatar\'", ImageView.class);
        holder.iv_platform = Utils.castView(Utils.findRequiredView(view, 2131231024, "field \'iv_platform\'"), 2131231024, "field \'iv_platform\'", ImageView.class);
        holder.tv_name = Utils.castView(Utils.findRequiredView(view, 2131231418, "field \'tv_name\'"), 2131231418, "field \'tv_name\'", TextView.class);
        holder.tv_username = Utils.castView(Utils.findRequiredView(view, 2131231467, "field \'tv_username\'"), 2131231467, "field \'tv_username\'", TextView.class);
        holder.ll_status = Utils.castView(Utils.findRequiredView(view, 2131231093, "field \'ll_status\'"), 2131231093, "field \'ll_status\'", LinearLayout.class);
        holder.view_status = Utils.findRequiredView(view, 2131231493, "field \'view_status\'");
        holder.tv_status = Utils.castView(Utils.findRequiredView(view, 2131231450, "field \'tv_status\'"), 2131231450, "field \'tv_status\'", TextView.class);
        holder.iv_more = Utils.castView(Utils.findRequiredView(view, 2131231020, "field \'iv_more\'"), 2131231020, "field \'iv_more\'", ImageView.class);
        holder.view_line = Utils.findRequiredView(view, 2131231489, "field \'view_line\'");
        holder.tv_content = Utils.castView(Utils.findRequiredView(view, 2131231380, "field \'tv_content\'"), 2131231380, "field \'tv_content\'", ExpandableTextView.class);
        holder.tv_time = Utils.castView(Utils.findRequiredView(view, 2131231459, "field \'tv_time\'"), 2131231459, "field \'tv_time\'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
