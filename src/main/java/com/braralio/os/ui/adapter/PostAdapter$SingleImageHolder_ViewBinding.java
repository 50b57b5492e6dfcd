/*
 * Binds the single-image row by filling the shared post views through the parent binding and then
 * iv_pic, which must exist as an ImageView.
 */
package com.braralio.os.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;
import com.braralio.os.R;

public class PostAdapter$SingleImageHolder_ViewBinding extends PostAdapter$BaseItemViewHolder_ViewBinding {
    public PostAdapter$SingleImageHolder_ViewBinding(PostAdapter.SingleImageHolder holder, View view) {
        super(holder, view);
        holder.iv_pic = Utils.castView(Utils.findRequiredView(view, R.id.iv_pic, "field \'iv_pic\'"), R.id.iv_pic, "field \'iv_pic\'", ImageView.class);
    }
}
