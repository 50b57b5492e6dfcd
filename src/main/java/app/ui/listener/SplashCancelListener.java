/*
 * Handles the decline button of the splash protocol dialog: it cancels the dialog and finishes the
 * splash activity, without initialising any library or recording consent.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import com.braralio.os.ui.activity.SplashActivity;

public class SplashCancelListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final AlertDialog dialog;

    public SplashCancelListener(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.finish();
    }
}
