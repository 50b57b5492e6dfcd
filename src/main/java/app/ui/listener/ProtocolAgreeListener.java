/*
 * Runs when the user accepts the protocol dialog on the splash screen. It closes the dialog,
 * starts the push, crash-reporting and analytics libraries, and records consent in the activity's
 * preferences. It then opens the guide screen and finishes the splash.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.braralio.os.MyApplication;
import com.braralio.os.ui.activity.GuideActivity;
import com.braralio.os.ui.activity.SplashActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class ProtocolAgreeListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final AlertDialog dialog;

    public ProtocolAgreeListener(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // initialise push, crash reporting and analytics
        PushManager.getInstance().initialize(activity.getApplicationContext());
        CrashReport.initCrashReport(activity.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        UMConfigure.setLogEnabled(false);
        // The channel read from the app's manifest meta-data is passed to both preInit and init,
        // so both calls report the same channel.
        String channel = MyApplication.getMetaData(activity, "UMENG_CHANNEL");
        UMConfigure.preInit(activity, "YOUR_UMENG_APP_KEY", channel);
        UMConfigure.init(activity, "YOUR_UMENG_APP_KEY", channel, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        // apply() writes the protocol_agreed flag asynchronously, so the write does not block this
        // click handler.
        activity.prefs.edit().putBoolean("protocol_agreed", true).apply();
        activity.startActivity(new Intent(activity, GuideActivity.class));
        activity.finish();
    }

}
