// Stand-in for Umeng game analytics (UMGameAgent): a plain analytics service that logs what it is told.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        log("init " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void pay(double money, double coin, int source) {
        log("pay " + money + " coin " + coin + " source " + source);
    }

    /**
     * Only logs, and only in debug mode; the Umeng SDK reports these events to its analytics
     * service.
     */
    private static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
