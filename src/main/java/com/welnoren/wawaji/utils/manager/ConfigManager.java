/*
 * Holds app-wide settings in one lazily created shared instance. The mall URL and socket host are
 * also written to SharedPrefUtils on every set and read back from there when the in-memory value
 * is missing, so they outlast a restart. The fake-pay and close-pay flags and the app name live
 * only in memory and start as false or null.
 */
package com.welnoren.wawaji.utils.manager;

import android.text.TextUtils;

import com.welnoren.wawaji.utils.SharedPrefUtils;

public class ConfigManager {
    private static ConfigManager instance = null;
    private boolean fakePay;
    private String mall_url;
    private String socket_server_host;
    private boolean close_pay;
    private String app_name;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized(ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public boolean getFakePay() {
        return fakePay;
    }

    public void setFakePay(boolean fakePay) {
        this.fakePay = fakePay;
    }

    public String getMallUrl() {
        // An empty string counts as missing here as well as null, so an in-memory "" falls back to
        // the stored preference value.
        return TextUtils.isEmpty(mall_url) ? SharedPrefUtils.getInstance().getMallUrl() : mall_url;
    }

    public void setMallUrl(String mall_url) {
        this.mall_url = mall_url;
        SharedPrefUtils.getInstance().putMallUrl(mall_url);
    }

    public String getSocketServerHost() {
        // Only null falls back here; an empty host held in memory is returned as is.
        return socket_server_host == null ? SharedPrefUtils.getInstance().getSocketHost() : socket_server_host;
    }

    public void setSocketServerHost(String socket_server_host) {
        this.socket_server_host = socket_server_host;
        SharedPrefUtils.getInstance().putSocketHost(socket_server_host);
    }

    public boolean getClosePay() {
        return close_pay;
    }

    public void setClosePay(boolean close_pay) {
        this.close_pay = close_pay;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
