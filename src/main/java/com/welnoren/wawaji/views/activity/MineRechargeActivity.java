/*
 * Lists the purchasable coin packages and runs a purchase through WeChat Pay. onCreate fetches the
 * signed package list and wires the list view. A tap stores the package in resultListBean and
 * calls getPay, which creates an order. In fake-pay mode the order's status is then queried and
 * toasted. Otherwise the order id and amount go to PaymentManager, getPayConfig fetches the prepay
 * parameters, and postResult reports the order to the CRM server before sending a PayReq to
 * WeChat. Each asynchronous step stores its reply in a field that the next step reads, so the
 * steps must run in this order.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.BaseResultResponse;
import com.welnoren.wawaji.respone.PayListReq;
import com.welnoren.wawaji.respone.PaymentRespone;
import com.welnoren.wawaji.respone.PostResultReq;
import com.welnoren.wawaji.respone.WXPaymentRespone;
import com.welnoren.wawaji.respone.paymentInfoVO;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.ConfigManager;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.PaymentManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.adapter.RechargeListAdapter;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MineRechargeActivity extends BaseActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {
    private RefreshRecycleViewLayout layout;
    /**
     * Package picked in the list; the click handler sets it before getPay, and getPay and
     * postResult both read it.
     */
    private RechargeGoodsResponse.ResultBean resultListBean;
    /**
     * Order returned by getPay; postResult takes the trade_no from here.
     */
    private PaymentRespone paymentRespone;

    private int page = 0;
    private int COUNT = 10;
    private int cardTypes =0;
    RechargeListAdapter adapter = new RechargeListAdapter(this);
    /**
     * Prepay parameters from getPayConfig; postResult copies them into the WeChat PayReq.
     */
    private WXPaymentRespone wXPaymentRespone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recharge);
        ButterKnife.bind(this);
        setTitle("我的欧币");
        setHeadRightText("充值记录");
        // This request is sent before layout and resultBeanList are assigned below. The response
        // handler uses both, so it relies on the reply arriving after onCreate returns.
        getRechargeList();



        layout = (RefreshRecycleViewLayout) findViewById(R.id.refresh_recycle_view_layout);
        layout.setAdapter(adapter);
        layout.setListener(this);
        // No load-more here; loadMore is empty.
        layout.setCanMore(false);
        adapter.setOnClickListener(new RechargeListAdapter.OnClickListener() {
            @Override
            public void onClick(RechargeGoodsResponse.ResultBean resultListBean) {
                // Stored first because getPay reads the selection from this field.
                MineRechargeActivity.this.resultListBean = resultListBean;
                getPay();
            }
        });
        // Called with mode 2 at start, while the error paths use 1.
        layout.checkIfEmpty(2);
        // Collects the filtered packages of refresh replies; loadRefresh swaps in a new list.
        resultBeanList = new ArrayList<>();
    }
    /**
     * Creates an order for the selected package by posting its coin_id. The pay URL depends on the
     * fake-pay flag, and a reply without data ends the flow silently.
     */
    public void getPay() {
        Map<String, String> params = new HashMap<>();
        params.put("coin_id", String.valueOf(resultListBean.getCoinId()));


        HttpManager.postHttpRequest(ServerConstant.getPay(ConfigManager.getInstance().getFakePay()), params, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                if (paymentRespone == null || paymentRespone.getData() == null) {
                    return;
                }
                // In fake-pay mode there is no WeChat step, and the order's status is queried
                // right away.
                if (ConfigManager.getInstance().getFakePay()) {
                    getQueryTrasactionID(String.valueOf(paymentRespone.getData().getId()));
                } else {
                    // The order id is kept in PaymentManager before the prepay step.
                    PaymentManager.getInstance().setPaymentId(paymentRespone.getData().getId());
                    try {
                        if (!TextUtils.isEmpty(paymentRespone.getData().getMoney())) {
                            // Converts yuan to fen, so "12.5" becomes 1250. It rounds, since "0.29"
                            // times 100 is 28.999… in double. A non-numeric string is caught, and
                            // fen is left as it was.
                            PaymentManager.getInstance().setFen((int) Math.round(Double.valueOf(paymentRespone.getData().getMoney()) * 100));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Next step: fetch the WeChat prepay parameters for this order.
                    getPayConfig(paymentRespone.getData().getId());
                }

            }
        });
    }

    private void getPayConfig(int id) {
        // The order id is appended to the base, so id 42 gives getPayConfig() +
        // "42/prepay-params".
        HttpManager.getHttpRequest(ServerConstant.getPayConfig() + id + "/prepay-params", null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MineRechargeActivity.this, R.string.libs_network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Kept in the field for postResult; a reply without data stops the flow without a
                // toast.
                wXPaymentRespone = JSONUtils.jsonString2Bean(response, WXPaymentRespone.class);
                if (wXPaymentRespone == null || wXPaymentRespone.getData() == null) {
                    return;
                }

                postResult();
            }
        });
    }

    /**
     * Reports the order to the CRM server and, on success, launches WeChat Pay with the prepay
     * fields. Needs the stored user, the selection, the order and the prepay reply to be set,
     * since it reads all of them directly.
     */
    public void postResult() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        PostResultReq postResultReq = new PostResultReq();
        postResultReq.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        postResultReq.setTimestamp(System.currentTimeMillis());
        postResultReq.setUserNo(userInfoBean.getId() + "");
        postResultReq.setMsCode("1");
        postResultReq.setApplicationVersion(101);
        paymentInfoVO paymentInfoVO = new paymentInfoVO();
        paymentInfoVO.setCoinId(resultListBean.getCoinId() + "");
        paymentInfoVO.setTradeNo(paymentRespone.getData().getTrade_no());

        // Signed before paymentInfoVO is attached, so the signed JSON carries token, timestamp,
        // userNo, msCode and applicationVersion but not the coin id or trade number.
        String sign = signUtil.encryptSignWithMD5("YOUR_SIGN_KEY", JSONUtils.toJsonString(postResultReq));
        postResultReq.setPaymentInfoVO(paymentInfoVO);
        // The signed fields and the sign go in the query string, and the payment info is sent as
        // the JSON body.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/paymentinfo?" + "apiToken=" + postResultReq.getApiToken() + "&msCode=" + postResultReq.getMsCode() + "&timestamp=" + postResultReq.getTimestamp() + "&sign=" + sign + "&userNo=" + postResultReq.getUserNo() + "&applicationVersion=" + postResultReq.getApplicationVersion();
        HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(paymentInfoVO), new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MineRechargeActivity.this, R.string.libs_network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResultResponse baseResultResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                if (baseResultResponse == null) {
                    return;
                }
                // Only "0000" launches payment; other codes show the server's msg.
                if ("0000".equals(baseResultResponse.getResultCode())) {
                    final PayReq req = new PayReq();
                    req.appId = wXPaymentRespone.getData().getAppid();
                    req.partnerId = wXPaymentRespone.getData().getPartnerid();
                    req.prepayId = wXPaymentRespone.getData().getPrepayid();
                    req.nonceStr = wXPaymentRespone.getData().getNoncestr();
                    req.timeStamp = wXPaymentRespone.getData().getTimestamp();
                    // "Sign=WXPay" is the fixed package value for WeChat app payment; every other
                    // field comes from the server's prepay reply.
                    req.packageValue = "Sign=WXPay";
                    req.sign = wXPaymentRespone.getData().getSign();
                    // Hands the request to the WeChat SDK through the app's shared API instance;
                    // the payment result is not handled in this class.
                    BaseApp.mWxApi.sendReq(req);
                } else {
                    Toast.makeText(MineRechargeActivity.this, baseResultResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fake-pay check: fetches the order by id and toasts success only when its status is exactly
     * "paid".
     */
    public void getQueryTrasactionID(String TrasactionID) {
        HttpManager.getHttpRequest(ServerConstant.getQueryTrasactionID() + TrasactionID, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                PaymentRespone paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                if (TextUtils.equals(paymentRespone.getData().getStatus(), "paid")) {
                    Toast.makeText(BaseApp.getInstance(), "订单支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BaseApp.getInstance(), "订单支付失败", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void OnHeadRightTextClick() {
        super.OnHeadRightTextClick();
        // The right header text opens the payment records screen.
        startActivity(new Intent(this,PayRecordActivity.class));
    }

    /**
     * Fetches the coin packages from /v1/crm/virtualcards/101. With no user or token it returns
     * without a toast or a request.
     */
    private void getRechargeList() {

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();

        if (userInfoBean == null || userInfoBean.getApi_token() == null) {
            return;
        }
        PayListReq payListReq = new PayListReq();
        payListReq.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        payListReq.setMsCode("1");
        payListReq.setTimestamp(System.currentTimeMillis());
        payListReq.setUserNo(userInfoBean.getId() + "");
        payListReq.setAppVersion(101);
        // Signed over the bean's JSON; appVersion is signed but sent in the URL path, not as a
        // param.
        String sign = signUtil.encryptSignWithMD5("YOUR_SIGN_KEY", JSONUtils.toJsonString(payListReq));
        Map<String, String> params = new HashMap<>();
        params.put("apiToken", payListReq.getApiToken());
        params.put("msCode", payListReq.getMsCode());
        params.put("timestamp", payListReq.getTimestamp() + "");
        params.put("userNo", payListReq.getUserNo());
        params.put("sign", sign);
        HttpManager.getHttpRequest(ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/virtualcards/" + payListReq.getAppVersion(), params, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Indicators are cleared before parsing; a null parse result leaves the list
                // unchanged.
                layout.setLoading(false);
                layout.setRefreshing(false);
                RechargeGoodsResponse rechargeGoodsResponse = JSONUtils.jsonString2Bean(response, RechargeGoodsResponse.class);

                if (rechargeGoodsResponse == null) {
                    return;
                }
                if ("0000".equals(rechargeGoodsResponse.getResultCode())) {
                    if(rechargeGoodsResponse.getResult() != null) {
                        // isRefresh starts true, so the reply to the fetch from onCreate is
                        // filtered here.
                        if (isRefresh) {
                            if(rechargeGoodsResponse.getResult() != null){

                                //过滤充值项
                                for( RechargeGoodsResponse.ResultBean resultBean:rechargeGoodsResponse.getResult() ){
                                    // Code 1 items are inserted at the front, codes 4 and 5 are
                                    // dropped, and all others are appended in order. For example,
                                    // codes 2, 1, 4, 3, 1 give 1 (the later one), 1 (the earlier
                                    // one), 2, 3.
                                    int cardTypeCode = resultBean.getCardTypeCode();
                                    if(cardTypeCode == 1){
                                        resultBeanList.add(0,resultBean);
                                    }else if(cardTypeCode == 4 || cardTypeCode == 5 || cardTypeCode == 1){
                                    }else{
                                        resultBeanList.add(resultBean);
                                    }
                                }


                                // The adapter gets the filtered list, while the head data gets the
                                // full unfiltered result.
                                adapter.setData(resultBeanList);
                                adapter.setHeadData(rechargeGoodsResponse.getResult());
                            }

                        } else {
                            if(rechargeGoodsResponse.getResult() == null){
                                layout.setCanMore(false);
                            }
                            // Other replies append the unfiltered result to the adapter.
                            adapter.addData(rechargeGoodsResponse.getResult());
                        }
                    }




                } else {
                    // Non-success codes show the server's msg and leave the list as it was.
                    Toast.makeText(MineRechargeActivity.this, rechargeGoodsResponse.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void loadRefresh() {
        isRefresh = true;
        // Every response appends to resultBeanList, so a refetch starts a new one or the items would
        // repeat. The adapter keeps the old one until the reply.
        resultBeanList = new ArrayList<>();
        page = 0;
        // The indicators stay on until getRechargeList's callback clears them.
        layout.setLoading(true);
        layout.setRefreshing(true);
        getRechargeList();
    }

    /**
     * Does nothing; load-more is disabled in onCreate.
     */
    @Override
    public void loadMore() {
    }

    /**
     * Starts true, so the first reply from onCreate takes the filtering path.
     */
    private boolean isRefresh = true;
    /**
     * Filtered package list shared by onCreate, the refresh replies and loadRefresh.
     */
    List<RechargeGoodsResponse.ResultBean> resultBeanList ;
}
