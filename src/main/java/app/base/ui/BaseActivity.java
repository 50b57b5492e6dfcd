/*
 * Shared base for the app's screens. onCreate records the activity in ActivityStack's shared list,
 * passes any intent extras to readArguments, sets and binds the layout, styles the status bar,
 * points the title bar's left button at closeActivity and then calls initViews. onDestroy cancels
 * pending HttpRequest work for this context, removes the activity from the stack and drops the
 * loading dialog. The show and hide methods for the loading dialog share loadingDialog and
 * dialogShowTime, so a delayed hide can keep the dialog up for at least 300 ms. onClick filters
 * repeat taps before handing clicks to onSingleClick.
 */
package app.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.braralio.os.R;

import lib.common.ApiClient;
import app.net.HttpRequest;
import app.util.CallerLog;
import app.util.StatusBarUtil;
import app.ui.CustomDialog;
import app.ui.CustomToast;
import app.ui.LoadingDialog;

import app.ActivityStack;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Subclasses return this from getLayoutId when they have no layout. BaseFragment checks
     * against the same constant.
     */
    public static final int NO_LAYOUT = 0;

    /**
     * For example, a subclass named LoginActivity gets the tag "LoginActivity_".
     */
    public String logTag = getClass().getSimpleName() + "_";
    /**
     * Set to this at the start of onCreate and null before then, so the dialog and toast helpers
     * need onCreate to have run.
     */
    public Context context;
    /**
     * The bundle handed to onCreate, kept for subclasses. It is null on a fresh start.
     */
    public Bundle savedState;

    /**
     * Created lazily by showLoadingDialog, or by BaseFragment.showLoadingDialog, which stores the
     * instance here and reuses it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Wall-clock time in milliseconds of the last show that was not already visible. It stays 0
     * until the first show.
     */
    public long dialogShowTime = 0;

    abstract public int getLayoutId();
    abstract public void readArguments(Bundle bundle);
    abstract public void initViews();
    public void closeActivity() {
        finish();
    }
    /**
     * Receives only the clicks that onClick lets through.
     */
    abstract public void onSingleClick(View v);

    // 弹出加载框
    public void showLoadingDialog() {
        // No dialog is created or shown for an activity that is already finishing.
        if (this.isFinishing()) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(context);
        }
        Dialog dialog = this.loadingDialog.dialog;
        // If the dialog is already visible, dialogShowTime keeps its earlier value, so the 300 ms
        // minimum counts from the first show.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog != null) {
            dialog.show();
        }
        // Recorded even when the dialog object is null.
        this.dialogShowTime = System.currentTimeMillis();
    }
    // 隐藏加载框
    public final void dismissLoadingDialog() {
        if (this.loadingDialog == null) {
            return;
        }
        Dialog dialog = this.loadingDialog.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // While finishing, the reference is dropped too, once the dialog is cancelled.
        if (this.isFinishing()) {
            this.loadingDialog = null;
        }
    }
    // 隐藏加载框（延迟隐藏）
    public void dismissLoadingDialogDelayed() {
        if (this.loadingDialog == null) {
            return;
        }
        final int hideWait = 300;
        // Example: shown at t=1000 and dismissed at t=1100 gives a gap of 100, so the hide is
        // posted 200 ms later, at about t=1300. If the dialog was never shown, dialogShowTime is
        // 0, the gap is large and the dialog is hidden at once.
        long timeGap = System.currentTimeMillis() - this.dialogShowTime;
        if (timeGap >= hideWait) {
            this.dismissLoadingDialog();
        } else {
            // The posted Runnable keeps a reference to this activity until it runs on the main
            // handler.
            ApiClient.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.this.dismissLoadingDialog();
                }
            }, hideWait - timeGap);
        }
    }
    // 弹出提示信息框
    public void showMessageDialog(String title, String message) {
        // Each call builds a new dialog. A null message leaves messageView as the dialog set it
        // up.
        CustomDialog dialog = new CustomDialog(context);
        if (message != null && dialog.messageView != null) {
            dialog.messageView.setVisibility(View.VISIBLE);
            dialog.messageView.setText(message);
            dialog.messageView.setGravity(Gravity.CENTER);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Clears the listeners, so cancelling or dismissing the dialog triggers nothing else.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialog.show();
    }
    // 使用字符串资源 ID 弹出提示
    public void showToastRes(int stringId) {
        // stringId must name a string resource, or getString throws Resources.NotFoundException.
        new CustomToast(context).showMessage(context.getString(stringId));
    }

    /**
     * These hold the id and time of the last accepted click. One pair serves every view that uses
     * this listener.
     */
    public int lastClickViewId = 0;
    public long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        boolean notFastClick = true;
        // Example: two taps on the same view 300 ms apart reject the second one. The time is not
        // updated on rejection, so the 500 ms window runs from the last accepted tap. A tap on a
        // different view id is always accepted.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before readArguments and initViews run, so both can use context.
        this.context = this;
        this.savedState = savedInstanceState;

        // 维护 activity 堆
        ActivityStack stack = ActivityStack.getInstance();
        // The shared list is created on first use. The contains check keeps an activity from being
        // added twice.
        if (stack.activities == null) {
            stack.activities = new ArrayList<>();
        }
        if (!stack.activities.contains(this)) {
            stack.activities.add(this);
        }

        // 读取传入的参数
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // readArguments is skipped completely when the intent carries no extras.
        if (bundle != null) {
            this.readArguments(bundle);
        }

        // 绑定控件
        if (this.getLayoutId() != NO_LAYOUT) {
            // A layout id of NO_LAYOUT (0) skips setContentView and binding, and the title
            // view lookups below then return null.
            this.setContentView(this.getLayoutId());
            // Binds against the whole decor view, so annotated views anywhere in the window
            // resolve.
            ButterKnife.bind(this, this.getWindow().getDecorView());
        }

        // 设置状态栏
        this.initStatusBar();

        // 设置关闭页面的监听
        View btnClose = this.findViewById(R.id.layout_title_button_left);
        // Only layouts that contain the title bar's left button get the close handler. It goes
        // through closeActivity, so a subclass can override what closing does.
        if (btnClose != null) {
            btnClose.setOnClickListener(new FinishClickListener(this));
        }

        // 初始化控件事件
        this.initViews();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消所有的未处理请求
        HttpRequest.cancelAll(this.context);

        // 从 activity 堆中移除
        ActivityStack stack = ActivityStack.getInstance();
        // Removes only this activity and leaves the others in the stack.
        List<Activity> activities = stack.activities;
        if (activities != null && activities.contains(this)) {
            stack.activities.remove(this);
        }
        // 回收加载框
        if (this.loadingDialog != null) {
            // A dialog still showing is cancelled before the reference is dropped.
            dismissLoadingDialog();
            // When the activity is finishing, dismissLoadingDialog has already cleared the field.
            // This line also clears it when onDestroy runs without finishing.
            this.loadingDialog = null;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    // 设置状态栏高度
    public void applyStatusBarHeight() {
        View viewStatusBar = this.findViewById(R.id.layout_title_status_bar);
        if (viewStatusBar != null) {
            int statusBarHeight = 0;
            // Below API 23 the height stays 0, which collapses the status bar placeholder view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 获取状态栏高度
                statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
            }
            // 更新布局
            ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewStatusBar.setLayoutParams(layoutParams);
        }
    }
    // 设置状态栏
    public void initStatusBar() {
        // Passes false. ImmersiveActivity overrides this to pass true. It runs from onCreate after
        // the layout is set.
        StatusBarUtil.setStatusBarDarkMode(this, false);
    }
}
