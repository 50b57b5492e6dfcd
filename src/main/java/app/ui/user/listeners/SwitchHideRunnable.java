/*
 * Delayed step of SetDefaultCallback's success path: hides the group screen's switch with
 * View.INVISIBLE, which keeps its layout space.
 */
package app.ui.user.listeners;

import android.view.View;

public class SwitchHideRunnable implements Runnable {

    public final SetDefaultCallback owner;

    public SwitchHideRunnable(SetDefaultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.switch_compat.setVisibility(View.INVISIBLE);
    }

}
