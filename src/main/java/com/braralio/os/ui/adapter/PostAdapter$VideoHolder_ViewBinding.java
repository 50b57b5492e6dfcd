/*
 * Binds the video row: after the parent binding fills the shared post views, it adds the
 * container, preview image and duration text that PostAdapter hides or fills for each post.
 */
package com.braralio.os.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;
import com.braralio.os.R;

public class PostAdapter$VideoHolder_ViewBinding extends PostAdapter$BaseItemViewHolder_ViewBinding {
    public PostAdapter$VideoHolder_ViewBinding(PostAdapter.VideoHolder holder, View view) {
        super(holder, view);
        // Each lookup throws when the video layout lacks the id or holds a different view type.
        holder.rl_container = Utils.castView(Utils.findRequiredView(view, R.id.rl_container, "field \'rl_container\'"), R.id.rl_container, "field \'rl_container\'", RelativeLayout.class);
        holder.iv_pic = Utils.castView(Utils.findRequiredView(view, R.id.iv_pic, "field \'iv_pic\'"), R.id.iv_pic, "field \'iv_pic\'", ImageView.class);
        holder.tv_duration = Utils.castView(Utils.findRequiredView(view, R.id.tv_duration, "field \'tv_duration\'"), R.id.tv_duration, "field \'tv_duration\'", TextView.class);
    }
}
