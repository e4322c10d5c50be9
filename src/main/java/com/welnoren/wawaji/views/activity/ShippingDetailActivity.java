/*
 * Shows the logistics of one order. The order id comes from the intent, and a single GET fetches
 * the shipping number and the tracking entries. The entries go to a ShippingAdapter inside a
 * RefreshRecycleViewLayout whose refresh and load-more are turned off. Both callbacks touch the
 * layout only while the activity is not finishing.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.ShippingDetailRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.adapter.ShippingAdapter;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;

import okhttp3.Call;

public class ShippingDetailActivity extends BaseActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    @Bind(R.id.order_no_tv)
    TextView orderNoTv;
    @Bind(R.id.refresh_recycle_view_layout)
    RefreshRecycleViewLayout layout;

    private ShippingAdapter adapter;
    /**
     * Defaults to 0 when the extra is missing, which requests "/api/orders/0/logistics".
     */
    private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_detail);
        ButterKnife.bind(this);
        setTitle("物流信息");
        orderId = getIntent().getLongExtra("orderId",0);
        initAdapter();
        getShipingDetail();
    }

    private void initAdapter() {
        adapter = new ShippingAdapter(this);
        layout.setAdapter(adapter);
        layout.setListener(this);
        // The list is filled once by the request in onCreate, so refresh and load-more stay off.
        layout.setCanMore(false);
        layout.setCanRefresh(false);
        layout.checkIfEmpty(2);
    }

    private void getShipingDetail() {
        final UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // With no stored user, no request is made and the list stays empty.
        if (userInfoBean != null) {
            String url = ServerConstant.SERVER_URL + "/api/orders/" + orderId + "/logistics";
            HttpManager.getHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Resets the loading states only if the activity is still alive, so a late
                    // error does not touch released views.
                    if (!isFinishing()) {
                        layout.setCanMore(false);
                        layout.setLoading(false);
                        layout.setRefreshing(false);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        if (!isFinishing()) {
                            layout.setCanMore(false);
                            layout.setLoading(false);
                            layout.setRefreshing(false);
                            // The loading states are reset before parsing, so they are already
                            // cleared if parsing throws.
                            ShippingDetailRsp shippingDetailRsp = JSONUtils.jsonString2Bean(response, ShippingDetailRsp.class);
                            if (shippingDetailRsp != null) {
                                // Shows the shipping number after the label; the nested logistics
                                // data list is what the adapter displays.
                                orderNoTv.setText("订单编号:"+shippingDetailRsp.getData().getShipping_no());
                                adapter.setProductData(shippingDetailRsp.getData().getLogistics().getData());
                            }
                        }
                    } catch (JSONException ignored) {
                        // A fastjson parse failure lands here and shows a short message instead of
                        // the list.
                        Toast.makeText(ShippingDetailActivity.this, "获取物流信息异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }



    @Override
    public void loadRefresh() {

    }

    @Override
    public void loadMore() {

    }
}
