/*
 * Treats the post-status text views as a single-choice group: tapping one stores its tag as the
 * activity's post status, logs it, and marks only that view selected.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import app.util.CallerLog;
import com.braralio.os.ui.activity.FiltrateActivity;

public class PostStatusClickListener implements View.OnClickListener {

    public final FiltrateActivity activity;
    public final TextView textView;

    public PostStatusClickListener(FiltrateActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // A tap on the current status exits early, skipping both the log line and the loop.
        if (textView.isSelected()) {
            return;
        }
        activity.postStatus = (String) textView.getTag();
        CallerLog.info(activity.logTag, "postStatus: " + activity.postStatus);
        for (int j = 0; j < activity.postStatusViews.length; j++) {
            TextView view = activity.postStatusViews[j];
            boolean viewSelected = textView == view;
            view.setSelected(viewSelected);
        }
    }
}
