/*
 * A header widget that shows two coin recharge plans, a week plan and a month plan, plus the
 * user's coin balance, and starts a purchase when a plan row is tapped. Callers fill the rows with
 * setWeekData and setMonthData, which also save each plan for the click handler. A tap runs
 * getPay. With fake pay on, getPay goes straight to a status query. Otherwise it runs an
 * asynchronous chain, getPay, then getPayConfig, then postResult, then a WeChat payment request.
 * Each step starts in the callback of the one before and leaves its response in a field for later
 * steps.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.BaseResultResponse;
import com.welnoren.wawaji.respone.PaymentRespone;
import com.welnoren.wawaji.respone.PostResultReq;
import com.welnoren.wawaji.respone.UserInfoRespone;
import com.welnoren.wawaji.respone.WXPaymentRespone;
import com.welnoren.wawaji.respone.paymentInfoVO;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.utils.manager.ConfigManager;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.PaymentManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RechargeHeadLayout extends LinearLayout {
    @Bind(R.id.month_coin_iv)
    ImageView monthCoinIv;
    @Bind(R.id.month_gift_iv)
    ImageView monthGiftIv;
    @Bind(R.id.month_desc_tv)
    TextView monthDescTv;
    @Bind(R.id.week_coin_iv)
    ImageView weekCoinIv;
    @Bind(R.id.month_name_tv)
    TextView monthNameTv;
    @Bind(R.id.month_num_tv)
    TextView monthNumTv;
    @Bind(R.id.month_recharge_price_tv)
    TextView monthRechargePriceTv;
    @Bind(R.id.coin_tv)
    TextView coinTv;
    @Bind(R.id.recharge_head_ll)
    LinearLayout rechargeHeadLl;
    @Bind(R.id.recharge_name_tv)
    TextView rechargeNameTv;
    @Bind(R.id.recharge_num_tv)
    TextView rechargeNumTv;
    @Bind(R.id.recharge_price_tv)
    TextView rechargePriceTv;
    @Bind(R.id.week_desc_tv)
    TextView weekDescTv;
    @Bind(R.id.week_gift_iv)
    ImageView weekGiftIv;
    @Bind(R.id.week_rl)
    RelativeLayout weekRl;
    @Bind(R.id.month_rl)
    RelativeLayout monthRl;
    /**
     * Used as the context for the network error and server message toasts.
     */
    private Context mContext;
    /**
     * Order response saved by getPay. postResult later reads its trade number, so postResult
     * assumes this field was filled first.
     */
    private PaymentRespone paymentRespone;
    /**
     * WeChat prepay parameters saved by getPayConfig and read when postResult's request succeeds.
     */
    private WXPaymentRespone wXPaymentRespone;
    /**
     * Set only by setWeekData and setMonthData. A tap on a row before its data is set passes null
     * to getPay, which then does nothing.
     */
    private RechargeGoodsResponse.ResultBean weekBean;
    private RechargeGoodsResponse.ResultBean monthiBean;

    public RechargeHeadLayout(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public RechargeHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RechargeHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // With a null parent, the layout_ attributes on the inflated root are not applied, so
        // addView gives the child LinearLayout's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_head_layout, null);
        addView(view);
        // Binding must follow inflation and come before setViewWidth, which reads rechargeHeadLl,
        // a field that bind fills.
        ButterKnife.bind(this, view);
        SystemUtil.setViewWidth(rechargeHeadLl, SystemUtil.getScreenWidth());
        // Sends the balance request at construction, so coinTv is updated once the response
        // arrives.
        getUserInfo();
    }

    @OnClick({R.id.week_rl, R.id.month_rl})
    public void onViewClicked(View view) {
        // Both rows share this handler; the view id picks which saved plan is bought.
        switch (view.getId()) {
            case R.id.week_rl:
                getPay(weekBean);
                break;
            case R.id.month_rl:
                getPay(monthiBean);

                break;
        }
    }

    /**
     * 下单
     */
    public void getPay(final RechargeGoodsResponse.ResultBean resultListBean) {
        // A plan that was never set makes this a no-op, with no request and no message.
        if (resultListBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("coin_id", String.valueOf(resultListBean.getCoinId()));
            // The fake-pay flag chooses both the order endpoint and, in the response, which path
            // follows.
            HttpManager.postHttpRequest(ServerConstant
                            .getPay(ConfigManager.getInstance().getFakePay()),
                    params,
                    new MyStringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                            // If the response fails to parse or has no data, the flow stops here
                            // without any message.
                            if (paymentRespone != null && paymentRespone.getData() != null) {
                                // The fake-pay path skips WeChat and asks for the order's status
                                // by its id right away.
                                if (ConfigManager.getInstance().getFakePay()) {
                                    getQueryTrasactionID(String.valueOf(paymentRespone.getData().getId()));
                                } else {
                                    // The real path stores the order id and amount in the shared
                                    // PaymentManager before fetching the WeChat parameters.
                                    PaymentManager.getInstance().setPaymentId(paymentRespone.getData().getId());
                                    try {
                                        if (!TextUtils.isEmpty(paymentRespone.getData().getMoney())) {
                                            // The amount string is read as yuan and turned into
                                            // whole fen. For example "12.34" becomes 1234, and
                                            // "0.29" times 100 gives 28.999999999999996, which
                                            // round brings back to 29.
                                            PaymentManager.getInstance().setFen((int) Math.round(Double.valueOf(paymentRespone.getData().getMoney()) * 100));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    getPayConfig(paymentRespone.getData().getId(), resultListBean);
                                }
                            }
                        }
                    });
        }

    }

    /**
     * 获取微信支付参数
     */
    private void getPayConfig(int id, final RechargeGoodsResponse.ResultBean resultListBean) {
        // The order id is placed in the path, so id 42 requests the config prefix followed by
        // "42/prepay-params".
        HttpManager.getHttpRequest(ServerConstant.getPayConfig() + id + "/prepay-params",
                null,
                new MyStringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        wXPaymentRespone = JSONUtils.jsonString2Bean(response, WXPaymentRespone.class);

                        if (wXPaymentRespone != null && wXPaymentRespone.getData() != null) {
                            // The order is submitted to the second server only after the WeChat
                            // parameters are in hand, so postResult's success callback can use
                            // them.
                            postResult(resultListBean);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, R.string.libs_network_error, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 提交订单
     */
    public void postResult(final RechargeGoodsResponse.ResultBean resultListBean) {
        // Requires a logged-in user in UserInfoManager with a non-null API token and id.
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        PostResultReq postResultReq = new PostResultReq();
        // The token is sent without its "Bearer " prefix.
        postResultReq.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        postResultReq.setTimestamp(System.currentTimeMillis());
        postResultReq.setUserNo(userInfoBean.getId() + "");
        postResultReq.setMsCode("1");
        postResultReq.setApplicationVersion(101);

        paymentInfoVO paymentInfoVO = new paymentInfoVO();
        paymentInfoVO.setCoinId(resultListBean.getCoinId() + "");
        paymentInfoVO.setTradeNo(paymentRespone.getData().getTrade_no());
        // The signature is taken over the JSON of the request before paymentInfoVO is attached. It
        // therefore covers token, timestamp, user number, code and version, and not the coin id or
        // trade number.
        String sign = signUtil.encryptSignWithMD5("SIGN_KEY", JSONUtils.toJsonString(postResultReq));
        postResultReq.setPaymentInfoVO(paymentInfoVO);
        // The signed fields and the signature go in the query string. The request body is the
        // paymentInfoVO JSON alone.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/paymentinfo?apiToken=" + postResultReq.getApiToken() + "&msCode=" + postResultReq.getMsCode() + "&timestamp=" + postResultReq.getTimestamp() + "&sign=" + sign + "&userNo=" + postResultReq.getUserNo() + "&applicationVersion=" + postResultReq.getApplicationVersion();
        HttpManager.postHttpJsonRequest(url,
                JSONUtils.toJsonString(paymentInfoVO),
                new MyStringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResultResponse baseResultResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                        if (baseResultResponse == null) {
                            return;
                        }
                        // Only result code "0000" starts the WeChat payment; any other code shows
                        // the server's message.
                        if ("0000".equals(baseResultResponse.getResultCode())) {
                            // Every PayReq field except packageValue comes from the prepay
                            // parameters saved by getPayConfig.
                            PayReq req = new PayReq();
                            req.appId = wXPaymentRespone.getData().getAppid();
                            req.partnerId = wXPaymentRespone.getData().getPartnerid();
                            req.prepayId = wXPaymentRespone.getData().getPrepayid();
                            req.nonceStr = wXPaymentRespone.getData().getNoncestr();

                            req.timeStamp = wXPaymentRespone.getData().getTimestamp();
                            req.packageValue = "Sign=WXPay";
                            req.sign = wXPaymentRespone.getData().getSign();
                            // The request is handed to WeChat through the app-wide API object; the
                            // payment result does not come back to this class.
                            BaseApp.mWxApi.sendReq(req);
                        } else {
                            Toast.makeText(mContext, baseResultResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, R.string.libs_network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Used here only on the fake-pay path. It fetches an order by id and reports its status in a
     * toast.
     */
    public void getQueryTrasactionID(String trasactionID) {
        HttpManager.getHttpRequest(ServerConstant.getQueryTrasactionID() + trasactionID,
                null,
                new MyStringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        PaymentRespone paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                        // Only the exact status "paid" counts as success; any other status,
                        // including an empty one, shows the failure toast.
                        if (TextUtils.equals(paymentRespone.getData().getStatus(), "paid")) {
                            Toast.makeText(BaseApp.getInstance(), "订单支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BaseApp.getInstance(), "订单支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void setWeekData(RechargeGoodsResponse.ResultBean bean) {
        // Refreshes the balance each time a plan is set, in addition to the request sent at
        // construction.
        getUserInfo();
        weekBean = bean;
        // The week price text is built from the original price, and the click handler later orders
        // the plan saved on the line above.
        rechargePriceTv.setText("￥ " + SystemUtil.getFen(bean.getOriginalPrice(), 100));
        rechargeNameTv.setText(bean.getName());
        rechargeNumTv.setText(bean.getCoins() + "");
        weekDescTv.setText(bean.getDescription());
        // The gift icon shows only when the plan has non-empty gift tags; the coin icon is left as
        // it is.
        if (TextUtils.isEmpty(bean.getGiftTags())) {
            weekGiftIv.setVisibility(GONE);
        } else {
            weekGiftIv.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirrors setWeekData for the month row, saving the plan in monthiBean for month_rl clicks.
     */
    public void setMonthData(RechargeGoodsResponse.ResultBean bean) {
        getUserInfo();
        monthiBean = bean;
        monthRechargePriceTv.setText("￥ " + SystemUtil.getFen(bean.getOriginalPrice(), 100));
        monthNameTv.setText(bean.getName());
        monthNumTv.setText(bean.getCoins() + "");
        monthDescTv.setText(bean.getDescription());
        if (TextUtils.isEmpty(bean.getGiftTags())) {
            monthGiftIv.setVisibility(GONE);
        } else {
            monthGiftIv.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新用户信息
     */
    public void getUserInfo() {
        // Fetches the current user. On success it updates the stored user bean and puts the coin
        // count in coinTv.
        HttpManager.getHttpRequest(ServerConstant.getUserInfo(),
                null,
                new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            UserInfoRespone userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRespone.class);
                            if (userInfoRespone != null && userInfoRespone.getData() != null) {
                                // The stored bean is updated before the text, so other readers of
                                // UserInfoManager see the same data that coinTv shows.
                                UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getData());
                                coinTv.setText(userInfoRespone.getData().getCoin() + "");
                            }
                        } catch (JSONException e) {
                            // malformed response is ignored
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
