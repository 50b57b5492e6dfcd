// Stand-in for lib_refresh_and_loadmore's MultiStateView (com.fei.android.lib_refresh_and_loadmore), not served by Maven Central.
package com.fei.android.lib_refresh_and_loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one view per state: the content (the child given in the layout), an error, an empty or a
 * loading view. Only the view of the current state is visible.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final View[] mViews = new View[4];
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getView(int state) {
        return mViews[state];
    }

    /**
     * Inflates the layout as the view of the state, replacing any earlier one.
     */
    public void setViewForState(int layoutRes, int state) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        if (mViews[state] != null) {
            removeView(mViews[state]);
        }
        mViews[state] = view;
        addView(view);
    }

    public void setViewState(int state) {
        mViewState = state;
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] != null) {
                mViews[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * A child that is not a state view (one from the layout) is the content view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        boolean stateView = false;
        for (int i = VIEW_STATE_ERROR; i < mViews.length; i++) {
            stateView |= mViews[i] == child;
        }
        if (!stateView) {
            mViews[VIEW_STATE_CONTENT] = child;
        }
        super.addView(child, index, params);
        setViewState(mViewState);
    }
}
