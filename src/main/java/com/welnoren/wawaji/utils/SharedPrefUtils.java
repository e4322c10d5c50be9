/*
 * Wraps one private SharedPreferences file holding the login token, profile fields, coin and
 * points figures, server addresses and switches. init stores the application context and drops any
 * cached instance. getInstance then opens the file lazily, so init must run before the first
 * getInstance, or the constructor dereferences a null context. Each getter supplies its own
 * default for a missing key, and each setter writes one key through apply.
 */
package com.welnoren.wawaji.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and user fields. BaseApp gives it the context once at start.
 */
public class SharedPrefUtils {
    /**
     * File name on disk; changing it would leave all previously stored values behind.
     */
    private static final String NAME = "wawaji_prefs";
    /**
     * The application context is kept rather than the caller's, so no activity is held by this
     * static field.
     */
    private static Context sContext;
    private static SharedPrefUtils instance;
    private final SharedPreferences sp;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        instance = null; // each Application, a test's too, reads its own preferences
    }

    /**
     * Synchronized so concurrent first calls share one instance, which lasts until the next init.
     */
    public static synchronized SharedPrefUtils getInstance() {
        if (instance == null) {
            instance = new SharedPrefUtils();
        }
        return instance;
    }

    private SharedPrefUtils() {
        sp = sContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a following getter
     * already sees the value; write failures are not reported.
     */
    private void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** null when not logged in */
    public String getApiToken() {
        // The string keys here must match between each getter and its setter; a typo in either
        // silently yields the default.
        return sp.getString("api_token", null);
    }

    public void putApiToken(String token) {
        putString("api_token", token);
    }

    public String getAvatar() {
        return sp.getString("avatar", null);
    }

    public void putAvatar(String avatar) {
        putString("avatar", avatar);
    }

    public int getCoin() {
        // Returns 0 when no coin count has been stored.
        return sp.getInt("coin", 0);
    }

    public void setCoin(int coin) {
        putInt("coin", coin);
    }

    public long getID() {
        // Returns 0 when no id has been stored.
        return sp.getLong("id", 0L);
    }

    public void setID(long id) {
        // Written directly because no long helper exists; it still uses apply.
        sp.edit().putLong("id", id).apply();
    }

    public String getLive_openid() {
        return sp.getString("live_openid", null);
    }

    public void putLive_openid(String liveOpenid) {
        putString("live_openid", liveOpenid);
    }

    public String getNickname() {
        return sp.getString("nickname", null);
    }

    public void putNickname(String nickname) {
        putString("nickname", nickname);
    }

    public String getQcloud_sig() {
        return sp.getString("qcloud_sig", null);
    }

    public void putQcloud_sig(String qcloudSig) {
        putString("qcloud_sig", qcloudSig);
    }

    public String getTabs() {
        return sp.getString("tabs", null);
    }

    public void setTabs(String tabs) {
        putString("tabs", tabs);
    }

    public void setCheckStatus(int status) {
        putInt("check_status", status);
    }

    public boolean getIsOpen() {
        // false when the key is missing.
        return sp.getBoolean("is_open", false);
    }

    public void setIsOpen(boolean isOpen) {
        putBoolean("is_open", isOpen);
    }

    public boolean getIsOpenPromotion() {
        // false when the key is missing; this class has no setter for it.
        return sp.getBoolean("is_open_promotion", false);
    }

    public String getMallUrl() {
        return sp.getString("mall_url", null);
    }

    public void putMallUrl(String url) {
        putString("mall_url", url);
    }

    public String getSocketHost() {
        // null when no socket host has been saved.
        return sp.getString("socket_host", null);
    }

    public void putSocketHost(String host) {
        putString("socket_host", host);
    }

    /** 背景音乐开关，默认开 */
    public boolean getBgmSwitch() {
        return sp.getBoolean("bgm_switch", true);
    }

    public void putBgmSwitch(boolean on) {
        putBoolean("bgm_switch", on);
    }

    public void setFirstLogin(boolean first) {
        putBoolean("first_login", first);
    }

    public void setPoints(int points) {
        putInt("points", points);
    }

    public void setNeedPoints(int needPoints) {
        putInt("need_points", needPoints);
    }

    public void setLevelIcon(String icon) {
        putString("level_icon", icon);
    }

    public void setLevelName(String name) {
        putString("level_name", name);
    }
}
