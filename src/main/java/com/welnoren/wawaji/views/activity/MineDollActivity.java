/*
 * Shows the user's doll records in a refreshable list, together with a delivery address and a
 * button that claims every claimable record. The address comes either from the default-address
 * request or from the address picker through onActivityResult. Both paths set addressId, which the
 * claim button requires to be positive. Each list load rebuilds or extends recordIdList with the
 * records whose ware_status is 1. Claiming runs in two steps: getDollEnable asks a separate server
 * whether the user may claim, and only on a yes does getMyDoll post an order with addressId and
 * recordIdList and then reload the list.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.BaseBooleanResponse;
import com.welnoren.wawaji.respone.DefaultAddressRsp;
import com.welnoren.wawaji.respone.FirstLoginRsp;
import com.welnoren.wawaji.respone.MineDollRsp;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.respone.getMyReq;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.adapter.MineDollListAdapter;
import com.welnoren.wawaji.views.widget.DialogWithYesOrNoUtils;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MineDollActivity extends BaseActivity implements RefreshRecycleViewLayout.RefreshAndMoreListener, View.OnClickListener {
    @Bind(R.id.confirm_order_name_tv)
    TextView confirmOrderNameTv;
    @Bind(R.id.confirm_order_arrow_right)
    ImageView confirmOrderArrowRight;
    @Bind(R.id.confirm_order_phone_tv)
    TextView confirmOrderPhoneTv;
    @Bind(R.id.confirm_order_address_tv)
    TextView confirmOrderAddressTv;
    @Bind(R.id.confirm_order_address_rl)
    RelativeLayout confirmOrderAddressRl;
    @Bind(R.id.empty_address_ll)
    LinearLayout emptyAddressLl;
    /**
     * Refers to the same view as refreshRecycleViewLayout, fetched again by findViewById in
     * initRecycleview. All the list code uses this field.
     */
    private RefreshRecycleViewLayout layout;
    private MineDollListAdapter adapter;
    /**
     * Page number for the next doll-record request. loadRefresh resets it to 1, loadMore
     * increments it, and a failed load-more steps it back.
     */
    private int page;
    @Bind(R.id.refresh_recycle_view_layout)
    RefreshRecycleViewLayout refreshRecycleViewLayout;
    @Bind(R.id.get_my_doll_tv)
    TextView getMyDollTv;
    /**
     * Tells the getDollList callback whether to replace the adapter list and rebuild recordIdList
     * (true) or to append to both (false).
     */
    private boolean isRefresh = true;
    /**
     * Id of the chosen address. 0 means none has been set, and the claim button refuses to proceed
     * until the value is positive.
     */
    private int addressId = 0;
    /**
     * Ids of loaded records with ware_status 1, built up across pages by getDollList and sent as
     * doll_record_ids when claiming.
     */
    private ArrayList<Long> recordIdList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_doll);
        ButterKnife.bind(this);
        setTitle("我的娃娃");
        initRecycleview();
        getDefaultAddress();
        getDollList();
        setHeadRightText("抓取记录");
        recordIdList = new ArrayList<>();
        emptyAddressLl.setOnClickListener(this);
        confirmOrderAddressRl.setOnClickListener(this);
        // Claiming needs an address. While addressId is still 0, because there is no default
        // address and nothing has been picked, the button only shows a toast asking the user to
        // choose one.
        getMyDollTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressId > 0) {
                    getDollEnable();
                } else {
                    Toast.makeText(MineDollActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void OnHeadRightTextClick() {
        super.OnHeadRightTextClick();
        startActivity(new Intent(this, MineCatchListActivity.class));
    }

    /**
     * First step of claiming. It sends a signed form request to a separate server with the user id
     * in the path. It calls getMyDoll only when the reply has result code "0000" and a true
     * result; any other code shows the server's message. Without a logged-in user holding an API
     * token, nothing is sent.
     */
    private void getDollEnable() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();

        if (userInfoBean != null && userInfoBean.getApi_token() != null) {
            FirstLoginRsp dollEnableReq = new FirstLoginRsp();
            // The token loses its "Bearer " prefix before it is stored. The signed JSON and the
            // apiToken parameter therefore carry the same stripped value, and the timestamp
            // parameter repeats the signed timestamp.
            dollEnableReq.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
            dollEnableReq.setTimestamp(System.currentTimeMillis());
            dollEnableReq.setUserId(userInfoBean.getId() + "");
            // The sign is computed with MD5 from the key and the JSON of the whole request object,
            // which holds the apiToken, timestamp and userId set just above.
            String sign = signUtil.encryptSignWithMD5("SIGN_KEY_PLACEHOLDER", JSONUtils.toJsonString(dollEnableReq));
            Map<String, String> params = new HashMap<>();
            params.put("apiToken", dollEnableReq.getApiToken());
            params.put("timestamp", dollEnableReq.getTimestamp() + "");
            params.put("sign", sign);
            HttpManager.postHttpRequest(ServerConstant.SERVER_ZHUANPAN_URL + "/crm/newgetdoll/" + dollEnableReq.getUserId(), params, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseBooleanResponse baseResponse = JSONUtils.jsonString2Bean(response, BaseBooleanResponse.class);
                        if ("0000".equals(baseResponse.getResultCode())) {
                            if (baseResponse.isResult()) {
                                //继续进行娃娃领取
                                getMyDoll();
                            } else {
                                Toast.makeText(MineDollActivity.this, "领取失败，请联系客服", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MineDollActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        }
    }


    //提交领取订单：把可领取的抓取记录寄到所选地址
    private void getMyDoll() {
        // Stops early when no record with ware_status 1 has been loaded, so no order with an empty
        // id list is posted.
        if (recordIdList == null || recordIdList.size() == 0) {
            Toast.makeText(this, "当前没有可以领取的娃娃", Toast.LENGTH_SHORT).show();
            return;
        }
        getMyReq getMyReq = new getMyReq();
        // The body is JSON holding the address id and the record id list, for example address 12
        // with records 5 and 9.
        getMyReq.setAddress_id(addressId);
        getMyReq.setDoll_record_ids(recordIdList);
        String url = ServerConstant.SERVER_URL + "/api/orders";
        String json = JSONUtils.toJsonString(getMyReq);
        HttpManager.postHttpJsonRequest(url, json, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failed request also reloads the list, so the screen and recordIdList come back
                // from the server.
                loadRefresh();
            }

            @Override
            public void onResponse(final String response, int id) {
                try {
                    // The reply is read as DefaultAddressRsp. A null body or null data counts as
                    // failure. Any reply with data shows the success dialog, whose confirm action
                    // opens the order list.
                    DefaultAddressRsp rsp = JSONUtils.jsonString2Bean(response, DefaultAddressRsp.class);
                    if (rsp == null || rsp.getData() == null) {
                        Toast.makeText(MineDollActivity.this, "领取失败，请联系客服", Toast.LENGTH_SHORT).show();
                    } else DialogWithYesOrNoUtils.getInstance().showDialog(MineDollActivity.this, "成功领取娃娃", "查看订单", new DialogWithYesOrNoUtils.DialogCallBack() {
                        @Override
                        public void executeEvent() {
                            startActivity(new Intent(MineDollActivity.this, OrderListActivity.class));
                        }

                        @Override
                        public void executeEditEvent(String editText) {

                        }

                        @Override
                        public void updatePassword(String oldPassword, String newPassword) {

                        }
                    });
                    // Runs after both parsed outcomes, so the list and recordIdList reflect the
                    // server's state after the order attempt.
                    loadRefresh();
                } catch (JSONException e) {
                    // A reply that cannot be parsed shows the "nothing to claim" toast instead of
                    // a failure message.
                    Toast.makeText(MineDollActivity.this, "暂无可领取的物品哦，快去抓一个吧", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Loads the default address. A reply with data and a non-empty phone fills the address block,
     * stores addressId and hides the empty prompt. Any other reply shows the empty-address prompt
     * and leaves addressId unchanged. Views are only touched while the activity is not finishing.
     */
    private void getDefaultAddress() {
        String url = ServerConstant.SERVER_URL + "/api/addresses/default";
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    DefaultAddressRsp defaultAddressRsp = JSONUtils.jsonString2Bean(response, DefaultAddressRsp.class);
                    if (!MineDollActivity.this.isFinishing()) {
                        if (defaultAddressRsp.getData() != null && !TextUtils.isEmpty(defaultAddressRsp.getData().getPhone())) {
                            confirmOrderNameTv.setText(defaultAddressRsp.getData().getConsignee());
                            confirmOrderPhoneTv.setText(defaultAddressRsp.getData().getPhone());
                            confirmOrderAddressTv.setText(getAddress(defaultAddressRsp));
                            confirmOrderAddressRl.setVisibility(View.VISIBLE);
                            addressId = defaultAddressRsp.getData().getId();
                            emptyAddressLl.setVisibility(View.GONE);
                        } else {
                            confirmOrderAddressRl.setVisibility(View.GONE);
                            emptyAddressLl.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {

                }

            }
        });
    }

    /**
     * Joins province, city, district and street address with no separator, skipping any part that
     * is null or empty. For example, "P", "C", a missing district and "12 Road" give "PC12 Road".
     * A null response gives an empty string.
     */
    private String getAddress(DefaultAddressRsp defaultAddressRsp) {
        String address = "";
        if (defaultAddressRsp != null) {
            if (defaultAddressRsp.getData().getProvince() != null && !TextUtils.isEmpty(defaultAddressRsp.getData().getProvince().getName()))
                address += defaultAddressRsp.getData().getProvince().getName();
            if (defaultAddressRsp.getData().getCity() != null && !TextUtils.isEmpty(defaultAddressRsp.getData().getCity().getName()))
                address += defaultAddressRsp.getData().getCity().getName();
            if (defaultAddressRsp.getData().getDistrict() != null && !TextUtils.isEmpty(defaultAddressRsp.getData().getDistrict().getName()))
                address += defaultAddressRsp.getData().getDistrict().getName();
            if (!TextUtils.isEmpty(defaultAddressRsp.getData().getAddress()))
                address += defaultAddressRsp.getData().getAddress();
        }
        return address;
    }

    /**
     * Load-more starts switched off and is turned on by loadRefresh. The activity itself is the
     * refresh and load-more listener.
     */
    private void initRecycleview() {
        layout = (RefreshRecycleViewLayout) this.findViewById(R.id.refresh_recycle_view_layout);
        adapter = new MineDollListAdapter(this);
        layout.setCanMore(false);
        layout.setAdapter(adapter);
        layout.setListener(this);
    }

    /**
     * Requests page `page` with 15 records per page. On success it ends the loading state and then
     * either replaces or appends both the adapter list and recordIdList, depending on isRefresh. A
     * reply with null data changes nothing except the loading state, and the reply is ignored once
     * the activity is finishing.
     */
    private void getDollList() {
        String url = ServerConstant.SERVER_URL + "/api/doll-records?page=" + page + "&per_page=15";
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!isRefresh) {
                    page--;
                }
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (layout != null && !MineDollActivity.this.isFinishing()) {
                    try {
                        layout.setLoading(false);
                        layout.setRefreshing(false);
                        MineDollRsp mineDollRsp = JSONUtils.jsonString2Bean(response, MineDollRsp.class);
                        if (mineDollRsp.getData() != null) {
                            if (isRefresh) {
                                adapter.setList(mineDollRsp.getData());
                                recordIdList.clear();
                                for (MineDollRsp.DataBean dataBean : mineDollRsp.getData()) {
                                    // Only records with ware_status 1 are kept for claiming. For
                                    // example, statuses 1, 2 and 1 on ids 4, 5 and 6 keep ids 4
                                    // and 6.
                                    if (dataBean.getWare_status() == 1) {
                                        recordIdList.add(Long.valueOf(dataBean.getId()));
                                    }
                                }
                            } else {
                                adapter.addList(mineDollRsp.getData());
                                for (MineDollRsp.DataBean dataBean : mineDollRsp.getData()) {
                                    if (dataBean.getWare_status() == 1) {
                                        recordIdList.add(Long.valueOf(dataBean.getId()));
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Restarts from page 1 and re-enables load-more. It runs on every resume and after each claim
     * attempt, so the list and recordIdList are rebuilt each time.
     */
    @Override
    public void loadRefresh() {
        isRefresh = true;
        page = 1;
        layout.setRefreshing(true);
        layout.setLoading(true);
        layout.setCanMore(true);
        getDollList();
    }

    @Override
    public void loadMore() {
        // Advances page before fetching, for example from 1 to 2. The error callback in
        // getDollList undoes the increment.
        layout.setRefreshing(true);
        layout.setLoading(true);
        isRefresh = false;
        page++;
        getDollList();
    }

    @Override
    public void onClick(View v) {
        // Tapping either the empty prompt or the shown address opens the address list with the
        // "seclectAddress" flag set and request code 1, the code onActivityResult checks for.
        switch (v.getId()){
            case R.id.empty_address_ll:
            case R.id.confirm_order_address_rl:
                Intent intent = new Intent(this, MineAddressListActivity.class);
                intent.putExtra("seclectAddress", true);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen returns to the foreground, for example after
        // coming back from the order list or the catch records.
        loadRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1, an address parcel returned under "selectaddress" replaces the shown
        // address, with its parts joined by spaces, and its id becomes addressId. A null intent or
        // a null parcel keeps the current address.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    addressListRsp.DataBean mineAddressListEntity = data.getParcelableExtra("selectaddress");
                    if (mineAddressListEntity != null) {
                        confirmOrderNameTv.setText(mineAddressListEntity.getConsignee());
                        confirmOrderPhoneTv.setText(mineAddressListEntity.getPhone());
                        confirmOrderAddressTv.setText(mineAddressListEntity.getProvince().getName() + " " + mineAddressListEntity.getCity().getName() + " " + mineAddressListEntity.getDistrict().getName() + " " + mineAddressListEntity.getAddress());
                        confirmOrderAddressRl.setVisibility(View.VISIBLE);
                        confirmOrderAddressRl.setVisibility(View.VISIBLE);
                        addressId = mineAddressListEntity.getId();
                        emptyAddressLl.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }

}
