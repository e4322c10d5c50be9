/*
 * Shows one order's details, fetched by the id passed in the starting intent. onCreate reads
 * orderId, binds views through the generated binder and then requests /api/orders/{orderId}. The
 * reply fills the text views and sets canClick from whether a shipping number exists. Clicking the
 * shipping row opens ShippingDetailActivity with the same orderId, but only after canClick has
 * been set true.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.OrderDetailRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Bound fields are package-visible because the generated binder assigns them directly.
     */
    @Bind(R.id.order_time_tv)
    TextView orderTimeTv;
    @Bind(R.id.order_name_phone_tv)
    TextView orderNamePhoneTv;
    @Bind(R.id.order_address_tv)
    TextView orderAddressTv;
    @Bind(R.id.order_no_tv)
    TextView orderNoTv;
    @Bind(R.id.order_time_2_tv)
    TextView orderTime2Tv;
    @Bind(R.id.order_shipping_name_tv)
    TextView orderShippingNameTv;
    @Bind(R.id.order_shipping_no_tv)
    TextView orderShippingNoTv;
    @Bind(R.id.shipping_detail_ll)
    LinearLayout shippingDetailLl;
    @Bind(R.id.can_click_iv)
    ImageView canClickIv;
    /**
     * Taken from the "orderId" extra; it is 0 when the extra is absent, and that 0 still goes into
     * the request URL.
     */
    private long orderId;
    /**
     * Stays false until a reply with a non-empty shipping number arrives, so taps before then do
     * nothing.
     */
    private boolean canClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderId = getIntent().getLongExtra("orderId",0);
        // Binding comes before getOrderDetail because the reply writes into these views.
        ButterKnife.bind(this);
        setTitle("订单详情");
        getOrderDetail();
    }

    private void getOrderDetail() {
        UserInfoBean userInfoBean=UserInfoManager.getInstance().getUserInfoBean();
        // The request is only sent when a user is stored; the user bean itself does not go into
        // the URL or parameters.
        if (userInfoBean!=null){
            String url=ServerConstant.SERVER_URL+"/api/orders/"+orderId;
            // No query parameters are sent; the order is picked by the id in the path.
            HttpManager.getHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // A parse failure is told in a toast, and the screen keeps whatever it
                    // showed before.
                    try {
                        OrderDetailRsp orderDetailRsp = JSONUtils.jsonString2Bean(response, OrderDetailRsp.class);
                        if (orderDetailRsp!=null){
                            // Both time lines show the same created_at value with different
                            // labels.
                            orderTimeTv.setText("下单时间："+orderDetailRsp.getData().getCreated_at());
                            orderTime2Tv.setText("订单时间："+orderDetailRsp.getData().getCreated_at());
                            OrderDetailRsp.DataBean.ExtensionBean extension = orderDetailRsp.getData().getExtension();
                            orderNamePhoneTv.setText(extension.getConsignee()+"     "+extension.getPhone());
                            // Address parts are joined with no separator, province then city,
                            // district and street address.
                            orderAddressTv.setText(extension.getProvince()+extension.getCity()+extension.getDistrict()+extension.getAddress());
                            orderNoTv.setText("订单编号："+orderDetailRsp.getData().getOrder_sn());
                            // An empty or null shipping company shows a placeholder instead.
                            if (TextUtils.isEmpty(extension.getShipping_name())){
                                orderShippingNameTv.setText("快递公司：暂无信息");
                            }else {
                                orderShippingNameTv.setText("快递公司："+extension.getShipping_name());
                            }
                            // The shipping number decides both the arrow icon's visibility and
                            // whether the row can open the shipping detail page.
                            if (TextUtils.isEmpty(extension.getShipping_no())){
                                orderShippingNoTv.setText("快递编号：暂无信息");
                                canClickIv.setVisibility(View.GONE);
                                canClick=false;
                            }else {
                                orderShippingNoTv.setText("快递编号："+extension.getShipping_no());
                                canClickIv.setVisibility(View.VISIBLE);
                                canClick=true;
                            }
                        }
                    } catch (JSONException e) {
                        Toast.makeText(OrderDetailActivity.this, "获取订单信息异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Reached through the binder's debounced listener; it only starts ShippingDetailActivity after
     * canClick has been set true.
     */
    @OnClick(R.id.shipping_detail_ll)
    public void onViewClicked() {
        if (canClick){
            Intent intent=new Intent(mContext,ShippingDetailActivity.class);
            intent.putExtra("orderId",orderId);
            mContext.startActivity(intent);
        }
    }
}
