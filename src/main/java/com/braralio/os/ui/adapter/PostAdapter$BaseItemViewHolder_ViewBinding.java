/*
 * Binds the eleven views that every post row shares into a PostAdapter.BaseItemViewHolder. The
 * image, grid and video row bindings extend this class and call this constructor first, so these
 * shared fields are set before their own. Each lookup throws if the id is absent from the row
 * layout or the view has another type.
 */
package com.braralio.os.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.braralio.os.R;
import com.braralio.os.widget.ExpandableTextView;

import butterknife.internal.Utils;

public class PostAdapter$BaseItemViewHolder_ViewBinding implements Unbinder {
    public PostAdapter$BaseItemViewHolder_ViewBinding(PostAdapter.BaseItemViewHolder holder, View view) {
        super();
        holder.iv_avatar = Utils.castView(Utils.findRequiredView(view, R.id.iv_avatar, "field \'iv_avatar\'"), R.id.iv_avatar, "field \'iv_avatar\'", ImageView.class);
        holder.iv_platform = Utils.castView(Utils.findRequiredView(view, R.id.iv_platform, "field \'iv_platform\'"), R.id.iv_platform, "field \'iv_platform\'", ImageView.class);
        holder.tv_name = Utils.castView(Utils.findRequiredView(view, R.id.tv_name, "field \'tv_name\'"), R.id.tv_name, "field \'tv_name\'", TextView.class);
        holder.tv_username = Utils.castView(Utils.findRequiredView(view, R.id.tv_username, "field \'tv_username\'"), R.id.tv_username, "field \'tv_username\'", TextView.class);
        holder.ll_status = Utils.castView(Utils.findRequiredView(view, R.id.ll_status, "field \'ll_status\'"), R.id.ll_status, "field \'ll_status\'", LinearLayout.class);
        // view_status and view_line are kept as plain View with no cast, so any view type carrying
        // these ids is accepted.
        holder.view_status = Utils.findRequiredView(view, R.id.view_status, "field \'view_status\'");
        holder.tv_status = Utils.castView(Utils.findRequiredView(view, R.id.tv_status, "field \'tv_status\'"), R.id.tv_status, "field \'tv_status\'", TextView.class);
        holder.iv_more = Utils.castView(Utils.findRequiredView(view, R.id.iv_more, "field \'iv_more\'"), R.id.iv_more, "field \'iv_more\'", ImageView.class);
        holder.view_line = Utils.findRequiredView(view, R.id.view_line, "field \'view_line\'");
        // tv_content must be the app's ExpandableTextView; a plain TextView with this id fails the
        // cast.
        holder.tv_content = Utils.castView(Utils.findRequiredView(view, R.id.tv_content, "field \'tv_content\'"), R.id.tv_content, "field \'tv_content\'", ExpandableTextView.class);
        holder.tv_time = Utils.castView(Utils.findRequiredView(view, R.id.tv_time, "field \'tv_time\'"), R.id.tv_time, "field \'tv_time\'", TextView.class);
    }

    /**
     * Releases nothing, so holders keep their view references while they are reused.
     */
    @Override
    public void unbind() {
    }
}
