/*
 * Looks up six views in the given root by their ids and stores them in the subscription activity's
 * text and layout fields. Utils.findRequiredView throws when an id is missing and Utils.castView
 * throws when a view has an unexpected type, so a layout mismatch fails at binding time instead of
 * leaving a null field.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.braralio.os.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
    public SubscriptionActivity_ViewBinding(SubscriptionActivity activity, View view) {
        super();
        activity.tv_text = Utils.castView(Utils.findRequiredView(view, R.id.tv_text, "field \'tv_text\'"), R.id.tv_text, "field \'tv_text\'", TextView.class);
        activity.tv_team_name = Utils.castView(Utils.findRequiredView(view, R.id.tv_team_name, "field \'tv_team_name\'"), R.id.tv_team_name, "field \'tv_team_name\'", TextView.class);
        activity.tv_subscription_plan = Utils.castView(Utils.findRequiredView(view, R.id.tv_subscription_plan, "field \'tv_subscription_plan\'"), R.id.tv_subscription_plan, "field \'tv_subscription_plan\'", TextView.class);
        activity.tv_expire_date = Utils.castView(Utils.findRequiredView(view, R.id.tv_expire_date, "field \'tv_expire_date\'"), R.id.tv_expire_date, "field \'tv_expire_date\'", TextView.class);
        activity.ll_is_admin = Utils.castView(Utils.findRequiredView(view, R.id.ll_is_admin, "field \'ll_is_admin\'"), R.id.ll_is_admin, "field \'ll_is_admin\'", LinearLayout.class);
        activity.ll_not_admin = Utils.castView(Utils.findRequiredView(view, R.id.ll_not_admin, "field \'ll_not_admin\'"), R.id.ll_not_admin, "field \'ll_not_admin\'", LinearLayout.class);
    }

    /**
     * Nothing is released here, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
