/*
 * Switches the platform tab on a social-account filter screen. The tapped icon's tag becomes the
 * selected platform and the icons behave as a single-choice group. The shown accounts are then
 * re-filtered and redrawn.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import app.util.CallerLog;
import com.braralio.os.ui.activity.BaseFiltrateSocialAccountActivity;

public class PlatformTabClickListener implements View.OnClickListener {

    public final BaseFiltrateSocialAccountActivity activity;
    public final ImageView platformView;

    public PlatformTabClickListener(BaseFiltrateSocialAccountActivity activity, ImageView platformView) {
        this.activity = activity;
        this.platformView = platformView;
    }

    @Override
    public void onClick(View v) {
        // A tap on the already selected icon returns before logging or re-filtering.
        if (platformView.isSelected()) {
            return;
        }
        activity.selectedPlatform = (String) platformView.getTag();
        CallerLog.info(activity.logTag, "platform: " + activity.selectedPlatform);
        for (int j = 0; j < activity.platformViews.length; j++) {
            ImageView view = activity.platformViews[j];
            boolean viewSelected = platformView == view;
            view.setSelected(viewSelected);
        }
        // Filtering must come first so that the redraw sees the accounts for the new platform.
        activity.filterShowAccounts();
        activity.adapter.notifyDataSetChanged();
    }
}
