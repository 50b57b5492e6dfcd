package com.braralio.os.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

/**
 * Binds the shared row views through super first, then adds the nested grid RecyclerView.
 */
public class PostAdapter$MoreImageHolder_ViewBinding extends PostAdapter$BaseItemViewHolder_ViewBinding {
    public PostAdapter$MoreImageHolder_ViewBinding(PostAdapter.MoreImageHolder holder, View view) {
        super(holder, view);
        holder.recyclerview = Utils.castView(Utils.findRequiredView(view, 2131231214, "field \'recyclerview\'"), 2131231214, "field \'recyclerview\'", RecyclerView.class);
    }
}
