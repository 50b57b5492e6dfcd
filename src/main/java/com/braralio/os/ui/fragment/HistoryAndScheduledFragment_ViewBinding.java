package com.braralio.os.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fei.android.lib_refresh_and_loadmore.MultiStateView;
import com.braralio.os.R;

/**
 * 历史和计划
 */
public class HistoryAndScheduledFragment_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws if an id is missing from the layout, and castView throws if the view
     * has another type. Renaming an id or changing a widget type in the layout breaks binding
     * here.
     */
    public HistoryAndScheduledFragment_ViewBinding(HistoryAndScheduledFragment target, View source) {
        target.mSwipeLayout = Utils.castView(Utils.findRequiredView(source, R.id.mSwipeLayout, "field 'mSwipeLayout'"), R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.multiStateView = Utils.castView(Utils.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

        target.iv_filtrate = Utils.castView(Utils.findRequiredView(source, R.id.iv_filtrate, "field 'iv_filtrate'"), R.id.iv_filtrate, "field 'iv_filtrate'", ImageView.class);
        target.tv_date = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'", TextView.class);
        // Bound as a plain View with no cast, so any view type works for this id.
        target.ll_date = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date'");
    }

    @Override
    public void unbind() {
    }
}
