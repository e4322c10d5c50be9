/*
 * Formats a millisecond timestamp as a minute-precision date-time in the device's default time
 * zone, with a new formatter each call because SimpleDateFormat is not thread-safe.
 */
package com.welnoren.wawaji.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** 毫秒时间戳 -> "yyyy-MM-dd HH:mm" */
    public static String longToDateStr(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
