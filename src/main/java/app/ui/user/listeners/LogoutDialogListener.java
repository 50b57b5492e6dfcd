/*
 * Confirming the dialog closes it and logs out through the session's logout handler, which is cast
 * to MyApplication.AccountLogoutHandler; a handler of any other type makes the cast throw
 * ClassCastException.
 */
package app.ui.user.listeners;

import android.content.DialogInterface;

import app.AppSession;
import com.braralio.os.MyApplication;
import com.braralio.os.ui.activity.user.SettingActivity;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final SettingActivity activity;

    public LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ((MyApplication.AccountLogoutHandler) AppSession.logoutHandler).logout(activity.context, null);
    }

}
