/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets the user pick, edit or
 * delete one, or make it the default. Deletes and default changes are followed by a fresh fetch of
 * the whole list. Each fetch replaces both the adapter data and listEntities, the copy that row
 * positions index into. In select mode a tap returns the address to the calling activity;
 * otherwise it opens the edit screen.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ToastUtils;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.respone.AddressDefaultReq;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.views.adapter.MineAddressListAdapter;
import com.welnoren.wawaji.views.fragment.BaseFragment;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineAddressListFragment extends BaseFragment implements RefreshRecycleViewLayout.RefreshAndMoreListener {

    private MineAddressListAdapter adapter;
    /**
     * Set through setSelect; decides whether a row tap returns the address or opens it for
     * editing.
     */
    private Boolean isSelect = false;
    RefreshRecycleViewLayout layout;
    private int page = 1;
    private int size = 10;
    /**
     * Decides whether a fetched list replaces the shown one; initViews and loadRefresh set it to
     * true, and nothing here clears it.
     */
    private boolean isRefresh;
    /**
     * Must match the adapter's rows, since taps, deletes and default changes look up entries by
     * position.
     */
    private List<addressListRsp.DataBean> listEntities;


    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.list_layout, container, false);
        initViews(view);
        return  setContentView(view);
    }

    protected void initViews(View view) {
        layout = view.findViewById(R.id.refresh_recycle_view_layout);
        adapter = new MineAddressListAdapter(view.getContext());

        adapter.setEditistener(new MineAddressListAdapter.OnEditListener() {
            @Override
            public void onDelete(int id,int position) {
                // The tapped row's address is deleted and the entry is removed locally right away;
                // the list is fetched again once the server confirms the delete.
                deleteAddress(id);
                // The bounds check keeps a stale position from throwing.
                if(null != listEntities && listEntities.size() > position){

                    listEntities.remove(position);

                }
            }

            @Override
            public void onIsDefault(int id,int position) {
                // The whole entry is passed so the update can resend its other fields unchanged.
                setDefault(id,listEntities.get(position));
            }
        });
        layout.setCanMore(false);
        adapter.setClickItemistener(new MineAddressListAdapter.OnClickItemistener() {
            @Override
            public void onClick(int position) {
                if(isSelect){
                    Intent data = new Intent();
                    // The address is returned under "selectaddress" with result code 1, as a
                    // Parcelable.
                    data.putExtra("selectaddress",listEntities.get(position));
                    getActivity().setResult(1,data);
                    getActivity().finish();
                }else{
                    // Editing is offered only when the host is MineAddressListActivity; in any
                    // other host a tap does nothing outside select mode.
                    if(getActivity() instanceof MineAddressListActivity){
                        ((MineAddressListActivity)getActivity()).startToManageShippingAddressActivity(listEntities.get(position));
                    }
                }
            }
        });

        layout.setEmptyBtnListener(new RefreshRecycleViewLayout.EmptyBtnListener() {
            @Override
            public void onEmptyBtnClick() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ManageShippingAddressActivity.class);
                // The empty-list button opens a blank address form.
                startActivityForResult(intent, 1);
            }
        }, 4);
        layout.setAdapter(adapter);
        layout.setCanMore(false);
        layout.setListener(this);
        isRefresh=true;
        getAddressList();
        // This empty list stands until a fetch response replaces it with the server's list.
        listEntities=new ArrayList<>();
    }

    //设置默认地址
    private void setDefault(int id,addressListRsp.DataBean addresslistBean ) {
        // Resends the address's existing fields with is_default set to 1 and the put marker. After
        // a successful response it reloads, so the list shows which address is now the default.
        AddressDefaultReq defaultReq=new AddressDefaultReq();
        defaultReq.set__method("put");
        defaultReq.setAddress(addresslistBean.getAddress());
        defaultReq.setConsignee(addresslistBean.getConsignee());
        defaultReq.setDistrict_id(addresslistBean.getDistrict().getId());
        defaultReq.setId(addresslistBean.getId());
        defaultReq.setPhone(addresslistBean.getPhone());
        defaultReq.setIs_default(1);

        String URI = ServerConstant.SERVER_URL+"/api/addresses/"+id;
        String param = JSONUtils.toJsonString(defaultReq);
        HttpManager.postHttpJsonRequest(URI,param, new MyStringCallback(){
            @Override
            public void onResponse(String response, int id) {
                //设置默认成功后刷新界面
                getAddressList();
            }
        });
    }

    //删除一条地址
    private void deleteAddress(int addressId) {
        String body = "{\"_method\": \"delete\"}";
        String URL = ServerConstant.SERVER_URL + "/api/addresses/" + addressId;

        HttpManager.postHttpJsonRequest(URL, body, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("删除失败");
                // A failed delete reloads as well, which restores the row removed locally in
                // onDelete.
                getAddressList();
            }

            @Override
            public void onResponse(String response, int id) {
                getAddressList();
            }
        });
    }

    //获取地址列表
    private void getAddressList() {
        String URL = ServerConstant.SERVER_URL + "/api/addresses";      //获取地址列表的接口
        HttpManager.getHttpRequest(URL, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the spinners are stopped and the empty state is checked; the null
                // check covers a callback arriving before initViews has set the layout.
                if(layout != null){
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // isAdded avoids touching the layout after the fragment is detached; the response
                // is still parsed below either way.
                if(isAdded()){
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                }
                try{
                    //获取列表的操作
                    addressListRsp rsp;
                    // A parse error is swallowed, so the list keeps its last rows.
                    rsp = JSONUtils.jsonString2Bean(response, addressListRsp.class);
                    if(rsp !=null){
                        if(isRefresh){
                            adapter.setProductData(rsp.getData());
                            listEntities = rsp.getData();
                        }
                    }
                }catch (JSONException e){}
            }
        });
    }


    @Override
    public void loadRefresh() {
        // Pull-to-refresh resets to page 1, keeps load-more off, shows the loading state and
        // fetches again.
        isRefresh=true;
        page=1;
        layout.setCanMore(false);
        layout.setLoading(true);
        getAddressList();

    }

    @Override
    public void loadMore() {
    }

    public void setSelect(Boolean select) {
        // Read on each tap, so a change applies from the next tap on.
        isSelect = select;
    }
}
