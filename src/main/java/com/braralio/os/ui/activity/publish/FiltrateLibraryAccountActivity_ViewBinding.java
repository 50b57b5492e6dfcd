/*
 * Assigns the view with id recycler_view to FiltrateLibraryAccountActivity.mRecyclerView on
 * construction, and unbind nulls that field again. A missing view or one of the wrong class makes
 * the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.braralio.os.ui.activity.publish;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.braralio.os.R;

import butterknife.internal.Utils;

public class FiltrateLibraryAccountActivity_ViewBinding implements Unbinder {
    private FiltrateLibraryAccountActivity target;

    public FiltrateLibraryAccountActivity_ViewBinding(FiltrateLibraryAccountActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FiltrateLibraryAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }
}
