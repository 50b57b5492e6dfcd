/*
 * Finishes the account cancellation activity when any button of the attached dialog is clicked,
 * since the button argument is ignored.
 */
package app.ui.user.listeners;

import android.content.DialogInterface;

import com.braralio.os.ui.activity.user.AccountCancellationActivity;

public class AccountCancelDialogListener implements DialogInterface.OnClickListener {

    public final AccountCancellationActivity activity;

    public AccountCancelDialogListener(AccountCancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
