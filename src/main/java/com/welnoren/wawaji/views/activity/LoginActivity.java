/*
 * Plain Activity, not a BaseActivity subclass. It registers itself with ActivityManager so that
 * another screen can close it later. Tapping wx_login_tv sends a WeChat SDK SendAuth request
 * through the shared BaseApp.mWxApi.
 */
package com.welnoren.wawaji.views.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.utils.manager.ActivityManager;

/**
 * 登录: asks WeChat for a sign-in. WXEntryActivity takes WeChat's answer, logs in, opens home and
 * closes this screen through ActivityManager.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        ActivityManager.getAppManager().addActivity(this);
        findViewById(R.id.wx_login_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendAuth.Req req = new SendAuth.Req();
                // The user-info scope asks WeChat for the user's profile, not only for an
                // identity.
                req.scope = "snsapi_userinfo";
                // WeChat returns this state string in its answer, so the receiving screen can tell
                // that the answer belongs to this login request.
                req.state = "wawaji_login";
                BaseApp.mWxApi.sendReq(req);
            }
        });
    }
}
