/*
 * Shows a paged list of the user's task records from the task server, with pull-to-refresh and
 * load-more through RefreshRecycleViewLayout. onCreate sets up the list and asks for page 0.
 * loadRefresh and loadMore set isRefresh and page before calling getTaskRecord. getTaskRecord
 * signs the request and, on success, replaces or appends the adapter's rows depending on
 * isRefresh. Both fields are read again inside the asynchronous callbacks, so those see whatever
 * values they hold when the reply arrives.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.missionlistResponse;
import com.welnoren.wawaji.respone.taskPageReq;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.adapter.MissionListAdapter;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Description:任务记录
 */
public class MissionListActivity extends BaseActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    private RefreshRecycleViewLayout layout;

    private MissionListAdapter adapter;

    /**
     * Zero-based page index: loadRefresh resets it to 0 and loadMore increments it before sending
     * the request; a failed load-more takes it back.
     */
    private int page = 0;

    /**
     * Page size sent as size; the server's totalPage is counted in pages of this size.
     */
    private int COUNT = 10;

    /**
     * Chooses whether a successful reply replaces or appends rows, and whether a failure takes
     * page back; it starts true so the first load from onCreate replaces.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list);
        setTitle("领取记录");
        initRecycleview();
        getTaskRecord();
    }

    /**
     * Load-more stays off until the first successful reply has compared the loaded pages with
     * totalPage.
     */
    private void initRecycleview() {
        layout = (RefreshRecycleViewLayout)findViewById(R.id.refresh_recycle_view_layout);
        adapter = new MissionListAdapter(this);
        layout.setCanMore(false);
        layout.setAdapter(adapter);
        layout.setListener(this);
        // The empty-state check is run with 2 here and with 1 after a failed request.
        layout.checkIfEmpty(2);
    }

    /**
     * userNo goes into the URL path and the signed JSON but is not sent as its own parameter; the
     * other signed fields are read back through pageReq's getters so the sent values equal the
     * signed ones.
     */
    private void getTaskRecord() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() + "/get_task_record";
        taskPageReq pageReq = new taskPageReq();
        pageReq.setUserNo(userInfoBean.getId() + "");
        // The stored token carries a "Bearer " prefix, and only the bare token is signed and sent.
        pageReq.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        pageReq.setTimestamp(System.currentTimeMillis());
        pageReq.setTaskId("0");
        pageReq.setPage(page);
        pageReq.setSize(COUNT);
        // The signature covers the JSON form of the whole pageReq, so any field added to pageReq
        // changes the signature even if it is not put in params.
        String sign = signUtil.encryptSignWithMD5("YOUR_SIGN_KEY", JSONUtils.toJsonString(pageReq));
        Map<String, String> params = new HashMap<>();
        params.put("taskId", pageReq.getTaskId());
        params.put("apiToken", pageReq.getApiToken());
        params.put("timestamp", pageReq.getTimestamp() + "");
        params.put("size", pageReq.getSize() + "" );
        params.put("page", pageReq.getPage() + "");
        params.put("sign", sign);
        HttpManager.getHttpRequest(url, params, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Clears both spinners and rechecks the empty state, but only if the view is still
                // there.
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(1);
                }
                // A failed load-more takes page back so the next loadMore asks for the same page
                // again; a failed refresh leaves page at 0.
                if (!isRefresh) page--;
            }

            @Override
            public void onResponse(String response, int id) {
                layout.setLoading(false);
                layout.setRefreshing(false);
                missionlistResponse missionListResponse = JSONUtils.jsonString2Bean(response, missionlistResponse.class);
                // Only the result code "0000" counts as success; for example, page 1 with
                // totalPage 3 leaves load-more on, and page 2 turns it off.
                if ("0000".equals(missionListResponse.getResultCode())) {
                    if (isRefresh) {
                        adapter.setList(missionListResponse.getResult().getUserTaskListResponseVOList());
                    } else {
                        adapter.addList(missionListResponse.getResult().getUserTaskListResponseVOList());
                    }
                    // page is zero-based, so page + 1 pages have loaded; load-more stays enabled
                    // while that is below the reported totalPage.
                    layout.setCanMore(page + 1 < missionListResponse.getResult().getTotalPage());
                } else {
                    // A non-success code shows the server message and rolls back a load-more just
                    // as onError does; the spinners were already cleared above.
                    Toast.makeText(MissionListActivity.this, missionListResponse.getMsg(), Toast.LENGTH_LONG).show();
                    if (!isRefresh) page--;
                }
            }
        });
    }

    /**
     * Starts again from page 0, and the reply replaces the list.
     */
    @Override
    public void loadRefresh() {
        isRefresh = true;
        page = 0;
        getTaskRecord();
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        // The page is raised before the request, so after the first page (0) the next loadMore
        // asks for page 1.
        page ++ ;
        getTaskRecord();
    }
}
