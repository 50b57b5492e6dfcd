/*
 * Runs the message tab: a horizontal tab strip above a paged, swipe-refreshable message list whose
 * empty state uses the empty_message layout. initViews wires PagingHelper to the list, the state
 * view, the swipe layout and a footer, and onLazyLoad then requests page 1. An event with code 6
 * resets the pager and reloads page 1 unless isLoading is set. readArguments sets readFilter from
 * the "is_all" flag.
 */
package com.braralio.os.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ui.LazyLoadFragment;
import app.post.adapter.MessageAdapter;
import app.post.adapter.TabAdapter;
import ui.callback.LoadMoreListener;
import ui.callback.MessageClickListener;
import ui.callback.MsgPageChangeListener;
import app.paging.PagingHelper;
import app.paging.RefreshListener;

import butterknife.BindView;

import com.fei.android.lib_refresh_and_loadmore.MultiStateView;
import com.braralio.os.R;
import com.braralio.os.model.MessageModel;
import com.braralio.os.model.eventbus.EventCenter;

import lib.common.ApiClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends LazyLoadFragment {

  public int messageType = 0;

  public int readFilter = 0;

  public int unreadCount = 0;

  public PagingHelper pagedLoader;

  public MessageAdapter msgListAdapter;

  @BindView(R.id.multiStateView)
  public MultiStateView multiStateView;
  @BindView(R.id.swipeLayout)
  public SwipeRefreshLayout mSwipeLayout;
  @BindView(R.id.mRecyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.mRecyclerViewType)
  public RecyclerView mRecyclerViewType;

  public Object lock = new Object();
  /**
   * While true, event code 6 is ignored instead of restarting paging.
   */
  public boolean isLoading;

  @Override
  public void initViews() {
    // Paired with unregisterEventBus in onDestroy.
    registerEventBus();
    LinearLayoutManager layoutManagerType = new LinearLayoutManager(hostContext);
    layoutManagerType.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecyclerViewType.setLayoutManager(layoutManagerType);
    TabAdapter tabAdapter = new TabAdapter(hostContext);
    mRecyclerViewType.setAdapter(tabAdapter);
    // A null item animator turns off item animations on the tab strip.
    mRecyclerViewType.setItemAnimator(null);
    tabAdapter.listener = new MsgPageChangeListener(this);

    msgListAdapter = new MessageAdapter(hostContext);
    msgListAdapter.listener = new MessageClickListener(this);
    // LoadMoreListener is handed this fragment and given to the helper together with the list and
    // its adapter.
    pagedLoader = new PagingHelper<>(hostContext, mRecyclerView, msgListAdapter,
        new LoadMoreListener(this));
    // The empty layout is registered before the helper binds the state view.
    multiStateView.setViewForState(R.layout.empty_message, MultiStateView.VIEW_STATE_EMPTY);
    pagedLoader.bindStateView(multiStateView);
    pagedLoader.refreshLayout = mSwipeLayout;
    mSwipeLayout.setOnRefreshListener(new RefreshListener(pagedLoader));
    pagedLoader.addFooter();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventCenter eventCenter) {
    switch (eventCenter.getEventCode()) {
      case 6:
        if (isLoading) {
          return;
        }
        // Resetting first and then asking for page 1 restarts the list from its beginning.
        pagedLoader.reset();
        pagedLoader.requestPage(1, true);

        break;
    }
  }

  /**
   * Static helper that takes the fragment explicitly for its context. The window's content is
   * replaced only after show(), because the AlertDialog installs its own layout when first shown.
   */
  public static void showMessageDialog(final MsgFragment fragment, final MessageModel model) {
    AlertDialog alertDialog = new AlertDialog.Builder(fragment.hostContext).create();
    alertDialog.show();
    alertDialog.setCanceledOnTouchOutside(true);

    Window window = alertDialog.getWindow();
    window.setContentView(R.layout.dialog_show_message);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    int width = ApiClient.getScreenWidth(fragment.hostContext);
    // Full screen width; height is the display height minus dip2px(130). For example, a 2000 px
    // display where dip2px returns 390 gives 1610 px, and Gravity.BOTTOM pins the dialog so the
    // gap is at the top.
    int height =
        fragment.hostContext.getResources().getDisplayMetrics().heightPixels - ApiClient.dip2px(
            fragment.hostContext, 130.0F);
    window.setLayout(width, height);
    window.setGravity(Gravity.BOTTOM);
    TextView tvDetails = window.findViewById(R.id.tv_details);
    // Title and content are joined with no separator.
    tvDetails.setText(model.getTitle() + model.getContent());
  }

  @Override
  public void onLazyLoad() {
    pagedLoader.requestPage(1, true);
  }

  @Override
  public void onSingleClick(View v) {}

  @Override
  public int getLayoutId() {
    return R.layout.fragment_msg;
  }

  @Override
  public void readArguments(Bundle bundle) {
    if (bundle == null) {
      return;
    }
    // A missing key reads as false, so readFilter becomes 0; true gives 2.
    Boolean isAll = bundle.getBoolean("is_all");
    if (isAll != null) {
      readFilter = (isAll ? 2 : 0);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterEventBus();
  }
}
