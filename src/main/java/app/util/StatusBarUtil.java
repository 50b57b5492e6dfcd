/*
 * Reads the system status-bar height and switches the light-status-bar flag on an activity's decor
 * view; setLightMode and resetStatusBarMode both end in that same flag change.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Status-bar height, and dark or light status-bar icons.
 */
public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name among the system's resources; if it is missing, the
        // id is 0 and the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dark: dark icons, for a light status bar. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the other visibility flags read on the line above
        // are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setStatusBarDarkMode(activity, light);
    }

    public static void resetStatusBarMode(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }
}
