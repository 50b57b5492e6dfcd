/*
 * Drives page-by-page loading for a RecyclerView. It wraps the given adapter in a FooterAdapter
 * and attaches a scroll listener that calls requestPage(loadedPage + 1) once the list end is
 * reached. requestPage hands the page number to the caller's PageLoader. The loader must answer
 * with setData or showError, which clear loading and update loadedPage, hasMore, the footer, the
 * optional MultiStateView and the refresh spinner. reset returns the paging state to page 1 and
 * empties the adapter.
 */
package app.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braralio.os.R;
import com.fei.android.lib_refresh_and_loadmore.LoadMoreView;
import com.fei.android.lib_refresh_and_loadmore.MultiStateView;

import lib.refresh.app.paging.adapter.FooterAdapter;
import lib.refresh.app.paging.adapter.MessageAdapter;

import java.util.List;

public class PagingHelper<T extends MessageAdapter> {

    public T adapter;

    public SwipeRefreshLayout refreshLayout;

    public PageLoader loader;

    /**
     * 当前请求的页码
     */
    public int requestedPage = 1;
    /**
     * Copied from requestedPage only in setData, so a failed request leaves it unchanged and the
     * next scroll asks for the same page again.
     */
    public int loadedPage = 1;

    /**
     * Set by requestPage and cleared by setData or showError; while true, scrolling starts no new
     * request.
     */
    public boolean loading = false;

    /**
     * Starts false, so scrolling loads nothing until setData receives a full page.
     */
    public boolean hasMore;

    //region scroll helper
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * Reused per-span buffers for the staggered-grid position queries, allocated on first use with
     * the span count.
     */
    public int[] lastPositions, firstPositions;
    //endregion
    //region footer
    public FooterAdapter<T> footerAdapter;
    public LoadMoreView footerView;
    //endregion
    //region state view
    public MultiStateView stateView;
    /**
     * While true, first-page results and errors switch stateView; it turns false after the first
     * non-empty first page and true again on reset.
     */
    public boolean usingStateView = false;
    //endregion
    public Context context;
    /**
     * One toast is created up front and reused; showError only replaces its text.
     */
    public Toast toast;

    /**
     * The layout manager is read once here, so a manager set on the RecyclerView later is not seen
     * by the scroll logic.
     */
    public PagingHelper(Context context, RecyclerView recyclerView, T adapter, PageLoader loader) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.loader = loader;

        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);

        layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this.context);
            this.recyclerView.setLayoutManager(layoutManager);
        }

        footerAdapter = new FooterAdapter<>(adapter);
        adapter.footerAdapter = footerAdapter;

        adapter.listener = new MessageAdapter.MessageAdapterListener() {
        };

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example with two spans: when scrolling stops and the first completely visible
                // positions are [0, 1], item 0 is fully shown and decorations are recomputed; the
                // length check keeps a single-span grid from reading index 1.
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] first = findFirstCompletelyVisibleItemPositions();

                    //停止滚动时，若有一列的首项完全可见，则刷新ItemDecoration
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (first[0] == 0 || first.length > 1 && first[1] == 0)) {
                        recyclerView.invalidateItemDecorations();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastPosition = 0;

                // LinearLayoutManager also covers its subclass GridLayoutManager; any other
                // manager leaves lastPosition at 0.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    if (lastPositions == null) {
                        lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                    }
                    lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                    // Staggered columns end at different positions, so the largest one is used,
                    // e.g. [7, 9, 8] gives 9.
                    lastPosition = findMax(lastPositions);
                }

                // This fires only on downward scroll once lastPosition reaches getItemCount() - 1. The
                // loading and hasMore checks keep one request in flight.
                if (lastPosition >= layoutManager.getItemCount() - 1 && dy > 0) {
                    if (PagingHelper.this.loading || !PagingHelper.this.hasMore) {
                        return;
                    }
                    // Example: with loadedPage 3 this requests page 4, and because the page isn't
                    // 1 the footer goes to state 2.
                    requestPage(loadedPage + 1, true);
                }
            }

            private int[] findFirstCompletelyVisibleItemPositions() {

                //一个item全屏会造成first=0，first=first2=0时手动刷新
                StaggeredGridLayoutManager sgLayoutManager = (StaggeredGridLayoutManager) layoutManager;

                if (firstPositions == null) {
                    firstPositions = new int[sgLayoutManager.getSpanCount()];
                }

                return sgLayoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
            }
        });

        // The FooterAdapter wrapper is what gets attached, not the given adapter, so footer views
        // are shown after the data items.
        recyclerView.setAdapter(footerAdapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });
    }

    //region load more footer support
    public void addFooter() {
        // Each call adds another footer and replaces footerView, so only the most recent footer
        // receives setState calls.
        footerView = new LoadMoreView(context);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (footerView == null) {
            throw new IllegalArgumentException("You can't have a null footer!");
        }
        footerAdapter.footerViews.add(footerView);
        footerView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
        });
    }
    //endregion

    //region MultiStateView support
    public void bindStateView(MultiStateView stateView) {
        usingStateView = true;

        this.stateView = stateView;

        // Only states that have no view yet get the common layouts, so views already set on the
        // MultiStateView are kept.
        if (stateView.getView(MultiStateView.VIEW_STATE_LOADING) == null) {
            stateView.setViewForState(R.layout.common_state_loading, MultiStateView.VIEW_STATE_LOADING);
        }

        if (stateView.getView(MultiStateView.VIEW_STATE_ERROR) == null) {
            stateView.setViewForState(R.layout.common_state_error, MultiStateView.VIEW_STATE_ERROR);
        }

        if (stateView.getView(MultiStateView.VIEW_STATE_EMPTY) == null) {
            stateView.setViewForState(R.layout.common_state_empty, MultiStateView.VIEW_STATE_EMPTY);
        }

        // The error view must contain R.id.retry, or findViewById returns null and this call
        // throws.
        stateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries the last loaded page: with loadedPage 1 it goes through the
                        // page-1 refresh branch of requestPage.
                        requestPage(loadedPage, true);
                    }
                });

        //show content once binding MultiStateView
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }
    //endregion

    //region PagingHelper support
    public void setData(List data, int pageSize) {
        // Example with pageSize 20: 20 items means more pages may exist; 12 items or null data
        // means none.
        boolean hasMore = data != null && data.size() >= pageSize;

        loading = false;
        // A page counts as loaded only here, after its data arrives.
        loadedPage = requestedPage;
        this.hasMore = hasMore;

        if (hasMore) {
            if (footerView != null) {
                footerView.setState(1);
            }
        } else {
            if (footerView != null) {
                footerView.setState(4);
            }
        }

        if (loadedPage == 1) {
            if (data == null || data.size() == 0) {
                if (usingStateView && stateView != null) {
                    stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }

                if (footerView != null) {

                    // An empty first page overrides the state 4 set just above with state 5.
                    footerView.setState(5);
                }
            } else {
                if (usingStateView && stateView != null) {
                    stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // The state view is used only until the first page has content; later
                    // first-page errors go to the footer or toast until reset.
                    usingStateView = false;
                }
            }

            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            // The given list itself becomes adapter.data, so later pages are appended into that
            // same list.
            adapter.data = data;
            adapter.notifyItemsChanged();


        } else {
            // An empty later page leaves the items as they are, but loadedPage still advances and
            // hasMore becomes false.
            if (data != null && data.size() > 0) {
                adapter.data.addAll(data);
                adapter.notifyItemsChanged();
            }
        }
    }

    /**
     * Does not touch loading or hasMore; the state view is turned back on only if one was bound.
     */
    public void reset() {
        if (stateView != null) {
            usingStateView = true;
        }

        loadedPage = 1;
        requestedPage = 1;

        if (footerView != null) {
            footerView.setState(0);
        }

        List data = adapter.data;
        if (data != null) {
            // The list is cleared in place, which also empties the list passed in by the last
            // first-page setData.
            data.clear();
            adapter.notifyItemsChanged();
        }
    }

    public void showError(String error) {
        loading = false;

        // requestedPage, not loadedPage, is checked, so the error is shown where the failed
        // request was made.
        if (requestedPage == 1) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            if (usingStateView && stateView != null) {
                stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                // With a null message, the error view is shown and no text or toast follows.
                if (error == null) {
                    return;
                }

                TextView tvMsg = stateView.getView(MultiStateView.VIEW_STATE_ERROR)
                        .findViewById(R.id.error_message);
                // If the error layout has no R.id.error_message view, control falls through to the
                // toast.
                if (tvMsg != null) {
                    tvMsg.setText(error);
                    return;
                }

            } else if (footerView != null) {
                footerView.setState(3);
                return;
            }

            toast.setText(error);
            toast.show();

        } else {
            if (footerView != null) {
                footerView.setState(3);
            }
        }
    }

    public void requestPage(final int page, boolean showRefresh) {
        // loading and requestedPage are set before the loader is called, so a loader that calls
        // setData right away still sees the right page.
        loading = true;

        requestedPage = page;

        if (page != 1) {

            if (footerView != null) {
                footerView.setState(2);
            }
            loader.loadPage(requestedPage);
        } else if (!showRefresh) {
            // Page 1 without showRefresh loads without touching the spinner or footer;
            // RefreshListener uses this path because the swipe gesture already shows the spinner.
            loader.loadPage(page);
        } else if (refreshLayout != null) {
            // setRefreshing is posted to the view's message queue rather than called directly.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });

            loader.loadPage(requestedPage);
        } else {
            if (footerView != null) {
                footerView.setState(2);
            }
            loader.loadPage(requestedPage);

        }
    }

    /**
     * Implementations must end every loadPage with setData or showError, or loading stays true and
     * scrolling stops requesting pages.
     */
    public interface PageLoader {
        void loadPage(int page);
    }
//endregion

    //region 在瀑布流中处理刷新
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
    //endregion
}
