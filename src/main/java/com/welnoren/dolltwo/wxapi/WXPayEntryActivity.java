/*
 * Receives the WeChat payment result and drives the follow-up calls to the app server. On success
 * it reports the paid amount in fen and, when PaymentManager holds a nonzero payment id, queries
 * the server for that order and shows a PayDialogFragment whose dismissal finishes the activity. A
 * "paid" status refreshes the stored user info and, through uploadPay, records the payment in
 * analytics and posts a signed payment record built from the user bean in UserInfoManager.
 * Cancelled, failed and unrecognized results show a toast and finish at once.
 */
package com.welnoren.dolltwo.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.game.UMGameAgent;
import com.welnoren.dolltwo.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.PaymentBean;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.BaseResultResponse;
import com.welnoren.wawaji.respone.PaymentRespone;
import com.welnoren.wawaji.respone.UserInfoRespone;
import com.welnoren.wawaji.respone.payRecordResponse;
import com.welnoren.wawaji.respone.paymentRecordVO;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.PaymentManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.fragment.PayDialogFragment;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        // Passes this activity as the handler, so the payment result in the launching intent
        // arrives in onResp.
        BaseApp.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG,"errCode = "+ resp.errCode);
        // Only pay responses are handled; a response of any other type leaves the activity open on
        // the loading layout.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Wrapped so that an exception while reporting the amount cannot stop the
                    // order query that follows.
                    try {
                        LoginUpload(PaymentManager.getInstance().getFen());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // A payment id of 0 is treated as no order. In that case there is no query and
                    // no dialog, and the activity stays open.
                    if (PaymentManager.getInstance().getPaymentId()!=0){
                        getQueryTrasactionID(String.valueOf(PaymentManager.getInstance().getPaymentId()));
                        final PayDialogFragment payDialogFragment = new PayDialogFragment();
                        payDialogFragment.setListener(new PayDialogFragment.onListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                        // Showing a fragment on an activity that is already finishing would fail,
                        // so the dialog is skipped in that case.
                        if(!isFinishing()) {
                            payDialogFragment.show(getSupportFragmentManager(), payDialogFragment.getTag());
                        }
                    }

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    // This is the only branch that sets a result before finishing.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }


    /**
     * 查询交易ID
     */
    public void getQueryTrasactionID(String trasactionID){
        // The order id is appended directly to the query URL. A reply arrives asynchronously,
        // after the dialog may already be showing.
        HttpManager.getHttpRequest(ServerConstant.getQueryTrasactionID() + trasactionID
                , null, new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        PaymentRespone paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                        // The status must equal "paid" exactly. TextUtils.equals returns false for
                        // a null status, so a missing status takes the failure branch and finishes
                        // the activity.
                        if (paymentRespone != null && paymentRespone.getData() != null
                                && TextUtils.equals(paymentRespone.getData().getStatus(), "paid")){
                            Toast.makeText(WXPayEntryActivity.this, "订单支付成功", Toast.LENGTH_SHORT).show();
                            // The user refresh and the payment upload run in parallel as separate
                            // requests; neither waits for the other.
                            getUserInfo();
                            if (paymentRespone.getData() != null) {
                                uploadPay(paymentRespone.getData());
                            }
                        }else{
                            Toast.makeText(WXPayEntryActivity.this, "订单支付失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    public void uploadPay(PaymentBean data){
        try {
            // Double.valueOf throws on a null or non-numeric amount. The catch then skips postPay
            // as well, so no record is posted. Example: money "6.00" becomes 6.0.
            UMGameAgent.pay(Double.valueOf(data.getMoney()), 200, 4);
            postPay(data.getId(),data.getStatus(),data.getTrade_no());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void postPay(int PaymentId,String status,String trade_no){
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        payRecordResponse payRecordResponse=new payRecordResponse();
        // Strips the "Bearer " prefix, so "Bearer abc" becomes "abc". A null user bean throws
        // here, and uploadPay's catch absorbs the exception.
        payRecordResponse.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        payRecordResponse.setTimestamp(System.currentTimeMillis());
        // The user id is sent as a string, for example id 42 becomes "42". It is reused in the URL
        // path below.
        payRecordResponse.setUserNo(""+userInfoBean.getId());

        paymentRecordVO paymentRecordVO=new paymentRecordVO();
        paymentRecordVO.setPayStatus(1);
        paymentRecordVO.setPaymentId(PaymentId);
        paymentRecordVO.setStatus(1);
        paymentRecordVO.setTradeNo(trade_no);
        paymentRecordVO.setUserId(userInfoBean.getId());
        // The signature is computed over the JSON of payRecordResponse before paymentRecordVO is
        // attached, so the record is not part of the signed text. Moving the next line above this
        // one would change the signature.
        String sign=signUtil.encryptSignWithMD5("12345678",JSONUtils.toJsonString(payRecordResponse));
        payRecordResponse.setPaymentRecordVO(paymentRecordVO);
        // The query string repeats the same token and timestamp that were signed. The request body
        // is the JSON of paymentRecordVO alone.
        String url=ServerConstant.SERVER_ZHUANPAN_URL+"/v1/draw/"+payRecordResponse.getUserNo()+"/paymentrecord?"
                + "apiToken="+ payRecordResponse.getApiToken()+"&"
                + "timestamp="+payRecordResponse.getTimestamp()+ "&"
                + "sign="+ sign;
        HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(paymentRecordVO), new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed but never inspected, and errors are ignored, so a failed
                // upload goes unnoticed.
                BaseResultResponse response1=JSONUtils.jsonString2Bean(response,BaseResultResponse.class);
            }
        });
    }



    public void getUserInfo(){
        HttpManager.getHttpRequest(ServerConstant.getUserInfo(), null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                UserInfoRespone userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRespone.class);
                // Stores only the data field of the parsed reply through the manager's setter for
                // updates without a token.
                UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getData());
            }
        });
    }

    /**
     * Posts the paid amount as form field paidMoney, for example fen 600 becomes "600". No
     * callback is passed, so the reply is ignored. The call is skipped when no user bean is
     * stored, and any exception is swallowed.
     */
    private void LoginUpload(int fen){
        try {
            UserInfoBean UserInfoBean =UserInfoManager.getInstance().getUserInfoBean();
            if (UserInfoBean!=null) {
                Map<String, String> parmse = new HashMap<>();
                parmse.put("paidMoney", fen + "");
                HttpManager.postHttpRequest(ServerConstant.SERVER_ZHUANPAN_URL + "/data/" + UserInfoBean.getId() + "/payment", parmse, null);
            }
        }catch (Exception e){

        }
    }
}
