/*
 * Lists the user's orders page by page, optionally filtered by status, in a pull-to-refresh layout
 * that also loads more. onCreateView binds the views, and initview builds the adapter, registers
 * this fragment as the refresh and more listener, and loads page 1. loadRefresh and loadMore set
 * isRefresh and page before getOrder; its callback clears both indicators, then replaces or
 * appends rows and sets whether more pages exist, or shows the network-error state. Confirming an
 * order sends a PUT and then refreshes.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.respone.OrderListRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.views.adapter.OrderAdapter;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OrderFragment extends BaseFragment implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    /**
     * 1-based page number of the last request. loadMore raises it before asking, so on page 2 a
     * load-more requests 3 and a failure drops it back to 2.
     */
    private int page = 1;
    private boolean isRefresh; //判断请求是否是下拉刷新的数据
    /**
     * 0 means no filter: getOrder then sends no status parameter. It is read on every request, but
     * the adapter gets it only once, in initview.
     */
    private int status;
    private OrderAdapter adapter;
    @Bind(R.id.refresh_recycle_view_layout)
    RefreshRecycleViewLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_layout, container, false);
        ButterKnife.bind(this, view);
        initview();
        return view;
    }

    private void getOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if (status != 0) {
            params.put("status", status + "");
        }

        String url = ServerConstant.SERVER_URL + "/api/orders";

        HttpManager.getHttpRequest(url, params, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!isRefresh) {
                    page--;
                }
                //网络错误，显示请求失败
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    //状态为1显示网络异常
                    layout.checkIfEmpty(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // ButterKnife.unbind in onDestroyView clears layout, so a response that
                    // arrives after the view is gone is dropped here.
                    if (layout != null) {
                        layout.setLoading(false);
                        layout.setRefreshing(false);

                        OrderListRsp orderListRsp = JSONUtils.jsonString2Bean(response, OrderListRsp.class);
                        // A reply without data ends load-more and leaves the rows as they were.
                        if (orderListRsp.getData() == null) {
                            layout.setCanMore(false);
                        } else {
                            // A refresh replaces the list, every other load appends; both set
                            // canMore from has_more. isRefresh starts false, so the first load
                            // also appends.
                            if (isRefresh) {
                                adapter.setProductData(orderListRsp.getData());
                            } else {
                                adapter.addProductData(orderListRsp.getData());
                            }
                            layout.setCanMore(orderListRsp.getMeta().getPagination().isHas_more());
                        }
                    }
                } catch (JSONException e) {
                    layout.checkIfEmpty(1);
                }
            }
        });

    }

    /**
     * Resets paging for a new filter but sends no request; the next getOrder carries the new
     * status. Set before the view exists, it also fixes the status handed to the adapter.
     */
    public void setStatus(int status) {
        this.status = status;
        this.page = 1;
    }

    private void initview() {
        adapter = new OrderAdapter(getActivity(), status);
        adapter.setOrderListener(new OrderAdapter.OrderListener() {
            @Override
            public void cancel(String orderno) {

            }

            @Override
            public void confirm(long orderId) {
                putConfirm(orderId);
            }
        });
        layout.setAdapter(adapter);
        layout.setListener(this);
        layout.checkIfEmpty(2); //状态为2显示正在加载数据
        getOrder();
    }

    //确认领取
    private void putConfirm(long orderId) {
        // orderId is placed in the path. On success the list reloads from page 1
        // and replaces its rows.
        String url = ServerConstant.SERVER_URL + "/api/orders/" + orderId + "/confirm";
        HttpManager.putRequest(url, "", new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void loadRefresh() {
        isRefresh = true;
        page = 1;
        // isRefresh and page change even while the fragment is detached; only the indicators and
        // the request are skipped.
        if (isAdded()) {
            layout.setRefreshing(true);
            layout.setLoading(true);
            getOrder();
        }
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        page++;
        if (isAdded()) {
            // Both indicators are set for a load-more too; getOrder's callback clears them once a
            // reply or error arrives while the view exists.
            layout.setRefreshing(true);
            layout.setLoading(true);
            getOrder();
        }
    }
}
