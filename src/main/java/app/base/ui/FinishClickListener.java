/*
 * Click listener that closes the given BaseActivity through its overridable closeActivity.
 * BaseActivity attaches it to the title bar's left button.
 */
package app.base.ui;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.closeActivity();
    }
}
