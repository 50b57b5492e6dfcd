/*
 * Binds the multi-image row: the parent binding fills the shared header and text views, then the
 * nested RecyclerView that holds the image grid is looked up, throwing if its id is missing.
 */
package com.braralio.os.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import com.braralio.os.R;

public class PostAdapter$MoreImageHolder_ViewBinding extends PostAdapter$BaseItemViewHolder_ViewBinding {
    public PostAdapter$MoreImageHolder_ViewBinding(PostAdapter.MoreImageHolder holder, View view) {
        super(holder, view);
        holder.recyclerview = Utils.castView(Utils.findRequiredView(view, R.id.recyclerview, "field \'recyclerview\'"), R.id.recyclerview, "field \'recyclerview\'", RecyclerView.class);
    }
}
