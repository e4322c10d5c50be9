/*
 * Runs a task on the main thread: directly when already there, otherwise posted to a main-looper
 * handler, so it runs later.
 */
package com.welnoren.wawaji.utils;

import android.os.Handler;
import android.os.Looper;

public class SDHandlerUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
