package com.welnoren.wawaji.views.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.just.agentweb.AgentWeb;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.common.constant.UserConfigConstant;
import com.welnoren.wawaji.respone.RoomBeanResult;
import com.welnoren.wawaji.umeng.UmengSocialManager;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.ViewClickUtil;
import com.welnoren.wawaji.utils.manager.ConfigManager;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class AgentWebActivity extends BaseWebActivity {

    @Bind(R.id.agentweb_ll)
    LinearLayout agentwebLl;

    private AgentWeb mAgentWeb;

    private String mWebViewType;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agentweb);
        ButterKnife.bind(this);
    }

    @Override
    public void OnHeadRightIconClick() {
        super.OnHeadRightIconClick();

        // Sharing needs WRITE_EXTERNAL_STORAGE; without it the permission is requested with
        // request code 0 and nothing is shared on this tap.
        if (openShare) {
            //检查权限
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))//检查是否有权限
            {
                //有权限就分享
                UmengSocialManager.openShare(mTitle.getText().toString(), "简单易抓、网红娃娃常上新。快来和我一起欧皇抓娃娃吧！", "", url, this, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            } else {
                //否则请求权限
                EasyPermissions.requestPermissions(this, "欧皇抓娃娃需要申请存储权限", 0,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public String getUrl() {
        // All three extras are read here, so the members that use these fields depend on getUrl
        // having run first.
        mWebViewType = getIntent().getStringExtra("key_mine_webview_type");
        url = getIntent().getStringExtra("intent_webview_url");
        openShare = getIntent().getBooleanExtra("open_share", false);
        // A non-empty type, or no URL at all, replaces the URL with the mall base, the type's path
        // and the login token; for example, type "mine_order" gives base + "/?#/order-list?token="
        // + token.
        if (!TextUtils.isEmpty(mWebViewType) || url == null) {
            url = ConfigManager.getInstance().getMallUrl() + getWebViewUrl() + UserConfigConstant.getToken();
        }

        if (openShare) {
            setRightIconImage(R.mipmap.share_icon);
        }
        return url;
    }

    /**
     * Each known type maps to a hash route that ends in "token=", so the token that getUrl appends
     * becomes that query value; any other type gives null.
     */
    private String getWebViewUrl() {
        String urlStr = null;
        if (TextUtils.equals(mWebViewType, "mine_order")) {
            urlStr = "/?#/order-list?token=";
        } else if (TextUtils.equals(mWebViewType, "mine_address")) {
            urlStr = "/?#/address-list?token=";
        } else if (TextUtils.equals(mWebViewType, "mine_mywawa")) {
            urlStr = "/?#/mywawa?token=";
        }
        return urlStr;
    }

    /**
     * Uses the same three types as getWebViewUrl; any other type gives null, which makes
     * setTitleOverride fall back to the page's own title.
     */
    private String getWebViewTitle() {
        String titleStr = null;
        if (TextUtils.equals(mWebViewType, "mine_order")) {
            titleStr = "订单管理";
        } else if (TextUtils.equals(mWebViewType, "mine_address")) {
            titleStr = "收货地址";
        } else if (TextUtils.equals(mWebViewType, "mine_mywawa")) {
            titleStr = "我的娃娃";
        }
        return titleStr;
    }

    private boolean openShare;

    @Override
    protected void setTitleOverride(WebView view, String title) {
        super.setTitleOverride(view, title);

        // Titles over 10 characters keep their first 10 plus "...", so a 25-character title
        // becomes 13 characters; null, empty or short titles pass through unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 10) {
            title = title.substring(0, 10).concat("...");
        }

        // A title fixed by the type takes precedence over the page's title.
        if (TextUtils.isEmpty(getWebViewTitle())) {
            setTitle(title);
        } else {
            setTitle(getWebViewTitle());//根据具体界面起标题
        }
    }

    /**
     * 查询房间信息并跳转到房间
     *
     * @param appGoodsId
     */
    public void getRoomBeanAndJump(Long appGoodsId) {
        Map<String, String> params = new HashMap<>();
        // params, holding just userId, is what goes to the request call; it is also merged into
        // paramMap so the signature covers it.
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());

        // This local url shadows the page URL field, which stays unchanged.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/appgoods/appgoodsinfo" + "/" + appGoodsId;

        // The same timestamp string is both signed and sent with the request, so both must come
        // from this one value.
        String timestamp = "" + System.currentTimeMillis();
        String sign = null;
        String signKey = "YOUR_SIGN_KEY";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", "101");
        // The token is signed without its "Bearer " prefix, so "Bearer abc" becomes "abc"; a null
        // or empty token becomes "".
        paramMap.put("token",
                TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApi_token())
                        ? "" :
                        UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", ""));
        paramMap.put("appGoodsId", "" + appGoodsId);

        paramMap.putAll(params);
        // The signature covers every paramMap entry, including the fixed msCode and appVersion,
        // combined with signKey.
        sign = HttpManager.encryptSignByMD5WithKey(signKey, paramMap);

        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    RoomBeanResult roomBeanResult = JSONUtils.jsonString2Bean(response, RoomBeanResult.class);

                    // Only a non-null result opens the room screen; request errors and the caught
                    // JSON errors leave the user on this page.
                    if (roomBeanResult.getResult() != null)
                        startActivity(new Intent(AgentWebActivity.this, DollViewPagerActivity.class).
                                putExtra("key_dollbean", roomBeanResult.getResult()));
                } catch (JSONException e) {

                }
            }
        });
    }

    @Override
    protected boolean OverrideUrlLoading(WebView view, String url) {
        // isJump stays true on every path except a throttled click, where nothing is loaded or
        // launched and false is returned.
        boolean isJump = true;
        if (!ViewClickUtil.canClick()) {
            isJump = false;
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
        } else {
            if (url.startsWith("welnoren://openRoom/")) {
                try {
                    String roomID = url.replace("welnoren://openRoom/", "");
                    getRoomBeanAndJump(Long.valueOf(roomID));
                    return isJump;
                } catch (Exception e) {
                }
            }
            // 交给系统处理其他协议（房间号无效时也走这里）
            try {
                // Other schemes go to whatever app handles ACTION_VIEW; if none does, the
                // exception is logged and the link is ignored.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return isJump;
    }
}
