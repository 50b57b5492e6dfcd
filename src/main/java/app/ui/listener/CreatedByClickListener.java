/*
 * Flips the selected state of the filter screen's created-by row on each click; that flag is the
 * only state it changes.
 */
package app.ui.listener;

import android.view.View;

import com.braralio.os.ui.activity.FiltrateActivity;

public class CreatedByClickListener implements View.OnClickListener {

    public final FiltrateActivity activity;

    public CreatedByClickListener(FiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean selected = !activity.ll_created_by.isSelected();
        activity.ll_created_by.setSelected(selected);
    }

}
