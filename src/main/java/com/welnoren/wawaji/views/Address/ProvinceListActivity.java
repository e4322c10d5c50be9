/*
 * Lists provinces read from the regions.json asset and hands the next level to CityActivity.
 * setTitle splits the caller's selected address, marks the matching province with the first part,
 * and passes the second part to CityActivity as its selection. When CityActivity returns
 * RESULT_OK, its result Intent goes unchanged to this activity's caller, so one pick travels back
 * through both screens.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.blankj.utilcode.util.LogUtils;
import com.welnoren.wawaji.utils.JSONUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ProvinceListActivity extends ProductTypeActivity {
    /**
     * This field is separate from the parent's String adapter field, which stays unset because the
     * parent's setAdapter is overridden without a super call.
     */
    SupplyPopViewAdapter<ChinaRegionApi.DataBean> adapter;
    private Boolean justcity = false;

    @Override
    protected void setTitle() {
        // The parent's onCreate runs setTitle before setAdapter, so justcity and dealSelectedText
        // are ready when the click listener reads them.
        justcity = getIntent().getBooleanExtra("intent_address_just_city_code", false);
        setTitle("地区选择");
        //拆分得到省份和市
        try {
            // selectedText is "province city district" as the editor shows it. For example,
            // "A B C" gives ["A","B","C"] and "A" gives ["A",""]. A null selectedText throws here
            // and both parts become "".
            dealSelectedText = selectedText.split(" ");
            if (dealSelectedText.length < 2) {
                dealSelectedText = new String[]{dealSelectedText[0], ""};
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            dealSelectedText = new String[]{"", ""};
        }
    }

    private String[] dealSelectedText;

    @Override
    protected void setAdapter() {
        String jsonString = getJson(this, "regions.json");
        ChinaRegionApi response = JSONUtils.jsonString2Bean(jsonString, ChinaRegionApi.class);
        list = response.getData();

        adapter = new SupplyPopViewAdapter<>(this, list, dealSelectedText[0], false);
        recyclerView.setAdapter(adapter);

        if (adapter != null) {
            adapter.setOnClickListener(new SupplyPopViewAdapter.OnClickListener() {
                @Override
                public void onClick(String selectedItem, int position) {
                    Intent intent = new Intent();
                    intent.setClass(ProvinceListActivity.this, CityActivity.class);
                    // Only the second token is passed on; for example "A B C" gives CityActivity
                    // "B" as its selection.
                    intent.putExtra("intent_selected_text", dealSelectedText[1]);
                    intent.putExtra("intent_province_code", list.get(position).getId());
                    intent.putExtra("intent_city_dates", list.get(position));
                    intent.putExtra("intent_address_just_city_code", justcity);//是否快递直接包含县市区，二级地址
                    // Request code 0 is the one onActivityResult checks below.
                    startActivityForResult(intent, 0);
                }
            });
        }
    }

    List<ChinaRegionApi.DataBean> list;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled CityActivity leaves this list open, so the user can choose another province.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ProvinceListActivity.this.setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 获取json数据
     */
    public static String getJson(Context context, String fileName) {

        // Lines are joined without separators, which keeps the JSON valid because newlines only
        // ever appear as whitespace between tokens; on an IOException the text read so far,
        // possibly empty, is returned.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
