/*
 * Handles the set-as-default request on the group screen. Success relabels the row, checks and
 * locks the switch, shows a toast, and schedules SwitchHideRunnable to hide the switch one second
 * later. Failure unchecks the switch and shows the failure toast.
 */
package app.ui.user.listeners;

import com.braralio.os.R;
import com.braralio.os.model.account.AccountResults;
import com.braralio.os.ui.activity.user.GroupActivity;
import lib.common.ApiClient;
import app.net.ApiCallback;

public class SetDefaultCallback implements ApiCallback<AccountResults> {

    public final GroupActivity activity;

    public SetDefaultCallback(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountResults result) {
        activity.dismissLoadingDialogDelayed();
        activity.tv_set_as_default.setText(R.string.default_account);
        activity.switch_compat.setChecked(true);
        activity.switch_compat.setClickable(false);
        activity.showToastRes(R.string.account_default_set);
        // Posted on ApiClient.handler so the toast and the checked switch stay visible for one
        // second before the switch is hidden.
        ApiClient.handler.postDelayed(new SwitchHideRunnable(this), 1000L);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingDialogDelayed();
        activity.switch_compat.setChecked(false);
        activity.showToastRes(R.string.failure_default_set);
    }

}
