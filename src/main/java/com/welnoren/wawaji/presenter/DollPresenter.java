/*
 * Fetches one page of rooms for a category from the CRM server and hands the parsed list to the
 * fragment callback. The query carries user id, page and size, and a sign over those plus fixed
 * client fields and the bare token goes with the timestamp; results and failures reach the view
 * only through mCallback.
 */
package com.welnoren.wawaji.presenter;

import android.text.TextUtils;

import com.welnoren.wawaji.common.Base.IBaseView;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.presenter.base.BasePresenter;
import com.welnoren.wawaji.presenter.base.PresenterCallbackCollection;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 娃娃列表: one page of the rooms of a category, signed like the other /app/appgoods requests.
 * An answer without rooms other than "1000" (none) counts as a failure.
 */
public class DollPresenter extends BasePresenter<IBaseView, PresenterCallbackCollection.DollFragmentCallBack> {

    /**
     * page and count go out unchanged as the page and size values; the user info must already be
     * loaded, since its id and token are read here.
     */
    public void getDollList(int page, Long type, int count) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        String timestamp = System.currentTimeMillis() + "";
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/appgoods/appgoodslist/" + type;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userInfoBean.getId() + "");
        params.put("page", page + "");
        params.put("size", count + "");
        // paramMap only feeds the sign: it adds the fixed fields and the bare token to the query
        // params, while the request itself sends params.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", "101");
        // A token "Bearer abc" is signed as "abc"; a null or empty one as "".
        paramMap.put("token", TextUtils.isEmpty(userInfoBean.getApi_token()) ? "" : userInfoBean.getApi_token().replace("Bearer ", ""));
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mCallback.onGetDollListFail(String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                RoomListRsp rsp = null;
                try {
                    // A parse error leaves rsp null, which is reported below as a failure carrying
                    // the raw body.
                    rsp = JSONUtils.jsonString2Bean(response, RoomListRsp.class);
                } catch (Exception e) {
                }
                // Success when the code is "1000" or a result is present; e.g. "0000" with a list
                // passes, while "9999" with no list fails.
                if (rsp != null && ("1000".equals(rsp.getResultCode()) || rsp.getResult() != null)) {
                    mCallback.onGetDollListSuccess(rsp);
                } else {
                    mCallback.onGetDollListFail(response);
                }
            }
        });
    }
}
