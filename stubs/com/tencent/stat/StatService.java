// Stand-in for Tencent MTA's StatService: a plain analytics service that logs the page visits and
// custom events it is told.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {
    private static final String TAG = "StatService";

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.d(TAG, eventId + " " + properties + " user " + StatConfig.customUserId);
    }
}
