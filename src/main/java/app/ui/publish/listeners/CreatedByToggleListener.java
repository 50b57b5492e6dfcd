/*
 * Flips the selected state of the activity's ll_created_by view on each click, so repeated clicks
 * alternate it between selected and unselected.
 */
package app.ui.publish.listeners;

import android.view.View;

import com.braralio.os.ui.activity.publish.VideoFiltrateActivity;

public class CreatedByToggleListener implements View.OnClickListener {

    public final VideoFiltrateActivity activity;

    public CreatedByToggleListener(VideoFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean selected = !activity.ll_created_by.isSelected();
        activity.ll_created_by.setSelected(selected);
    }

}
