/*
 * Lets the user create a shipping address, or edit one passed in from the list, and sends it to
 * the server. onCreate picks the mode from the intent extra and prefills the form. The region
 * picker fills in the district, checkInput copies the typed fields into the shared request object,
 * and the save tap posts it to the add or change endpoint. Back navigation asks for confirmation
 * whenever any field has text, and edit mode also offers a delete that finishes after the server
 * replies.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ToastUtils;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.respone.AddressAddReq;
import com.welnoren.wawaji.respone.AddressAddRsp;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.views.activity.BaseActivity;
import com.welnoren.wawaji.views.widget.DialogWithYesOrNoUtils;

public class ManageShippingAddressActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{


    private EditText reciviedET;
    private EditText phoneET;
    private TextView locTV;
    private TextView areaTV;
    private EditText detailET;
    private TextView delTV;
    /**
     * Holds name, phone, region and detail in the order that checkInput and hasInput walk them, so
     * the first empty field in that order decides which message is shown.
     */
    private TextView[] inputViews;
    /**
     * Region text shown in locTV. It is set by the prefill in edit mode or by the picker result,
     * and checkInput refuses to save while it is empty.
     */
    private String loc;
    /**
     * 0 means a new address and 1 means an edit; on save it chooses between addressAdd and
     * addressChange.
     */
    private int type=0;
    private CheckBox mDefaultaddressBtn;

    /**
     * The one request body for the screen. The prefill, the default checkbox, the picker result
     * and checkInput all write into it before it is serialized.
     */
    private AddressAddReq addressAddReq;
    /**
     * Server id of the edited address, used in the change and delete URLs; it stays 0 in
     * new-address mode.
     */
    private int addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_shipping_address_layout);
        delTV = findViewById(R.id.manage_shipping_address_del_tv);

        mDefaultaddressBtn = findViewById(R.id.default_switchbtn);
        // The listener is attached before the prefill below, so setChecked(true) there runs
        // onCheckedChanged. addressAddReq is created first so that call has an object to write
        // into.
        mDefaultaddressBtn.setOnCheckedChangeListener(this);

        // A non-null parcel means edit mode. Its values seed the request, so an unchanged field is
        // sent back as it was.
        addressListRsp.DataBean addresslistBean = getIntent().getParcelableExtra("intent_string_id");
        addressAddReq = new AddressAddReq();
        if(null != addresslistBean){
            setTitle(getString(R.string.mine_change_address));
            addressAddReq.setConsignee(addresslistBean.getConsignee());
            addressAddReq.setDistrict_id(addresslistBean.getDistrict().getId());
            addressAddReq.setAddress(addresslistBean.getAddress());
            addressAddReq.setPhone(addresslistBean.getPhone());
            addressAddReq.setIs_default(addresslistBean.getIs_default());
            // Updates go through postHttpJsonRequest, with this method marker carried in the body.
            addressAddReq.set__method("put");
            addressId=addresslistBean.getId();

            type=1;
        }else{
            setTitle(getString(R.string.mine_new_address));
            type=0;
            // A new address has no server id yet, so the delete action is hidden.
            delTV.setVisibility(View.GONE);
        }
        Button rightButton = getHeadRightButton();
        rightButton.setVisibility(View.GONE);
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText(getString(R.string.save));
        mHeadRightText.setOnClickListener(this);
        TextView leftBtn = getHeadLeftButton();
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        reciviedET = findViewById(R.id.manage_shipping_address_name_et);
        phoneET = findViewById(R.id.manage_shipping_address_phone_et);
        locTV = findViewById(R.id.manage_shipping_address_loc_tv);
        areaTV = findViewById(R.id.manage_shipping_address_area_tv);
        detailET = findViewById(R.id.buy_product_remark_et);
        findViewById(R.id.manage_shipping_address_loc_rl).setOnClickListener(this);
        findViewById(R.id.manage_shipping_address_area_rl).setOnClickListener(this);

        // The form is prefilled only when a consignee was copied in above.
        if(null != addressAddReq&& !TextUtils.isEmpty(addressAddReq.getConsignee())){
            reciviedET.setText(addressAddReq.getConsignee());
            if(!TextUtils.isEmpty(addressAddReq.getPhone())){
                phoneET.setText(addressAddReq.getPhone());
            }

            if(null != addressAddReq.getAddress()){
                // The region text is the province, city and district names joined by single
                // spaces, the same form onActivityResult produces from the picker.
                loc = addresslistBean.getProvince().getName() + " " +
                        addresslistBean.getCity().getName() + " " +
                        addresslistBean.getDistrict().getName();
                locTV.setText(loc);
            }
            detailET.setText(addressAddReq.getAddress());
            if(addressAddReq.getIs_default()==1){
                mDefaultaddressBtn.setChecked(true);
            }
        }
        delTV.setOnClickListener(this);
        inputViews = new TextView[]{reciviedET, phoneET, locTV, detailET};

    }

    //控制发送的代码
    public void addressAdd() {

        // Posts the new address as JSON and closes the screen only when the reply carries data. A
        // reply with null data leaves the screen open with no message, and an unparsable reply
        // shows a toast.
        String URL = ServerConstant.SERVER_URL+"/api/addresses";
        String param = JSONUtils.toJsonString(addressAddReq);
        HttpManager.postHttpJsonRequest(URL,param, new MyStringCallback(){
                    @Override
                    public void onResponse(String response, int id) {
                        AddressAddRsp rsp;
                        try {
                            rsp = JSONUtils.jsonString2Bean(response, AddressAddRsp.class);
                            if (rsp.getData()!= null) {
                                ToastUtils.showShort("保存地址成功");
                                finish();
                            }
                        }catch (JSONException e){
                            ToastUtils.showShort("请输入正确的地址");
                        }
                    }
        });
    }

    public void addressChange() {

        // Same flow as addressAdd, but aimed at the address id, with the put marker set in
        // onCreate riding in the body.
        String URL = ServerConstant.SERVER_URL+"/api/addresses/"+addressId;
        String param = JSONUtils.toJsonString(addressAddReq);
        HttpManager.postHttpJsonRequest(URL,param, new MyStringCallback(){
            @Override
            public void onResponse(String response, int id) {
                AddressAddRsp rsp;
                try {
                    rsp = JSONUtils.jsonString2Bean(response, AddressAddRsp.class);
                    if (rsp.getData()!= null) {
                        ToastUtils.showShort("保存地址成功");
                        finish();
                    }
                }catch (JSONException e){
                    ToastUtils.showShort("保存地址失败");
                }
            }
        });
    }



    @Override
    public void onBackPressed() {
        backComfirm();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_left:
                backComfirm();
                break;
            case R.id.text_right:

                // Nothing is sent unless every field passes. checkInput also copies the final
                // field values into addressAddReq, so it must run before either request.
                if (checkInput()) {

                    if (type == 0) {
                        addressAdd();
                    }else {
                        addressChange();
                    }
                }
                break;
            case R.id.manage_shipping_address_loc_rl:
                Intent intent = new Intent();
                intent.setClass(this, ProvinceListActivity.class);
                intent.putExtra("intent_selected_text", locTV.getText().toString());
                // Request code 2 is the one onActivityResult accepts; the current region text is
                // handed to the picker as the preselection.
                startActivityForResult(intent, 2);
                break;
            case R.id.manage_shipping_address_del_tv:
                // Deletes through the same POST endpoint with a delete method marker, and finishes
                // on any successful response without reading it.
                HttpManager.postHttpJsonRequest(ServerConstant.SERVER_URL + "/api/addresses/" + addressId,
                        "{\"_method\": \"delete\"}", new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        finish();
                    }
                });
                break;
        }
    }
    private void backComfirm(){
        // With every field empty there is nothing to lose, so the screen closes without asking.
        if(!hasInput()){
            finish();
            return;
        }
        DialogWithYesOrNoUtils.getInstance().showDialog(mContext,
                "修改了内容还未保存，确认返回吗?", new DialogWithYesOrNoUtils.DialogCallBack() {
                    @Override
                    public void executeEditEvent(String editText) {}
                    @Override
                    public void updatePassword(String oldPwd, String newPwd) {}
                    @Override
                    public void executeEvent() {
                        finish();
                    }
                });
    }
    //验证输入数据
    private boolean checkInput(){
        // Stops at the first failing field, so fields later in inputViews are not copied on that
        // pass. Example: a typed name with an empty phone copies the trimmed name into the
        // request, shows the phone hint and returns false. The phone is kept untrimmed, while the
        // name and detail are trimmed.
        for(TextView t: inputViews){
            String content = t.getText().toString();
            switch(t.getId()){
                case R.id.manage_shipping_address_name_et:
                    if(TextUtils.isEmpty(content.trim())) {
                        ToastUtils.showShort(t.getHint().toString());
                        return false;
                    }
                    addressAddReq.setConsignee(content.trim());
                    break;
                case R.id.manage_shipping_address_phone_et:
                    if(TextUtils.isEmpty(content.trim())){
                        ToastUtils.showShort(t.getHint().toString());
                        return false;
                    }
                    addressAddReq.setPhone(content);
                    break;
                case R.id.manage_shipping_address_loc_tv:
                    if(TextUtils.isEmpty(content.trim())){
                        ToastUtils.showShort("请选择所在地区");
                        return false;
                    }
                    break;
                case R.id.buy_product_remark_et:
                    if(TextUtils.isEmpty(content.trim())){
                        ToastUtils.showShort("请输入" + detailET.getHint().toString());
                        return false;
                    }
                    // locTV's text alone is not enough here: loc must also have been set, either
                    // by the prefill or by the picker.
                    if(TextUtils.isEmpty(loc)){
                        ToastUtils.showShort("请选择所在地区");
                        return false;
                    }
                    addressAddReq.setAddress(content.trim());
                    break;
            }
        }
        return true;
    }
    //判断是否修改过内容
    private boolean hasInput(){
        // Returns true at the first non-empty field. In edit mode the prefilled fields count, so
        // leaving an unchanged address still asks for confirmation unless every field was cleared.
        for(TextView t: inputViews){
            String content = t.getText().toString();
            switch(t.getId()){
                case R.id.manage_shipping_address_name_et:
                    if(!TextUtils.isEmpty(content.trim())) {

                    return true;
                    }

                    break;
                case R.id.manage_shipping_address_phone_et:
                    if(!TextUtils.isEmpty(content.trim())){
                        return true;
                    }
                    addressAddReq.setPhone(content);
                    break;
                case R.id.manage_shipping_address_loc_tv:
                    if(!TextUtils.isEmpty(content.trim())){
                        return true;
                    }
                    break;
                case R.id.buy_product_remark_et:
                    if(!TextUtils.isEmpty(content.trim())){
                        return true;
                    }
                    break;
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers from the region picker (code 2) that ended with RESULT_OK are used; a
        // cancelled pick keeps the old region and district.
        if (requestCode == 2 && resultCode == RESULT_OK) {

            loc = data.getStringExtra("intent_string_result");
            // A missing area code gives 0, which is still written as the district id below.
            int areacode=data.getIntExtra("intent_area_code",0);
            int index = loc.indexOf(",");
            int index2 = loc.indexOf(",", index + 1);

            if (!TextUtils.isEmpty(loc)) {
                // Commas become spaces, so a result "A,B,C" shows as "A B C". The text is also
                // turned dark grey to mark a chosen region.
                loc = loc.replaceAll(",", " ");
                locTV.setText(loc);
                locTV.setTextColor(Color.rgb(51, 51, 51));
            }
            addressAddReq.setDistrict_id(areacode);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.default_switchbtn:
                // Maps the checkbox to the server's 1 or 0 flag; nothing is sent until save.
                if(isChecked){
                    addressAddReq.setIs_default(1);
                }else{
                    addressAddReq.setIs_default(0);
                }
                break;


        }

    }
}
