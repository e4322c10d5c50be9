// Stand-in for JPush's JPushInterface (push service API). It delivers no pushes; it keeps the alias
// it is given (set by TagAliasOperatorHelper) in JPushInterface.alias so it can be read back.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    public static String alias;

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        Log.d(TAG, "alias " + newAlias + " (" + sequence + ")");
    }
}
