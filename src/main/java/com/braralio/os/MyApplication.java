/*
 * Sets up the app once per process start, but only in the process whose name equals the package
 * name. It finds that name by matching this process's pid against the running process list. In
 * that process it installs multidex, registers a logout handler with LogoutManager and replaces
 * the StrictMode VM policy. It then checks the "protocol_agreed" flag in the "braralio_default"
 * preferences: until the flag is true only UMConfigure.preInit runs and onCreate returns early;
 * after that, push, crash reporting and full analytics start. getMetaData supplies the analytics
 * channel from manifest meta-data.
 */
package com.braralio.os;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import lib.common.ApiClient;
import app.common.LogoutManager;
import lib.common.net.AppConfig;
import app.ui.CustomToast;
import app.util.CallerLog;
import app.ActivityStack;
import app.session.UserSession;

import com.igexin.sdk.PushManager;
import com.braralio.os.ui.activity.login.LoginActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Stays null when no running-process entry has this pid, and then the main-process check
        // below fails, so nothing is set up.
        String processAppName = null;
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            try {
                // Entries for other processes are skipped; the loop stops at the first entry with
                // a matching pid.
                if (processInfo.pid != myPid) {
                    continue;
                }
                processAppName = processInfo.processName;
                break;
            } catch (Exception e) {
            }
        }

        // The logged name can be null when no entry matched.
        CallerLog.info("MyApplication_", "onCreate() -- processAppName: " + processAppName);
        // 仅在主进程中初始化
        if (processAppName != null && processAppName.equalsIgnoreCase(getPackageName())) {
            androidx.multidex.MultiDex.install(this);

            // 数据清理回调
            LogoutManager.setOnLogoutListener(
                    this
                    , new AccountLogoutHandler() {

                        @Override
                        public void onLogout(Context context, String msg) {
                            // Clears the stored token and social_account from the same
                            // "braralio_default" file read at startup. apply() writes in the
                            // background.
                            SharedPreferences.Editor prefsEditor = context.getSharedPreferences("braralio_default", Context.MODE_PRIVATE).edit();
                            // The token key comes from ApiClient.buildKey, so it must be built the
                            // same way as wherever the token is written, or this remove misses it.
                            prefsEditor.remove(ApiClient.buildKey("_token"));
                            prefsEditor.remove("social_account");

                            prefsEditor.apply();

                            // Clearing the in-memory token and user as well means code that reads
                            // these statics sees the signed-out state at once, without waiting for
                            // the background preference write.
                            AppConfig.currentAccessToken = null;
                            UserSession.currentUser = null;

                            // The toast appears only for non-empty text; a null or "" message
                            // shows nothing.
                            if (!TextUtils.isEmpty(msg)) {
                                new CustomToast(context.getApplicationContext()).showMessage(msg);
                            }

                            // The tracked activities are finished before the login screen is
                            // started.
                            ActivityStack.getInstance().finishAll();

                            Intent destIntent = new Intent(context, LoginActivity.class);
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started
                            // from a context that is not an Activity, such as the application
                            // context this handler may receive.
                            destIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            context.startActivity(destIntent);

                        }
                    }
            );

            // Biz: 严格模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The builder has no detections set, so on API 24 and above any earlier VM policy
                // is replaced by one that checks nothing.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }

            // Biz: 判断是否已同意协议 protocol_agreed
            boolean isAgreed = getSharedPreferences("braralio_default", Context.MODE_PRIVATE).getBoolean("protocol_agreed", false);
            // Without agreement, push, crash reporting and full analytics init are not reached in
            // this process; they start only at a later onCreate once the flag is true.
            if (!isAgreed) {
                // 未同意隐私政策前，仅调用 UMConfigure.preInit
                String appKey = "YOUR_UMENG_APP_KEY";
                String channel = null;
                UMConfigure.preInit(this, appKey, channel);
                return;
            }

            // Getui: 初始化个推SDK
            PushManager.getInstance().initialize(this);

            // Bug 收集模块
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

            // Logging is switched off before preInit and init run.
            UMConfigure.setLogEnabled(false);

            String appKey = "YOUR_UMENG_APP_KEY";
            // The channel can be "" or null; see getMetaData.
            String channel = getMetaData(this, "UMENG_CHANNEL");

            UMConfigure.preInit(this, appKey, channel);
            // init is called after preInit with the same key and channel; the last argument is
            // passed as null.
            UMConfigure.init(this, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);

            // Biz: 设置页面采集模式为手动
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        }
    }


    /**
     * The logout listener registered with LogoutManager: a sign-out calls logout, an expired token
     * onLogout.
     */
    public abstract static class AccountLogoutHandler implements LogoutManager.OnLogoutListener {
        /**
         * Forwards to onLogout with the same arguments, so both entry points run the same cleanup
         * and subclasses implement only onLogout.
         */
        public void logout(Context context, String msg) {
            onLogout(context, msg);
        }
    }

    /**
     * Returns "" when the ApplicationInfo or its metaData bundle is null, or when the package
     * lookup throws. It returns null when the key is missing or its value is not a string, because
     * Bundle.getString does that.
     */
    public static String getMetaData(Context context, String key) {
        String metaData = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return "";
            }
            Bundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                return "";
            }
            metaData = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }
}
