/*
 * Makes tv_sort_0 the selected sort option and clears tv_sort_1, so only one of the two stays
 * selected; clicking the already selected option does nothing.
 */
package app.ui.publish.listeners;

import android.view.View;

import com.braralio.os.ui.activity.publish.VideoFiltrateActivity;

public class SortZeroClickListener implements View.OnClickListener {

    public final VideoFiltrateActivity activity;

    public SortZeroClickListener(VideoFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.tv_sort_0.isSelected())
            return;

        activity.tv_sort_0.setSelected(true);
        activity.tv_sort_1.setSelected(false);
    }

}
