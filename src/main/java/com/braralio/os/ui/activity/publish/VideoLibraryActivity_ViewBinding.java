/*
 * Assigns the four views of VideoLibraryActivity from the inflated root view to its public fields,
 * finding each one by id and casting it to the field's type. findRequiredView fails when an id is
 * missing from the layout, so the layout and this field set must stay in step. unbind does
 * nothing, so the fields keep their views.
 */
package com.braralio.os.ui.activity.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braralio.os.R;

public class VideoLibraryActivity_ViewBinding implements Unbinder {
    public VideoLibraryActivity_ViewBinding(VideoLibraryActivity target, View source) {
        // The quoted field name appears in the error raised when the view is missing or has a
        // different class.
        target.tv_done = Utils.castView(Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done'"), R.id.tv_done, "field 'tv_done'", TextView.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.et_keyword = Utils.castView(Utils.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'"), R.id.et_keyword, "field 'et_keyword'", EditText.class);
        target.iv_filtrate = Utils.castView(Utils.findRequiredView(source, R.id.iv_filtrate, "field 'iv_filtrate'"), R.id.iv_filtrate, "field 'iv_filtrate'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
