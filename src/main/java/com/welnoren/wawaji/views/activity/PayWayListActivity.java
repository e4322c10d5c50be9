/*
 * Shows a recharge product taken from the intent and a list of payment ways, and tapping a row
 * starts a chain of server calls. getPay creates the order. In fake-pay mode it goes straight to
 * getQueryTrasactionID, which queries the order status and shows a toast. Otherwise getPay stores
 * the order id and amount in PaymentManager, getPayConfig fetches prepay parameters, and
 * postResult reports signed payment info to a second server; on result code "0000" it hands a
 * PayReq to the WeChat SDK. The steps pass data through the paymentRespone and wXPaymentRespone
 * fields, so they must run in that order.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.BaseResultResponse;
import com.welnoren.wawaji.respone.PaymentRespone;
import com.welnoren.wawaji.respone.PostResultReq;
import com.welnoren.wawaji.respone.WXPaymentRespone;
import com.welnoren.wawaji.respone.paymentInfoVO;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.utils.manager.ConfigManager;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.PaymentManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.adapter.PayWayListAdapter;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PayWayListActivity extends BaseActivity {


    @Bind(R.id.recharge_type_tv)
    TextView rechargeTypeTv;
    @Bind(R.id.recharge_time_tv)
    TextView rechargeTimeTv;
    @Bind(R.id.recharge_price_tv)
    TextView rechargePriceTv;
    @Bind(R.id.pay_way_rv)
    RecyclerView payWayRv;
    PayWayListAdapter adapter;
    /**
     * Read by getPay and postResult for the product's coin id.
     */
    private RechargeGoodsResponse.ResultBean resultListBean;
    /**
     * Filled by getPayConfig's callback and read later in postResult's callback to build the
     * PayReq.
     */
    private WXPaymentRespone wXPaymentRespone;
    /**
     * Filled by getPay's callback; postResult reads its trade number, so postResult only works
     * after getPay's response has arrived.
     */
    private PaymentRespone paymentRespone;
    private String requestToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way_list);
        ButterKnife.bind(this);
        setTitle("支付方式");
        requestToken = System.currentTimeMillis() + "token";

        // The key must match the one the launching screen used when it put the parcelable.
        resultListBean = getIntent().getParcelableExtra("intent_recharge_bean");
        if (resultListBean != null) {
            rechargeTypeTv.setText(resultListBean.getName());
            rechargeTimeTv.setText(resultListBean.getDateCreated());
            rechargePriceTv.setText("￥ " + SystemUtil.getFen(resultListBean.getOriginalPrice(), 100));
        } else {
            Toast.makeText(PayWayListActivity.this, "获取充值产品信息异常", Toast.LENGTH_SHORT).show();
            // finish() does not return from onCreate, so the list setup below still runs.
            finish();
        }

        List<String> strings = new ArrayList<>();
        // The loop runs only for i = 0, so the list holds the single entry "pay0" and one payment
        // row is shown.
        for (int i = 0; i < 1; i++) {
            strings.add("pay" + i);
        }
        adapter = new PayWayListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        payWayRv.setLayoutManager(manager);
        payWayRv.setAdapter(adapter);
        adapter.setData(strings);
        // The listener receives no position, so every row starts the same getPay chain.
        adapter.setOnClickItemListener(new PayWayListAdapter.onClickItemListener() {
            @Override
            public void onItemClick() {
                getPay();
            }
        });
    }

    /**
     * Posts the chosen coin id; the fake-pay flag decides the endpoint and which branch handles
     * the response. onError is empty, so a failed request leaves the screen unchanged with no
     * message.
     */
    public void getPay() {
        Map<String, String> params = new HashMap<>();
        params.put("coin_id", String.valueOf(resultListBean.getCoinId()));
        HttpManager.postHttpRequest(ServerConstant.getPay(ConfigManager.getInstance().getFakePay()), params, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Kept in the field rather than a local because postResult later reads the trade
                // number from it.
                paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                if (paymentRespone != null && paymentRespone.getData() != null) {
                    if (ConfigManager.getInstance().getFakePay()) {
                        getQueryTrasactionID(String.valueOf(paymentRespone.getData().getId()));
                    } else {
                        PaymentManager.getInstance().setPaymentId(paymentRespone.getData().getId());
                        try {
                            // The money string is scaled by 100 and rounded, e.g. "12.5" gives
                            // 1250.0 and then 1250. Rounding absorbs double error such as 0.29 *
                            // 100 = 28.999999999999996, which becomes 29. A null or non-numeric
                            // value throws here and is caught, so setFen is skipped but
                            // getPayConfig still runs.
                            PaymentManager.getInstance().setFen((int) Math.round(Double.valueOf(paymentRespone.getData().getMoney()) * 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getPayConfig(paymentRespone.getData().getId());
                    }
                }

            }
        });
    }

    /**
     * GETs the prepay parameters by appending the order id and "/prepay-params" to
     * ServerConstant.getPayConfig(); for id 42 the path ends in "42/prepay-params". Inside the
     * callback, the int id parameter hides this method's id.
     */
    private void getPayConfig(int id) {
        HttpManager.getHttpRequest(ServerConstant.getPayConfig() + id + "/prepay-params", null, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(PayWayListActivity.this, R.string.libs_network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Stored in the field because postResult's callback builds the PayReq from it;
                // postResult runs only when data is present.
                wXPaymentRespone = JSONUtils.jsonString2Bean(response, WXPaymentRespone.class);
                if (wXPaymentRespone != null && wXPaymentRespone.getData() != null) {
                    postResult();
                }
            }
        });
    }

    /**
     * Builds a request header object and signs its JSON. It sends the signed fields in the query
     * string and the payment info as the JSON body. It starts WeChat payment only if the server
     * answers "0000".
     */
    public void postResult() {
        UserInfoBean infoBean = UserInfoManager.getInstance().getUserInfoBean();

        String sign;
        PostResultReq resultReq = new PostResultReq();

        // Strips the "Bearer " prefix, so "Bearer abc" is sent as "abc".
        resultReq.setApiToken(infoBean.getApi_token().replace("Bearer ", ""));
        resultReq.setTimestamp(System.currentTimeMillis());
        resultReq.setUserNo("" + infoBean.getId());
        resultReq.setMsCode("1");
        resultReq.setApplicationVersion(101);

        paymentInfoVO paymentInfoVO = new paymentInfoVO();
        paymentInfoVO.setCoinId("" + resultListBean.getCoinId());
        // The trade number comes from getPay's response, not from the prepay parameters.
        paymentInfoVO.setTradeNo(paymentRespone.getData().getTrade_no());

        // The signature covers the request before the payment info is attached
        sign = signUtil.encryptSignWithMD5("SIGN_KEY_PLACEHOLDER", JSONUtils.toJsonString(resultReq));
        // The payment info is also posted separately as the request body below.
        resultReq.setPaymentInfoVO(paymentInfoVO);

        // The query string repeats each signed field plus the sign, so these values must match
        // what was serialized for the signature.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/paymentinfo" +
                "?apiToken=" + resultReq.getApiToken() + "" +
                "&msCode=" + resultReq.getMsCode() + "" +
                "&timestamp=" + resultReq.getTimestamp() + "" +
                "&sign=" + sign + "" +
                "&userNo=" + resultReq.getUserNo() + "" +
                "&applicationVersion=" + resultReq.getApplicationVersion();

        HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(paymentInfoVO), new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(PayWayListActivity.this, R.string.libs_network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResultResponse baseResultResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                if (baseResultResponse == null) {
                    return;
                }
                // Only "0000" leads to payment; any other code shows the server's message.
                if ("0000".equals(baseResultResponse.getResultCode())) {
                    PayReq request = new PayReq();
                    request.appId = wXPaymentRespone.getData().getAppid();
                    request.partnerId = wXPaymentRespone.getData().getPartnerid();
                    request.prepayId = wXPaymentRespone.getData().getPrepayid();
                    request.nonceStr = wXPaymentRespone.getData().getNoncestr();
                    request.timeStamp = wXPaymentRespone.getData().getTimestamp();
                    // Fixed package string the WeChat app-pay request uses; the other fields come
                    // unchanged from the prepay response.
                    request.packageValue = "Sign=WXPay";
                    request.sign = wXPaymentRespone.getData().getSign();
                    // sendReq only hands the request to WeChat; this activity takes no further
                    // step after it.
                    BaseApp.mWxApi.sendReq(request);
                } else {
                    Toast.makeText(PayWayListActivity.this, baseResultResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Used only in fake-pay mode. It GETs the order by id and toasts success only if the status is
     * exactly "paid". A null body, missing data or any other status toasts failure. The toasts use
     * the application context rather than the activity.
     */
    public void getQueryTrasactionID(String trasactionID) {
        HttpManager.getHttpRequest(ServerConstant.getQueryTrasactionID() + trasactionID, null, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // This local hides the field, so the field keeps the order returned by getPay.
                PaymentRespone paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                if (paymentRespone != null && paymentRespone.getData() != null
                        && TextUtils.equals(paymentRespone.getData().getStatus(), "paid")) {
                    Toast.makeText(BaseApp.getInstance(), "订单支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BaseApp.getInstance(), "订单支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}
