/*
 * Assigns the five views of GroupActivity from the root view, finding each by id and casting it to
 * its field's type: three TextViews, the Switch and the RecyclerView. findRequiredView reports the
 * quoted field name when an id is missing, and castView does so when the view has a different
 * class. The layout must therefore keep these ids and widget types. unbind is empty, so the fields
 * keep their views after it is called.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braralio.os.R;

public class GroupActivity_ViewBinding implements Unbinder {
    public GroupActivity_ViewBinding(GroupActivity target, View source) {
        target.tv_set_as_default = Utils.castView(Utils.findRequiredView(source, R.id.tv_set_as_default, "field 'tv_set_as_default'"), R.id.tv_set_as_default, "field 'tv_set_as_default'", TextView.class);
        target.tv_text = Utils.castView(Utils.findRequiredView(source, R.id.tv_text, "field 'tv_text'"), R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
        target.switch_compat = Utils.castView(Utils.findRequiredView(source, R.id.switch_compat, "field 'switch_compat'"), R.id.switch_compat, "field 'switch_compat'", Switch.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
