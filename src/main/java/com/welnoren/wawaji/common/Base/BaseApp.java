/*
 * Keeps a static reference to the running Application and sets up app-wide services once in
 * onCreate: preferences, media, utility helpers, the activity lifecycle tracker, the WeChat API
 * with its share config, and push.
 */
package com.welnoren.wawaji.common.Base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.MediaManager;

public class BaseApp extends Application {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static BaseApp instance;
    public static IWXAPI mWxApi;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns null only before onCreate has run.
        instance = this;
        SharedPrefUtils.init(this);
        MediaManager.init(this);
        Utils.init(this);
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());

        // registerApp must follow createWXAPI; mWxApi is public static so other screens can reach
        // the WeChat API.
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWxApi.registerApp(WX_APP_ID);
        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET);
        JPushInterface.init(this);
    }
}
