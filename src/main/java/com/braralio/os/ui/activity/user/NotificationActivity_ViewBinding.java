/*
 * Assigns the notification list view from the inflated layout; the lookup throws if the id is
 * missing or the view is not a RecyclerView.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    public NotificationActivity_ViewBinding(NotificationActivity notificationActivity, View view) {
        notificationActivity.recyclerview = Utils.castView(Utils.findRequiredView(view, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
