/*
 * Tells the filter activity's account adapter that its data changed, packaged as a Runnable that
 * can be posted to run later.
 */
package app.ui.listener;

import com.braralio.os.ui.activity.FiltrateActivity;

public class FiltrateRefreshRunnable implements Runnable {

    public final FiltrateActivity activity;

    public FiltrateRefreshRunnable(FiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.accountAdapter.notifyDataSetChanged();
    }
}
