/*
 * Shows a centred, frameless dialog that offers one recommended rechargeable card and drives its
 * purchase. The caller passes the card through setBean before the view is built, initview shows
 * its coins and price, and a tap on pay_rl starts getPay. In fake-pay mode getPay goes straight to
 * getQueryTrasactionID and toasts the order status. Otherwise it stores the payment id and amount
 * in PaymentManager, fetches prepay parameters in getPayConfig, and reports the trade number in
 * postResult; on result code 0000 it sends a PayReq and dismisses. paymentRespone and
 * wXPaymentRespone carry state between these callbacks, so the steps must run in this order.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.BaseResultResponse;
import com.welnoren.wawaji.respone.CatchReturnMq;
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
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ExclusivePayDialogFragment extends DialogFragment implements View.OnClickListener {


    /**
     * Filled by the matching ViewBinder in onCreateView and set to null in onDestroyView, so these
     * fields are usable only between those two callbacks.
     */
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.product_title_tv)
    TextView productTitleTv;
    @Bind(R.id.coin_iv)
    ImageView coinIv;
    @Bind(R.id.coin_num_tv)
    TextView coinNumTv;
    @Bind(R.id.pay_num_tv)
    TextView payNumTv;
    @Bind(R.id.product_ll)
    LinearLayout productLl;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.pay_now_tv)
    TextView payNowTv;
    @Bind(R.id.pay_rl)
    RelativeLayout payRl;
    @Bind(R.id.close_iv)
    ImageView closeIv;


    private Context mContext;
    /**
     * May be null; onDestroy checks it before calling.
     */
    private onListener listener;
    /**
     * Must be set through setBean before the view is created, because initview reads it only once.
     * A null card leaves the layout's default texts and makes a pay tap do nothing.
     */
    private CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard;
    /**
     * Prepay parameters stored by getPayConfig and read later in postResult's callback to fill the
     * PayReq.
     */
    private WXPaymentRespone wXPaymentRespone;
    /**
     * Response of getPay; postResult reads its trade number, so this field must be set before
     * postResult runs.
     */
    private PaymentRespone paymentRespone;


    /**
     * The framework recreates fragments through this no-argument constructor, and a recreated
     * instance has no card until setBean is called again.
     */
    public ExclusivePayDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉默认dialogfragment样式
        setStyle(DialogFragment.STYLE_NO_FRAME,
                R.style.CustomFadeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Window features have to be requested before content is added, which is why this comes
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉dialogfragment的默认title
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(params);
        // With the two-argument inflate, a null container returns the layout root itself, while a
        // non-null one attaches the layout and returns the container.
        view = inflater.inflate(R.layout.fragment_dialog_exclusive, container);
        mContext = getContext();
        // Binding must come before initview, which writes to coinNumTv and payNumTv.
        ButterKnife.bind(this, view);
        initview(view);
        return view;
    }

    private void initview(View view) {
        if (recommendRechargeableCard != null) {
            // For example, a card with 20 coins shows X20.
            coinNumTv.setText("X" + recommendRechargeableCard.getCoins());
            // The price shown is the card's discount price passed through SystemUtil.getFenNp with
            // 100, not the money value later returned by getPay.
            payNumTv.setText("￥ " + SystemUtil.getFenNp(recommendRechargeableCard.getDiscountPrice(), 100));

        }
    }


    @Override
    public void onStart() {
        try {
            super.onStart();
            // Width is 90% of the screen: a 1080 px wide display gives (int)(1080 * 0.9) = 972 px,
            // and the height wraps the content.
            int screenWidth = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.9);
            int screenHeight = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.98);
            getDialog().getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);// 点击屏幕外部可关闭Dialog
        } catch (Exception e) {
            // Any failure while sizing the window, such as a null activity or dialog, closes the
            // dialog instead of crashing, but only while the fragment is still added.
            if (isAdded())
                dismiss();
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // onDismiss fires when the fragment is destroyed rather than when the dialog is dismissed,
        // so it also runs if the host tears the fragment down.
        super.onDestroy();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setBean(CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard) {
        this.recommendRechargeableCard = recommendRechargeableCard;
    }


    @OnClick({R.id.close_iv, R.id.pay_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.pay_rl:
                // Uses the card given to setBean; if it is null, getPay sends nothing and the
                // dialog stays open.
                getPay(recommendRechargeableCard);
                break;
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * Host callback; only onDismiss is invoked anywhere in this class.
     */
    public interface onListener {
        void onPayClick();

        void onDismiss();
    }


    /**
     * 支付接口
     *
     * @param recommendRechargeableCard
     */
    public void getPay(final CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard) {
        // A null card ends the flow silently, with no request and no message.
        if (recommendRechargeableCard != null) {
            final Map<String, String> params = new HashMap<>();
            params.put("coin_id", String.valueOf(recommendRechargeableCard.getCoinId()));
            // The fake-pay flag chooses the endpoint here and is read again in the callback to
            // choose the branch, so both reads must agree.
            HttpManager.postHttpRequest(ServerConstant.getPay(ConfigManager.getInstance().getFakePay()), params, new MyStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    paymentRespone = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                    // A response that fails to parse or has no data ends the flow with no message.
                    if (paymentRespone != null && paymentRespone.getData() != null) {
                        if (ConfigManager.getInstance().getFakePay()) {
                            // Fake-pay skips the prepay step and the SDK, and queries the order
                            // status right away by payment id.
                            getQueryTrasactionID(String.valueOf(paymentRespone.getData().getId()));
                        } else {

                            // Stored on the PaymentManager singleton, which outlives this dialog;
                            // the dialog dismisses itself once the PayReq is sent.
                            PaymentManager.getInstance().setPaymentId(paymentRespone.getData().getId());
                            try {
                                if (!TextUtils.isEmpty(paymentRespone.getData().getMoney())){
                                    // The decimal money string becomes whole fen. For example,
                                    // "12.34" times 100 gives a double near 1234, and Math.round
                                    // yields 1234. An empty string skips the update, and an
                                    // unparsable one throws and is only logged.
                                    PaymentManager.getInstance().setFen((int) Math.round(Double.valueOf(paymentRespone.getData().getMoney()) * 100));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs in both cases, even when money was empty or could not be
                            // parsed.
                            getPayConfig(paymentRespone.getData().getId(), recommendRechargeableCard);
                        }
                    }

                }
            });
        }
    }

    /**
     * 根据支付ID获取支付配置
     *
     * @param id
     */
    private void getPayConfig(int id, final CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard) {
        // The URL is the prepay-config base, then the id, then /prepay-params; id 57 gives base +
        // "57/prepay-params". onError is empty, so a failed request leaves the dialog open with no
        // message.
        HttpManager.getHttpRequest(ServerConstant.getPayConfig() + id + "/prepay-params", null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                wXPaymentRespone = JSONUtils.jsonString2Bean(response, WXPaymentRespone.class);
                // Only a response with data continues to postResult; otherwise the flow stops
                // here.
                if (wXPaymentRespone != null && wXPaymentRespone.getData() != null) {

                    postResult(recommendRechargeableCard);
                }

            }
        });
    }

    /**
     * @explain 充值上传加密参数下单
     */
    public void postResult(CatchReturnMq.BodyBean.RecommendRechargeableCardBean resultListBean) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        PostResultReq postResultReq = new PostResultReq();
        // The stored token carries a "Bearer " prefix, which is removed before the token goes into
        // the signed JSON and the query string.
        postResultReq.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        // One timestamp is used for both the signature and the URL, so the two always match.
        postResultReq.setTimestamp(System.currentTimeMillis());
        postResultReq.setUserNo(userInfoBean.getId() + "");
        postResultReq.setMsCode("1");
        postResultReq.setApplicationVersion(101);
        paymentInfoVO paymentInfo = new paymentInfoVO();
        paymentInfo.setCoinId(resultListBean.getCoinId() + "");
        paymentInfo.setTradeNo(paymentRespone.getData().getTrade_no());

        // The MD5 signature is taken over the JSON of postResultReq as it stands here, before
        // setPaymentInfoVO. It therefore covers the token, timestamp, user number, msCode and
        // version that are sent in the URL.
        String sign = signUtil.encryptSignWithMD5("SIGN_KEY_PLACEHOLDER", JSONUtils.toJsonString(postResultReq));
        postResultReq.setPaymentInfoVO(paymentInfo);

        // The signed fields travel as query parameters, while the body carries only the JSON of
        // paymentInfo.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/crm/paymentinfo" + "?apiToken=" + postResultReq.getApiToken() + "&msCode="
                + postResultReq.getMsCode() + "&timestamp=" + postResultReq.getTimestamp()
                + "&sign=" + sign + "&userNo=" + postResultReq.getUserNo() + "&applicationVersion="
                + postResultReq.getApplicationVersion();
        HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(paymentInfo), new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResultResponse baseResultResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                // Only result code 0000 leads to payment; any other code shows the server's
                // message in a toast.
                if ("0000".equals(baseResultResponse.getResultCode())) {
                    PayReq req = new PayReq();
                    req.appId = wXPaymentRespone.getData().getAppid();
                    req.partnerId = wXPaymentRespone.getData().getPartnerid();
                    req.prepayId = wXPaymentRespone.getData().getPrepayid();
                    req.nonceStr = wXPaymentRespone.getData().getNoncestr();
                    req.timeStamp = wXPaymentRespone.getData().getTimestamp();
                    // packageValue is a fixed literal; every other field is copied unchanged from
                    // wXPaymentRespone.
                    req.packageValue = "Sign=WXPay";
                    req.sign = wXPaymentRespone.getData().getSign();
                    BaseApp.mWxApi.sendReq(req);
                    // The outer instance is named explicitly because this code runs inside the
                    // anonymous callback.
                    ExclusivePayDialogFragment.this.dismiss();
                } else {
                    Toast.makeText(mContext, baseResultResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 查询支付状态
     *
     * @param trasactionID
     */
    public void getQueryTrasactionID(String trasactionID) {
        // In the shown flow this is called from getPay only in fake-pay mode; the id is appended
        // directly to the query base URL.
        HttpManager.getHttpRequest(ServerConstant.getQueryTrasactionID() + trasactionID, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                PaymentRespone stringBaseResult = JSONUtils.jsonString2Bean(response, PaymentRespone.class);
                // Only a status of exactly "paid" counts as success; any other status, including
                // null, shows the failure toast. The toasts use the application instance, so they
                // do not depend on this dialog still being shown.
                if (TextUtils.equals(stringBaseResult.getData().getStatus(), "paid")) {
                    Toast.makeText(BaseApp.getInstance(), "订单支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BaseApp.getInstance(), "订单支付失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
