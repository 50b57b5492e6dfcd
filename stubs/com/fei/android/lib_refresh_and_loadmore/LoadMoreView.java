// Stand-in for lib_refresh_and_loadmore's LoadMoreView (com.fei.android.lib_refresh_and_loadmore), not served by Maven Central.
package com.fei.android.lib_refresh_and_loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The list footer of paged loading. States: 0 reset (hidden), 1 more pages to come, 2 loading,
 * 3 load failed (a click asks the listener to load again), 4 no more pages, 5 nothing at all.
 */
public class LoadMoreView extends LinearLayout {
    private final ProgressBar mProgress;
    private final TextView mText;
    private OnLoadMoreListener mListener;
    private int mState;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, padding, padding, padding);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgress);
        mText = new TextView(context);
        mText.setPadding(padding, 0, padding, 0);
        addView(mText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((mState == 1 || mState == 3) && mListener != null) {
                    mListener.onLoadMore();
                }
            }
        });
        setState(0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void setState(int state) {
        mState = state;
        setVisibility(state == 0 ? GONE : VISIBLE);
        mProgress.setVisibility(state == 2 ? VISIBLE : GONE);
        switch (state) {
            case 1:
                mText.setText("Load more");
                break;
            case 2:
                mText.setText("Loading…");
                break;
            case 3:
                mText.setText("Load failed, tap to retry");
                break;
            case 4:
                mText.setText("No more");
                break;
            case 5:
                mText.setText("No data");
                break;
            default:
                mText.setText("");
        }
    }

    /**
     * Asked to load the next page when the footer is clicked.
     */
    public interface OnLoadMoreListener {
        default void onLoadMore() {
        }
    }
}
