/*
 * On the dialog's button, closes the dialog and clears Glide's disk cache on TaskExecutor's
 * executor, then goes back to the UI thread to show the cache size as 0M.
 */
package app.ui.user.listeners;

import android.content.DialogInterface;

import app.compress.TaskExecutor;
import com.bumptech.glide.Glide;
import com.braralio.os.ui.activity.user.SettingActivity;

public class ClearCacheDialogListener implements DialogInterface.OnClickListener {

    public final SettingActivity activity;

    public ClearCacheDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                //clear the image disk cache, which is only allowed off the main thread
                Glide.get(activity.context).clearDiskCache();
                // Views may only be changed on the main thread, so the label update is posted back
                // to it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.tv_cache.setText("0M");
                    }
                });
            }
        };
        // Called before the static executor field is read; its return value is not used.
        TaskExecutor.getInstance(activity.context);
        TaskExecutor.executor.execute(task);
    }

}
