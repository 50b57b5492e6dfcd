/*
 * Finds tv_done and mRecyclerView by id in the given root view and assigns them to
 * VideoLocalActivity's fields, casting each to its declared type. A missing or mistyped view makes
 * the lookup fail with the quoted field name. unbind leaves the fields set.
 */
package com.braralio.os.ui.activity.publish;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braralio.os.R;

public class VideoLocalActivity_ViewBinding implements Unbinder {
    public VideoLocalActivity_ViewBinding(VideoLocalActivity target, View source) {
        target.tv_done = Utils.castView(Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done'"), R.id.tv_done, "field 'tv_done'", TextView.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
