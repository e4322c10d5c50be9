/*
 * Loads a page of catch records for one goods from the CRM server and reports them to the fragment
 * through mCallback. The query holds user id, page and a fixed size; a sign over those plus fixed
 * client fields, the bare token and the goods id goes with the timestamp.
 */
package com.welnoren.wawaji.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.common.Base.IBaseView;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.presenter.base.BasePresenter;
import com.welnoren.wawaji.presenter.base.PresenterCallbackCollection;
import com.welnoren.wawaji.respone.GameRecordsListRespone;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Asks for one page (20 rows, pages from 0) of the catch records of a goods, signed like the
 * user's own play records.
 */
public class OperateCatchRecordPresenter extends BasePresenter<IBaseView, PresenterCallbackCollection.OperateCatchRecordFragmentCallback> {

    /**
     * pageNum is sent as is; appGoodsId goes both into the path and into the signed fields.
     */
    public void getMineCatchRecord(Long appGoodsId, int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        params.put("page", String.valueOf(pageNum));
        params.put("size", "20");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/playrecord/appgoodsplayrecords/" + appGoodsId;
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", "101");
        String token = UserInfoManager.getInstance().getUserInfoBean().getApi_token();
        paramMap.put("token", TextUtils.isEmpty(token) ? "" : token.replace("Bearer ", ""));
        // Signed although it is not a query parameter, unlike DollPresenter, where the category
        // only appears in the path.
        paramMap.put("appGoodsId", appGoodsId + "");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_CRM_SIGN_KEY", paramMap);

        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception message may be null; the callback receives it as is.
                mCallback.onGetMineCatchRecordFail(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    GameRecordsListRespone respone = JSONUtils.jsonString2Bean(response, GameRecordsListRespone.class);
                    // Only "0000" counts as success here, unlike the room list, which accepts
                    // "1000"; any other code passes the server's msg to the fail callback.
                    if ("0000".equals(respone.getResultCode())) {
                        mCallback.onGetMineCatchRecordSuccess(respone.getResult());
                    } else {
                        mCallback.onGetMineCatchRecordFail(respone.getMsg());
                    }
                } catch (JSONException e) {
                    mCallback.onGetMineCatchRecordFail(e.getMessage());
                }
            }
        });
    }
}
