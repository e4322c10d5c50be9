/*
 * Forwards alias-set operations to JPush under the caller's sequence number; a null bean, a tag
 * operation or any action other than ACTION_SET is ignored.
 */
package com.welnoren.wawaji.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands tag/alias operations to JPush; callers bump sequence before each one.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    /**
     * A public mutable static shared by all callers; this class only reads the sequence passed to
     * handleAction.
     */
    public static int sequence = 1;
    private static TagAliasOperatorHelper instance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            // JPush reports the outcome asynchronously, tagged with this sequence so the caller
            // can match it.
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        }
    }
}
