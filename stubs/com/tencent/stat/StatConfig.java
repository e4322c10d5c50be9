// Stand-in for Tencent MTA's StatConfig: keeps the custom user id that StatService logs events under.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    static String customUserId;

    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId;
    }
}
