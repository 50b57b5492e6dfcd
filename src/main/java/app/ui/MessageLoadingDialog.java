/*
 * Looks up dialog_message in the loading layout after super builds it; findViewById gives null if
 * that layout lacks the id.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import com.braralio.os.R;

/**
 * The spinner with a line of text under it (the upload progress).
 */
public class MessageLoadingDialog extends LoadingDialog {
    public TextView messageView;

    public MessageLoadingDialog(Context context) {
        super(context);
        messageView = dialog.findViewById(R.id.dialog_message);
    }
}
