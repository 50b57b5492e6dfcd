/*
 * Makes the post-type text views act as a single-choice group: the clicked view's tag becomes the
 * activity's post type and only that view stays selected.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.braralio.os.ui.activity.FiltrateActivity;

public class FilterTypeClickListener implements View.OnClickListener {

    public final FiltrateActivity activity;
    public final TextView textView;

    public FilterTypeClickListener(FiltrateActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Re-clicking the current choice returns early and leaves the group unchanged.
        if (textView.isSelected()) {
            return;
        }
        // Each view's tag must hold a String, or this cast throws.
        activity.postType = (String) textView.getTag();
        for (int j = 0; j < activity.postTypeViews.length; j++) {
            TextView view = activity.postTypeViews[j];
            boolean viewSelected = textView == view;
            view.setSelected(viewSelected);
        }
    }
}
