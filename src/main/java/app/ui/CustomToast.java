/*
 * Wraps a context and shows LENGTH_SHORT toasts with it, making a new Toast on each call.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    public final Context context;

    public CustomToast(Context context) {
        this.context = context;
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
