/*
 * Base for fragments, matching BaseActivity. onCreate captures the host context, onCreateView
 * passes the arguments to readArguments and inflates and binds the layout, and onViewCreated then
 * calls initViews. The loading dialog is borrowed from the host BaseActivity, so fragment and
 * activity show and hide one shared dialog. Clicks pass through the same 500 ms repeat filter
 * before onSingleClick. onDestroy cancels pending HttpRequest work keyed by the fragment itself.
 * Subclasses that call registerEventBus must pair it with unregisterEventBus.
 */
package app.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.braralio.os.R;

import app.net.HttpRequest;
import app.util.CallerLog;
import app.util.StatusBarUtil;
import app.ui.LoadingDialog;

/**
 * The lifecycle overrides log and call super.
 */
abstract public class BaseFragment extends Fragment implements View.OnClickListener {
    public String logTag = getClass().getSimpleName() + "_";
    /**
     * Fixed tag used by the lifecycle logs, unlike the class-based logTag.
     */
    public String logTagPrefix = "BaseFragment_";
    /**
     * Captured once in onCreate and used by applyStatusBarHeight. It is null before onCreate.
     */
    public Context hostContext;

    /**
     * Null until showLoadingDialog runs. It then points at the host activity's instance.
     */
    public LoadingDialog loadingDialog;

    abstract public int getLayoutId();
    abstract public void readArguments(Bundle bundle);
    abstract public void initViews();
    abstract public void onSingleClick(View v);

    // 隐藏加载框
    public void dismissLoadingDialog() {
        // Only cancels the dialog and keeps the reference, unlike BaseActivity's version, which
        // drops it while finishing.
        if (this.loadingDialog != null) {
            Dialog dialog = this.loadingDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    // 弹出加载框
    public void showLoadingDialog() {
        if (this.loadingDialog == null) {
            // getActivity() must return a BaseActivity or the cast throws. The fragment shares the
            // activity's loadingDialog, so both show and hide one dialog.
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity.loadingDialog == null) {
                activity.loadingDialog = new LoadingDialog(activity.context);
            }
            this.loadingDialog = activity.loadingDialog;
        }
        Dialog dialog = this.loadingDialog.dialog;
        // Shows the dialog only if it is not visible. Unlike the activity, it does not update the
        // activity's dialogShowTime.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
    // 弹出提示
    public void showToastRes(int stringId) {
        // Needs an attached host that is a BaseActivity. Otherwise the cast or the call fails.
        BaseActivity activity = (BaseActivity) this.getActivity();
        activity.showToastRes(stringId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CallerLog.info(this.logTagPrefix, this.getClass().getSimpleName() + " -- onAttach()");
    }
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs through android.util.Log directly, while the other lifecycle logs use CallerLog.
        Log.i(this.logTagPrefix, this.getClass().getSimpleName() + " -- onCreateView()");

        // 读取参数
        Bundle bundle = this.getArguments();
        // Unlike BaseActivity, readArguments is called even when getArguments() is null.
        this.readArguments(bundle);

        View view = null;
        // With NO_LAYOUT the view stays null, and onCreateView returns null.
        if (this.getLayoutId() != BaseActivity.NO_LAYOUT) {
            // Inflated without a parent, so the root element's layout attributes are not resolved
            // against a container.
            view = inflater.inflate(this.getLayoutId(), null);
        }
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CallerLog.info(this.logTagPrefix, this.getClass().getSimpleName() + " -- onActivityCreated()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(this.logTagPrefix, this.getClass().getSimpleName() + " -- onCreate()");

        // Read once here. A later host change is not reflected.
        this.hostContext = this.getContext();
    }

    @Override
    public void onDestroy() {
        // super runs first. Requests are then cancelled using the fragment object, whereas
        // BaseActivity passes its context.
        super.onDestroy();

        // 取消所有的未处理请求
        HttpRequest.cancelAll(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CallerLog.info(this.logTagPrefix, this.getClass().getSimpleName() + " -- onDestroyView()");
    }

    @Override
    public void onPause() {
        super.onPause();
        CallerLog.info(this.logTagPrefix, this.getClass().getSimpleName() + " -- onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        CallerLog.info(this.logTagPrefix, this.getClass().getSimpleName() + " -- onResume()");
    }

    @Override
    public void onStart() {
        super.onStart();
        CallerLog.info(this.logTagPrefix, this.getClass().getSimpleName() + " -- onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        CallerLog.info(this.logTagPrefix, this.getClass().getSimpleName() + " -- onStop()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CallerLog.info(this.logTagPrefix, this.getClass().getSimpleName() + " -- onDetach()");
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews is called here, not in onCreateView.
        this.initViews();
    }

    // 防快速点击
    public int lastClickViewId = 0;
    /**
     * Same rule as BaseActivity.onClick: a repeat tap on the same view id within 500 ms of the
     * last accepted tap is dropped.
     */
    public long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        boolean notFastClick = true;
        if (v.getId() == this.lastClickViewId) {
            long duration = System.currentTimeMillis() - this.lastClickTime;
            if (duration <= 500) {
                notFastClick = false;
                CallerLog.info("notFastClick", this.lastClickViewId + "1s内被多次点击");
            }
        }
        if (notFastClick) {
            this.lastClickViewId = v.getId();
            this.lastClickTime = System.currentTimeMillis();
            this.onSingleClick(v);
        }
    }

    // 设置状态栏高度
    public void applyStatusBarHeight() {
        // getView() must be non-null when this runs.
        View viewStatusBar = this.getView().findViewById(R.id.layout_title_status_bar);
        if (viewStatusBar != null) {
            // Below API 23 the placeholder height is set to 0.
            int statusBarHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 获取状态栏高度
                statusBarHeight = StatusBarUtil.getStatusBarHeight(hostContext);
            }
            // 更新布局
            ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewStatusBar.setLayoutParams(layoutParams);
        }
    }

    public void registerEventBus() {
        // 注册事件通知
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }
    public void unregisterEventBus() {
        // 取消注册事件通知
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
