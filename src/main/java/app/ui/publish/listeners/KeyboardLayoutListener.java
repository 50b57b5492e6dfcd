package app.ui.publish.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import lib.common.ApiClient;
import app.util.CallerLog;
import com.braralio.os.ui.activity.publish.PostEditActivity;

/**
 * A listener that detects changes in the keyboard's visibility by monitoring
 * the app's root view layout. It updates the UI accordingly, switching between
 * the bottom container and the send buttons.
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final PostEditActivity activity;
    // A reusable Rect object to store the visible window frame.
    // This avoids allocating a new object on every layout change.
    public final Rect visibleFrame;

    /**
     * Constructor for the listener.
     *
     * @param activity The activity hosting the view that is having its layout monitored.
     * @param rootView The root view of the activity's layout.
     */
    public KeyboardLayoutListener(PostEditActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        this.visibleFrame = new Rect();
    }

    /**
     * This method is called by the system every time the layout of the view tree changes.
     */
    @Override
    public void onGlobalLayout() {
        // 1. Get the currently visible rectangular frame of the window.
        rootView.getWindowVisibleDisplayFrame(visibleFrame);

        // 2. Calculate the height of the keyboard by subtracting the visible height from the total height.
        int keyboardHeight = rootView.getRootView().getHeight() - visibleFrame.height();

        // 3. On the first execution, store the keyboard-closed height as a baseline.
        if (activity.keyboardBaseHeight == 0) {
            // A zero baseline means none was taken yet, so the first measured height becomes the
            // keyboard-closed baseline, e.g. root 2000 minus visible 1900 gives 100.
            activity.keyboardBaseHeight = keyboardHeight;
            CallerLog.info(activity.logTag, "defaultHeight: " + activity.keyboardBaseHeight);
        }

        // 4. Determine if the keyboard is open by checking if its height is
        // greater than the baseline (the keyboard-closed height).
        boolean isCurrentlyKeyboardOpen = keyboardHeight > activity.keyboardBaseHeight;
        // With baseline 100, a visible height of 1100 gives 900 > 100, so the keyboard counts as
        // open. Only a change of state continues, so repeated layout passes post nothing.
        if (activity.isKeyboardOpen == isCurrentlyKeyboardOpen) {
            return;
        }
        // 5. Update the state and UI if the keyboard's visibility has changed.
        activity.isKeyboardOpen = isCurrentlyKeyboardOpen;
        // Post the UI update with a slight delay.
        ApiClient.mainHandler.postDelayed(new Runnable() {
            // isKeyboardOpen is read when this runs, so quick toggles within 100 ms end in the latest
            // state.
            @Override
            public void run() {
                // Toggle the UI visibility based on the keyboard's state.
                if (activity.isKeyboardOpen) {
                    // Keyboard is open: hide the bottom container and show the send buttons.
                    activity.ll_bottom_container.setVisibility(View.GONE);
                    activity.btn_schdule_post.setVisibility(View.VISIBLE);
                    activity.btn_sent_now.setVisibility(View.VISIBLE);
                } else {
                    // Keyboard is closed: show the bottom container and hide the send buttons.
                    activity.ll_bottom_container.setVisibility(View.VISIBLE);
                    activity.btn_schdule_post.setVisibility(View.GONE);
                    activity.btn_sent_now.setVisibility(View.GONE);
                }
            }
        }, 100);
        CallerLog.info(activity.logTag, "isOpen: " + activity.isKeyboardOpen);
    }
}
