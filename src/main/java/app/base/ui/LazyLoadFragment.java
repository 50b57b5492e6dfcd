package app.base.ui;

import android.os.Bundle;
import android.view.View;

abstract public class LazyLoadFragment extends BaseFragment {

    public boolean isPrepared;
    public boolean isFirstResume = true;
    public boolean isFirstVisible = true;
    public boolean isFirstHidden = true;

    abstract public void onLazyLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 视图创建完成后尝试懒加载
        this.lazyLoad();
    }

    // 视图创建与首次可见都发生后才执行懒加载
    public final synchronized void lazyLoad() {
        // The first call only sets isPrepared, and every later call runs onLazyLoad. So loading
        // needs both onViewCreated and the first setUserVisibleHint(true), in either order, and
        // synchronized guards the flag check.
        if (this.isPrepared) {
            this.onLazyLoad();
        } else {
            this.isPrepared = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isFirstResume) {
            this.isFirstResume = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first setUserVisibleHint(true) triggers lazyLoad. Later visibility changes do not.
        if (isVisibleToUser) {
            if (this.isFirstVisible) {
                this.isFirstVisible = false;
                this.lazyLoad();
            }
        } else if (this.isFirstHidden) {
            this.isFirstHidden = false;
        }
    }
}
