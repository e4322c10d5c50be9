package com.welnoren.wawaji.utils;

import android.os.SystemClock;

/**
 * A queue message counts as a duplicate when the same text came less than a second ago
 * (redelivery).
 */
public class DuplicateMessageUtil {
    private static final long WINDOW = 1000;
    private static String lastMessage;
    private static long lastTime;

    public static synchronized boolean isDuplicate(String message) {
        long now = SystemClock.uptimeMillis();
        boolean duplicate = message != null && message.equals(lastMessage) && now - lastTime < WINDOW;
        lastMessage = message;
        lastTime = now;
        return duplicate;
    }
}
