/*
 * Shows a splash image with a countdown that ends by opening either HomeActivity or LoginActivity,
 * depending on whether a stored user has an API token. MyHandler ticks once per second, lowering
 * the counter and updating the skip label. A tap on the image or the skip label navigates at once.
 * In parallel, a signed config request runs, and its tabs and status are saved to shared
 * preferences. onDestroy drops any queued tick, so a late message cannot navigate from a destroyed
 * activity.
 */
package com.welnoren.wawaji.views.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.CRMConfigRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.TagAliasBean;
import com.welnoren.wawaji.utils.TagAliasOperatorHelper;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.MediaManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SplashActivity extends Activity {

    private Context context;
    private ImageView iv;
    /**
     * Seconds left on the countdown, starting at 2. The first tick at 1 s shows "1 s 跳过" and
     * reschedules; the second tick at 2 s shows "0 s 跳过" and navigates.
     */
    private int time;
    private TextView skipTv;

    private MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        context = this;
        iv = (ImageView) findViewById(R.id.iv);
        skipTv = (TextView) findViewById(R.id.skip_tv);
        iv.setImageResource(R.mipmap.loading);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });
        time = 2;
        mHandler = new MyHandler(this);
        // Only the first tick is queued here; each later tick is queued by the handler itself
        // while time stays above zero.
        Message message = mHandler.obtainMessage(1);
        mHandler.sendMessageDelayed(message, 1000);

        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });

        getCRMConfig();

        /*声音管理器释放*/
        MediaManager.getInstance().release();
    }
    /**
     * The signature covers the five fixed fields plus the contents of params, which is empty here.
     * The same timestamp string goes into both the signature and the request, so the two values
     * agree.
     */
    private void getCRMConfig() {
        String timestamp = System.currentTimeMillis() + "";
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/v2/config/config/1";//Url资源地址
        Map<String, String>params= new HashMap<>();
        Map<String, String>paramMap= new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp + "");
        paramMap.put("appVersion", "101");
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.put("platform", "1");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY",paramMap);
        HttpManager.getHttpRequestHeader(url,params,sign,timestamp, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                CRMConfigRsp crmConfigRsp;
                try {
                    crmConfigRsp = JSONUtils.jsonString2Bean(response,CRMConfigRsp.class);

                    // Tabs and status are saved together, and only when the parsed tabs string is
                    // non-empty; any exception thrown while parsing or reading the result is
                    // caught below and leaves the saved values as they were.
                    if (crmConfigRsp != null && !TextUtils.isEmpty(crmConfigRsp.getResult().getTabs())){
                        SharedPrefUtils.getInstance().setTabs(crmConfigRsp.getResult().getTabs());

                        SharedPrefUtils.getInstance().setCheckStatus(crmConfigRsp.getResult().getStatus());
                    }

                }catch (Exception e) {
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Without a user or a token, this goes to login; otherwise it registers the user id as the
     * push alias before starting HomeActivity, and the splash then finishes.
     */
    private void goToMain() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean == null || userInfoBean.getApi_token() == null) {
            goToLogin();
        } else {
        //增加tag 与 别名处理
            TagAliasBean tagAliasBean = new TagAliasBean();
            tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;//设置别名
            tagAliasBean.isAliasAction = true;//进行别名操作
            tagAliasBean.alias = userInfoBean.getId()+"";//别名内容
            // The shared sequence number is incremented before use, so each alias request carries
            // a new number.
            TagAliasOperatorHelper.sequence++;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private void goToLogin() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Holds the activity only weakly, so a queued delayed message does not keep a closed splash
     * screen in memory.
     */
    static class MyHandler extends Handler {
        private WeakReference<SplashActivity> mOuter;

        public MyHandler(SplashActivity activity) {
            mOuter = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity outer = mOuter.get();
            // A skip tap has already navigated and finished the splash.
            if (outer != null && !outer.isFinishing()) {
                switch (msg.what) {
                    case 1:
                        mOuter.get().time--;
                        mOuter.get().skipTv.setText(mOuter.get().time + " s 跳过");
                        // The next tick is queued only while seconds remain; at zero, the
                        // countdown navigates instead.
                        if (mOuter.get().time > 0) {
                            Message message = mOuter.get().mHandler.obtainMessage(1);
                            mOuter.get().mHandler.sendMessageDelayed(message, 1000);
                        } else {
                            // Repeats the login check that goToMain also makes, so both paths end
                            // on the same screen a tap would reach.
                            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                            if (userInfoBean == null || userInfoBean.getApi_token() == null) {
                                mOuter.get().goToLogin();
                            } else {
                                mOuter.get().goToMain();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

}
