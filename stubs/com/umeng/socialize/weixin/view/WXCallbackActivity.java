// Stand-in for Umeng share's WXCallbackActivity, the base of <applicationId>.wxapi.WXEntryActivity:
// it passes its intent to the WeChat API (app id from PlatformConfig.setWeixin) with itself as the
// handler, and closes once WeChat's response has been handled.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = PlatformConfig.getWeixinAppId();
        if (appId != null) {
            WXAPIFactory.createWXAPI(getApplicationContext(), appId, false).handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
