/*
 * Filters the social account list by platform when one of the platform icons is clicked. The
 * clicked icon's tag becomes the activity's platformFilter and only that icon stays selected. The
 * groups are then rebuilt and all shown expanded.
 */
package app.ui.user.listeners;

import android.view.View;
import android.widget.ImageView;

import com.braralio.os.ui.activity.user.MySocialAccountActivity;

public class SocialAccountClickListener implements View.OnClickListener {

    public final MySocialAccountActivity activity;
    public final ImageView view;

    public SocialAccountClickListener(MySocialAccountActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A click on the already selected icon changes nothing.
        if (view.isSelected())
            return;

        // The tag must be a String, or the cast throws.
        activity.platformFilter = (String) view.getTag();
        for (int index = 0; index < activity.platformViews.length; index++) {
            ImageView item = activity.platformViews[index];
            item.setSelected(
                    view == item
            );
        }

        // Groups are rebuilt before adapter.groups is copied into adapter.mExpandGroupSet, so the list shows the
        // new filter.
        activity.buildGroups();
        activity.adapter.notifyDataSetChanged();
        activity.adapter.mExpandGroupSet.clear();
        activity.adapter.mExpandGroupSet.addAll(activity.adapter.groups);
        activity.adapter.notifyDataSetChanged();
    }

}
