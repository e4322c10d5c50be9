package com.welnoren.wawaji.utils;

import android.os.SystemClock;

/**
 * Guards against double taps: false for a second click within half a second.
 */
public class ViewClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClick = -MIN_INTERVAL;

    public static synchronized boolean canClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < MIN_INTERVAL) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
