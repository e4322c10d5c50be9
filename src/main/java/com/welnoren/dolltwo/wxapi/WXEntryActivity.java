/*
 * Receives WeChat SDK callbacks for the app's WeChat login and share requests and shows a loading
 * layout while they are handled. onCreate hands the launching intent to the shared API object,
 * which calls back onReq or onResp on this activity. A successful login response carries an
 * authorization code, which getUserInfo posts to the server. A valid reply stores the token and
 * user profile, opens the home screen and closes the login screen. Share results, cancellations
 * and denials just close the activity.
 */
package com.welnoren.dolltwo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.welnoren.dolltwo.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.common.constant.UserConfigConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.LoginWxrsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.ActivityManager;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;

public class WXEntryActivity extends WXCallbackActivity {

    private final String TAG = WXEntryActivity.class.getSimpleName();
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
    /**
     * Last authorization code sent to the server, kept so that a repeated delivery of the same
     * code is not posted twice; it is null until the first login response.
     */
    private String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Passes this activity as the handler, so the result carried by the launching intent
        // reaches onResp below.
        BaseApp.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The parent class receives the response first, and the branches below then act on the
        // same response.
        super.onResp(resp);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // getType is compared with 1 for login and 2 for share; any other type matches no
                // case and nothing happens.
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN: {
                        // 用微信返回的code登录，同一个code只处理一次
                        if( resp instanceof SendAuth.Resp){
                            // An empty or missing code is ignored, which leaves the activity open
                            // on the loading layout.
                            if (!TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
                                // Example: while the stored code is null, a response with code "A"
                                // is stored and posted. A second "A" is skipped. A later "B"
                                // differs, so it replaces "A" and is posted.
                                if (TextUtils.isEmpty(code) || !((SendAuth.Resp) resp).code.equals(code)) {
                                    code = ((SendAuth.Resp) resp).code;
                                    Log.d(TAG, "code received");
                                    getUserInfo(this.code);
                                }
                            }
                        }
                        break;
                    }
                    // A share result closes the activity whatever it carried; the break after the
                    // block ends this case.
                    case RETURN_MSG_TYPE_SHARE: {
                        //分享结果回调
                        finish();
                    }
                    break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 取消或拒绝授权时直接关闭
                finish();
                break;
            // Other error codes do nothing, so the activity stays on screen.
            default:
                break;
        }
    }

    /**
     * 通过code获取用户信息
     */
    private void getUserInfo(String code) {
        // The code is appended unchanged as the last path segment, after the fixed path.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/user/login/139491251306322/" + code;
        HttpManager.postHttpRequest(url, null, new MyStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                final LoginWxrsp userInfoRespone = JSONUtils.jsonString2Bean(response, LoginWxrsp.class);
                // If the body does not parse or has no result, nothing is stored and no screen is
                // opened.
                if (userInfoRespone != null&&userInfoRespone.getResult()!=null) {
                    // The token is saved in the config constant and is also copied into the new
                    // bean below.
                    UserConfigConstant.setToken(userInfoRespone.getResult().getApiToken());
                    UserInfoBean userInfoBean = new UserInfoBean();
                    // The avatar is set only when it is non-empty; otherwise the bean keeps its
                    // default value.
                    if (!TextUtils.isEmpty(userInfoRespone.getResult().getAvatar())) {
                        userInfoBean.setAvatar(userInfoRespone.getResult().getAvatar());
                    }
                    userInfoBean.setApi_token(userInfoRespone.getResult().getApiToken());
                    userInfoBean.setCoin(userInfoRespone.getResult().getCoin());
                    userInfoBean.setId(userInfoRespone.getResult().getId());
                    userInfoBean.setNickname(userInfoRespone.getResult().getNickname());
                    UserInfoManager.getInstance().setUserInfoBean(userInfoBean);
                    // The home screen is started first, then the login screen is finished through
                    // the activity manager.
                    startActivity(new Intent(WXEntryActivity.this, HomeActivity.class));
                    ActivityManager.getAppManager().finishActivity(LoginActivity.class);
                }
            }
        });
    }
}
