/*
 * Shows the user's catch records as a paged list with pull-to-refresh and load-more. onCreate
 * loads page 0, loadRefresh resets to page 0 and replaces the list, and loadMore moves pageNum
 * forward and appends. The isRefresh flag tells the shared response handler which of the two to
 * do. Each request sends userId, page and size 20 as parameters, plus an MD5 sign over them and
 * fixed CRM fields, with the timestamp passed to the header request.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.respone.MineCatchRecordRespone;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.adapter.MineCatchRecordAdapter;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MineCatchListActivity extends BaseActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    private RefreshRecycleViewLayout layout;
    private MineCatchRecordAdapter mAdapter;


    /**
     * Pages count from zero. isRefresh starts false, so the first load in onCreate goes through
     * the append branch and sets the load-more state.
     */
    private int pageNum = 0;
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_catch_list);
        setTitle("抓取记录");

        initRecycleview();
        getMineCatchRecord();

    }

    private void initRecycleview() {
        layout = (RefreshRecycleViewLayout) findViewById(R.id.refresh_recycle_view_layout);
        mAdapter = new MineCatchRecordAdapter(this);
        // Load-more stays off until a response shows that the server holds more items than the
        // list.
        layout.setCanMore(false);
        layout.setAdapter(mAdapter);
        layout.setListener(this);

    }


    public void getMineCatchRecord() {
        Map<String, String> params = new HashMap<>();
        // The user info bean is read without a null check, so a logged-in user is needed here.
        params.put("userId", "" + UserInfoManager.getInstance().getUserInfoBean().getId());
        params.put("page", String.valueOf(pageNum));
        params.put("size", "20");
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/playrecord/userplayrecords/" + 0;
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", "" + timestamp);
        paramMap.put("appVersion", "101");
        paramMap.put("token",
                TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApi_token()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.put("type", "0");


        // The sign covers the fixed fields and the query parameters together, but only params go
        // out as parameters. The timestamp passed separately must be the same string that was
        // signed.
        paramMap.putAll(params);

        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_CRM_SIGN_KEY", paramMap);

        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!isRefresh) {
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
                    MineCatchRecordRespone mineCatchRecordRespone = JSONUtils.jsonString2Bean(response, MineCatchRecordRespone.class);
                    if (null != mineCatchRecordRespone.getResult()) {
                        if (isRefresh) {
                            mAdapter.setList(mineCatchRecordRespone.getResult().getResultList());
                        } else {
                            mAdapter.addList(mineCatchRecordRespone.getResult().getResultList());
                            // Load-more stays on while the list is shorter than totalCount: 40
                            // items of 45 keeps it on, and 45 of 45 turns it off.
                            layout.setCanMore(mAdapter.getItemCount() < mineCatchRecordRespone.getResult().getTotalCount() ? true : false);
                        }
                    }

                } catch (JSONException e) {
                    // On a parse failure the layout is asked to check whether it should show its
                    // empty state.
                    layout.checkIfEmpty(1);
                }
            }
        });

    }

    @Override
    public void loadRefresh() {
        isRefresh = true;
        // Going back to page 0 with isRefresh set makes the response replace the list instead of
        // appending to it.
        pageNum = 0;
        getMineCatchRecord();
        layout.setRefreshing(true);
        // The layout counts as loading until onResponse or onError clears the flags.
        layout.setLoading(true);
        layout.setCanMore(true);

    }

    @Override
    public void loadMore() {
        // The page is counted before the request, and onError takes it back if the load fails.
        pageNum++;
        isRefresh = false;
        getMineCatchRecord();
        layout.setLoading(true);
        layout.setCanMore(true);
    }
}
