// Stand-in for Umeng share's PlatformConfig: keeps the WeChat app id that the WeChat callback
// screen (WXCallbackActivity) hands its intent over with.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
