/*
 * Shows the paged recharge record list from the coin-records endpoint, with pull-to-refresh and
 * load-more. loadRefresh and loadMore set pageNum and isRefresh, call getPayRecord, and then
 * switch the layout's spinners and load-more flag on. The reply replaces the rows on refresh and
 * appends them otherwise. Only the append path reads has_more, so load-more is only ever turned
 * off by a load-more reply.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.respone.MineDollCoinRespone;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.views.adapter.PayRecordAdapter;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Description:充值记录
 */
public class PayRecordActivity extends BaseActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {
    private RefreshRecycleViewLayout layout;
    private PayRecordAdapter mAdapter;
    /**
     * Defaults to false, so the first load from onCreate takes the append path and also reads
     * has_more.
     */
    private boolean isRefresh;
    /**
     * Page index sent to the server; it is reset to 0 on refresh and incremented before each
     * load-more, and taken back when that load-more fails.
     */
    private int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        setTitle("充值记录");
        initRecycleview();
        getPayRecord();
    }

    private void initRecycleview() {
        layout = (RefreshRecycleViewLayout) findViewById(R.id.refresh_recycle_view_layout);
        mAdapter = new PayRecordAdapter(this);
        layout.setCanMore(false);
        layout.setAdapter(mAdapter);
        layout.setListener(this);
    }

    /**
     * Sends the current pageNum with a fixed page size; the reply's rows and has_more flag drive
     * the list.
     */
    public void getPayRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        // The page size is fixed at 20 rows.
        params.put("per_page", "20");
        HttpManager.getHttpRequest(ServerConstant.getCoinRecords(), params, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Takes back the raise from a failed load-more, never going below 0, so the next
                // loadMore asks for the same page.
                if (!isRefresh && pageNum > 0) {
                    pageNum--;
                }
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    MineDollCoinRespone mineDollCoinRespone = JSONUtils.jsonString2Bean(response, MineDollCoinRespone.class);
                    // A null parse or missing data changes nothing beyond clearing the spinners
                    // above.
                    if (mineDollCoinRespone != null && mineDollCoinRespone.getData() != null) {
                        if (isRefresh) {
                            mAdapter.setList(mineDollCoinRespone.getData());
                        } else {
                            mAdapter.addList(mineDollCoinRespone.getData());
                            // has_more is read only here, so after a refresh load-more stays on,
                            // as loadRefresh set it, until a load-more reply says otherwise.
                            layout.setCanMore(mineDollCoinRespone.getMeta().getPagination().isHas_more());
                        }
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed only reruns the empty-state check.
                    layout.checkIfEmpty(1);
                }
            }
        });
    }

    @Override
    public void loadRefresh() {
        isRefresh=true;
        pageNum=0;
        getPayRecord();
        layout.setRefreshing(true);
        layout.setLoading(true);
        layout.setCanMore(true);
    }

    @Override
    public void loadMore() {
        // Raised before the request, for example from 0 to 1, and rolled back in onError if the
        // request fails.
        pageNum++;
        isRefresh=false;
        getPayRecord();
        layout.setLoading(true);
        layout.setCanMore(true);
    }
}
