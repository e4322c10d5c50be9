package com.welnoren.wawaji.views.Address;

import android.content.Intent;
import android.os.Bundle;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.views.activity.BaseActivity;

/**
 * Hosts the address list. With extra "seclectAddress" a tap hands the address back to the caller.
 * The header text adds an address; the list reloads on return from the editor.
 */
public class MineAddressListActivity extends BaseActivity {
    private MineAddressListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address_list);
        setTitle("收货地址");
        setHeadRightText("新增地址");
        fragment = new MineAddressListFragment();
        fragment.setSelect(getIntent().getBooleanExtra("seclectAddress", false));
        getSupportFragmentManager().beginTransaction().replace(R.id.address_list_fl, fragment).commit();
    }

    @Override
    public void OnHeadRightTextClick() {
        startActivity(new Intent(this, ManageShippingAddressActivity.class));
    }

    void startToManageShippingAddressActivity(addressListRsp.DataBean entry) {
        Intent intent = new Intent(this, ManageShippingAddressActivity.class);
        intent.putExtra("intent_string_id", entry);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        fragment.loadRefresh();
    }
}
