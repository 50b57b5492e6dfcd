/*
 * Inflates dialog_custom and keeps its four text views. The Builder gathers texts and a positive
 * listener in Params, and create() applies them to a fresh dialog. Each call to create makes a new
 * dialog from the same Params.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.braralio.os.R;

/**
 * The app's alert: an optional title and message, and up to two buttons. The negative button
 * cancels; the positive one hands the click to its listener, which closes the dialog itself.
 */
public class CustomDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView negativeView;
    public TextView positiveView;

    /**
     * The views are looked up after setContentView, so the layout must provide all four ids or the
     * fields stay null.
     */
    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_custom);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        negativeView = findViewById(R.id.dialog_negative);
        positiveView = findViewById(R.id.dialog_positive);
    }

    public static class Params {
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each setter resolves its string resource at once with the builder's context and returns
         * the builder for chaining.
         */
        public Builder setTitle2(int resId) {
            params.title = context.getString(resId);
            return this;
        }

        public Builder setMessage(int resId) {
            params.message = context.getString(resId);
            return this;
        }

        public Builder message(int resId) {
            return setMessage(resId);
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            params.positiveText = context.getString(resId);
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId) {
            params.negativeText = context.getString(resId);
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Only views with non-null text are changed; a view left null keeps whatever
            // visibility the layout gives it.
            show(dialog.titleView, params.title);
            show(dialog.messageView, params.message);
            show(dialog.negativeView, params.negativeText);
            show(dialog.positiveView, params.positiveText);
            dialog.negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel rather than dismiss, so a registered cancel listener runs too.
                    dialog.cancel();
                }
            });
            dialog.positiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // params is read at click time, so a listener set on the builder after create
                    // is the one that runs; it receives the dialog as its DialogInterface.
                    if (params.positiveListener != null) {
                        params.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        // With no listener, the positive button behaves like the negative one.
                        dialog.cancel();
                    }
                }
            });
            return dialog;
        }

        /**
         * Null text leaves the view untouched; any string, even an empty one, makes it visible.
         */
        private static void show(TextView view, String text) {
            if (text != null) {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
