/*
 * Finishes an account switch: on success it closes the switch screen and starts MainActivity with
 * the new access token and a from_account_swich flag; on failure it only dismisses the loading
 * dialog.
 */
package app.ui.user.listeners;

import android.content.Intent;

import com.braralio.os.model.LoginModel;
import com.braralio.os.ui.activity.MainActivity;
import app.net.ApiCallback;

public class SwitchLoginCallback implements ApiCallback<LoginModel> {

    public final AccountSwitchItemListener listener;

    public SwitchLoginCallback(AccountSwitchItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(LoginModel result) {
        listener.activity.dismissLoadingDialogDelayed();
        listener.activity.finish();
        final Intent intent = new Intent(listener.activity.context, MainActivity.class);
        // CLEAR_TOP clears any activities above an existing MainActivity instance so that instance
        // is reused rather than stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_account_swich", true);
        intent.putExtra("access_token", result.getAccess());
        listener.activity.startActivity(intent);
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.activity.dismissLoadingDialogDelayed();
    }

}
