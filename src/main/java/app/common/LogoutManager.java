/*
 * Keeps one logout listener and the context given with it, and runs that listener when logout is
 * called.
 */
package app.common;

import android.content.Context;

import app.AppSession;

/**
 * Holds the app's logout listener: a sign-out, or a request answered with an expired token, runs it.
 */
public class LogoutManager {
    public interface OnLogoutListener {
        void onLogout(Context context, String msg);
    }

    public static Context context;

    public static void setOnLogoutListener(Context context, OnLogoutListener listener) {
        LogoutManager.context = context;
        AppSession.logoutHandler = listener;
    }

    public static void logout(String msg) {
        // Does nothing until setOnLogoutListener has run; logoutHandler must hold an
        // OnLogoutListener, since it is cast back here.
        if (AppSession.logoutHandler != null) {
            ((OnLogoutListener) AppSession.logoutHandler).onLogout(context, msg);
        }
    }
}
