/*
 * Builds the dialog once in the constructor; setCancelable(false) keeps back presses and outside
 * touches from closing it, so the owner must dismiss it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;

import com.braralio.os.R;

/**
 * The spinner shown while a request runs.
 */
public class LoadingDialog {
    public Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
    }
}
