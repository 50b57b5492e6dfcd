package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.braralio.os.R;

/**
 * The spinner with a line of text under it (the upload progress).
 */
public class MessageLoadingDialog {
    public Dialog dialog;
    public TextView messageView;

    public MessageLoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        messageView = dialog.findViewById(R.id.dialog_message);
    }
}
