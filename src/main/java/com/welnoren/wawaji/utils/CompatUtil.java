/*
 * Resolves a color resource to its ARGB value through the support library, so the call works
 * across API levels.
 */
package com.welnoren.wawaji.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class CompatUtil {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
