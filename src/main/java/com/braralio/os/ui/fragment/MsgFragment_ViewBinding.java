/*
 * Connects MsgFragment's four view fields to the views of its inflated layout.
 */
package com.braralio.os.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fei.android.lib_refresh_and_loadmore.MultiStateView;
import com.braralio.os.R;

public class MsgFragment_ViewBinding implements Unbinder {
  /**
   * Each view is looked up by id with Utils.findRequiredView, which throws if the view is absent,
   * then checked by Utils.castView against the field's type. The swipeLayout id fills the field
   * named mSwipeLayout.
   */
  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.castView(Utils.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mSwipeLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'"), R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerViewType = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerViewType, "field 'mRecyclerViewType'"), R.id.mRecyclerViewType, "field 'mRecyclerViewType'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
