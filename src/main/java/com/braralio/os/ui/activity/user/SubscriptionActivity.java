/*
 * Shows the team's subscription: the team name and its initial, the plan name and the expiry date.
 * A model passed in the "subscription_plan" extra is shown at once. Without one, initViews shows a
 * loading dialog and requests the account list, passing a SubscriptionCheckCallback that holds
 * this activity. showSubscription renders whatever model it is given.
 */
package com.braralio.os.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.SubscriptionModel;

import app.base.ui.BaseActivity;
import app.ui.user.listeners.SubscriptionCheckCallback;
import app.ui.util.AppUtils;

public class SubscriptionActivity extends BaseActivity {

    @BindView(R.id.ll_is_admin)
    public LinearLayout ll_is_admin;
    @BindView(R.id.ll_not_admin)
    public LinearLayout ll_not_admin;
    @BindView(R.id.tv_expire_date)
    public TextView tv_expire_date;
    @BindView(R.id.tv_subscription_plan)
    public TextView tv_subscription_plan;
    @BindView(R.id.tv_team_name)
    public TextView tv_team_name;
    @BindView(R.id.tv_text)
    public TextView tv_text;

    public SubscriptionModel subscriptionModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscription;
    }

    @Override
    public void readArguments(Bundle args) {
        // A missing extra yields null, which initViews treats as a signal to fetch the data.
        subscriptionModel = (SubscriptionModel) args.getSerializable("subscription_plan");
    }

    @Override
    public void initViews() {
        if (subscriptionModel != null) {
            showSubscription(subscriptionModel);
        } else {
            showLoadingDialog();
            AppUtils.requestAccountList(this, new SubscriptionCheckCallback(this));
        }
    }

    @Override
    public void onSingleClick(View v) {

    }

    public final void showSubscription(SubscriptionModel model) {
        // Only the admin block is made visible; ll_not_admin keeps whatever visibility the layout
        // gives it.
        ll_is_admin.setVisibility(View.VISIBLE);

        String team_name = model.getTeam_name();
        // The empty check also guards the substring call. A team named "Alpha" shows "Alpha" and
        // the initial "A"; an empty or null name leaves both labels unchanged.
        if (!TextUtils.isEmpty(team_name)) {
            tv_team_name.setText(team_name);
            tv_text.setText(team_name.substring(0, 1));
        }


        // A null plan name, like a null expiry below, is replaced with an empty string before the
        // label is set.
        tv_subscription_plan.setText(model.getPlan_name() == null ? "" : model.getPlan_name());

        String expire_date = model.getExpired_at() != null ? model.getExpired_at() : "";
        tv_expire_date.setText(expire_date);
    }
}
