/*
 * Shows the current user's tasks and claims their rewards. onCreate binds views, sets up the list
 * and fetches tasks. Tapping an item calls getTaskReward, which on success refetches the list and,
 * when the reply has no task title, also refreshes the stored user info. Each task request builds
 * a bean of user id, token without its "Bearer " prefix and current time, MD5-signs its JSON with
 * a key, and sends those values plus the sign as query params. getTaskList fills the adapter and
 * the header count, and pull-to-refresh and load-more both call it again.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.LuckInfoRequset;
import com.welnoren.wawaji.respone.TaskListResponse;
import com.welnoren.wawaji.respone.TaskRewardResponse;
import com.welnoren.wawaji.respone.TaskRewordRequset;
import com.welnoren.wawaji.respone.UserInfoRespone;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.adapter.TaskListAdapter;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MineMissionActivity extends BaseActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener {


    /**
     * Header that getTaskList fills with the number of tasks of status 102 over all tasks;
     * assigned by ButterKnife.bind in onCreate.
     */
    @Bind(R.id.mission_num_tv)
    TextView missionNumTv;
    /**
     * Refreshable list container; the task list callbacks skip every view update when it is null.
     */
    private RefreshRecycleViewLayout layout;
    /**
     * Set once in initRecycleview, which must run before any task list reply is handled, because
     * onResponse writes into it.
     */
    private TaskListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_mission);
        // Binding must come after setContentView so that R.id.mission_num_tv exists in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitle("我的任务");
        // Runs before getTaskList so layout and adapter are in place when the reply arrives.
        initRecycleview();
        setHeadRightText("领取记录");
        getTaskList();

    }

    @Override
    public void OnHeadRightTextClick() {
        super.OnHeadRightTextClick();
        // The right header text ("领取记录", claim records) opens MissionListActivity.
        startActivity(new Intent(this,MissionListActivity.class));
    }

    private void initRecycleview() {
        layout = (RefreshRecycleViewLayout) findViewById(R.id.refresh_recycle_view_layout);
        adapter = new TaskListAdapter(this);
        // Load-more starts off; loadRefresh turns it on.
        layout.setCanMore(false);
        layout.setAdapter(adapter);
        layout.setListener(this);
        // A tap on a task claims that task's reward through getTaskReward.
        adapter.setOnClickListener(new TaskListAdapter.OnClickListener() {
            @Override
            public void onClick(TaskListResponse.ResultBean resultListBean) {
                getTaskReward(resultListBean);
            }
        });

    }


    /**
     * Claims one task's reward via /v1/task/{userId}/get_task_reward with taskId, apiToken,
     * timestamp and sign. Needs a stored user with a token, since it reads both directly.
     */
    private void getTaskReward(TaskListResponse.ResultBean resultBean) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        String URL = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() + "/get_task_reward";

        //组装json对象所需的字段
        TaskRewordRequset taskRewordRequset = new TaskRewordRequset();
        taskRewordRequset.setUserNo(userInfoBean.getId()+"");
        // Sends the raw token, so "Bearer abc" becomes "abc".
        taskRewordRequset.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        taskRewordRequset.setTimestamp(System.currentTimeMillis());
        taskRewordRequset.setTaskId(resultBean.getTaskId()+"");
        // Signed after every setter, so the signed JSON holds the same taskId, token and timestamp
        // that go into params below; userNo is signed but travels only in the URL path.
        String sign = signUtil.encryptSignWithMD5("YOUR_SIGN_KEY", JSONUtils.toJsonString(taskRewordRequset));
        //请求参数封装
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskRewordRequset.getTaskId());
        params.put("apiToken", taskRewordRequset.getApiToken());
        params.put("timestamp", taskRewordRequset.getTimestamp() + "");
        params.put("sign", sign);
        HttpManager.getHttpRequest(URL, params, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {

                try {
                    TaskRewardResponse  taskRewardResponse = JSONUtils.jsonString2Bean(response,TaskRewardResponse.class);
                    // "0000" is the success code; any other code shows the server's msg.
                    if ("0000".equals(taskRewardResponse.getResultCode())) {

                        String title = taskRewardResponse.getResult().getTaskTitle();
                        // With no title a generic toast is shown and the user info is refetched;
                        // with a title such as "T" the toast reads "领取T成功".
                        if(TextUtils.isEmpty(title)){
                            Toast.makeText(MineMissionActivity.this,"领取成功",Toast.LENGTH_LONG).show();
                            getUserInfo();
                        }else{
                            Toast.makeText(MineMissionActivity.this,"领取"+taskRewardResponse.getResult().getTaskTitle()+"成功",Toast.LENGTH_LONG).show();
                        }
                        // Refetches so the claimed task's status and the header count update.
                        getTaskList();

                    } else {
                        Toast.makeText(MineMissionActivity.this,taskRewardResponse.getMsg(),Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    // A reply that fails to parse still refetches the list.
                    Toast.makeText(MineMissionActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
                    getTaskList();
                }
            }
        });
    }



    /**
     * Fetches the user profile and stores it through setUserInfoBeanWithoutToken; network and
     * parse errors leave the stored user as it was.
     */
    public void getUserInfo(){
        HttpManager.getHttpRequest(ServerConstant.getUserInfo(), null, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserInfoRespone userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRespone.class);
                    UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getData());
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Fetches the full task list from /v1/task/{userId}/tasklist. Without a user or token it only
     * toasts and sends nothing.
     */
    private void getTaskList() {
        //包含了个人信息的bean，其中有个人的apitoken
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();

        if (userInfoBean == null || userInfoBean.getApi_token() == null) {
            Toast.makeText(this, "获取信息异常", Toast.LENGTH_SHORT).show();
            return;
        }
        String URL = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() + "/tasklist";

        //组装json对象所需的字段
        LuckInfoRequset luckInfoRequset = new LuckInfoRequset();
        luckInfoRequset.setUserNo(userInfoBean.getId()+"");
        luckInfoRequset.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        luckInfoRequset.setTimestamp(System.currentTimeMillis());

        // Same signing as getTaskReward, without a taskId.
        String sign = signUtil.encryptSignWithMD5("YOUR_SIGN_KEY", JSONUtils.toJsonString(luckInfoRequset));
        //请求参数封装
        Map<String, String> params = new HashMap<>();
        params.put("apiToken", luckInfoRequset.getApiToken());
        params.put("timestamp", luckInfoRequset.getTimestamp() + "");
        params.put("sign", sign);
        HttpManager.getHttpRequest(URL, params, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Clears both indicators and calls checkIfEmpty(1), as the parse-failure path
                // does.
                if(layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if(layout != null) {
                    try {
                        // Indicators are cleared before parsing, so they stop even when the reply
                        // fails to parse.
                        layout.setLoading(false);
                        layout.setRefreshing(false);
                        TaskListResponse taskListResponse = JSONUtils.jsonString2Bean(response, TaskListResponse.class);
                        if ("0000".equals(taskListResponse.getResultCode())) {
                            List<TaskListResponse.ResultBean> list=   taskListResponse.getResult();
                            // Counts tasks with status 102. For example, statuses 102, 101, 102
                            // give "任务数（2/3）", and a null list gives "任务数（0/0）".
                            int count = 0;
                            if(list != null){
                                for(TaskListResponse.ResultBean resultBean : list){
                                    if(resultBean.getTaskStatus() == 102){
                                        count += 1;
                                    }
                                }
                            }
                            if(missionNumTv != null){
                                missionNumTv.setText("任务数（"+ count + "/" + (list == null ? 0 : list.size()) + "）");
                            }
                            // Replaces the adapter's list with this reply's list, which may be
                            // null.
                            adapter.setList(list);
                        } else {
                            // On a non-success code the list and the header keep their old
                            // contents.
                            Toast.makeText(MineMissionActivity.this, taskListResponse.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        layout.checkIfEmpty(1);
                    }
                }
            }
        });
    }
    private boolean isRefresh = true;
    @Override
    public void loadRefresh() {
        // Enables load-more and refetches the whole list.
        isRefresh = true;
        layout.setRefreshing(true);
        layout.setLoading(true);
        layout.setCanMore(true);
        getTaskList();
    }

    @Override
    public void loadMore() {
        // The request carries no paging, so this reloads the full list through setList.
        layout.setRefreshing(true);
        layout.setLoading(true);
        isRefresh = false;
        getTaskList();
    }
}
