/*
 * BaseActivity variant whose status bar setup passes true, instead of false, to
 * setStatusBarDarkMode.
 */
package app.base.ui;

import app.util.StatusBarUtil;

abstract public class ImmersiveActivity extends BaseActivity {
    // 设置状态栏
    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarDarkMode(this, true);
    }
}
