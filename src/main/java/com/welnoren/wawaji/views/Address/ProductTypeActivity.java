/*
 * Shows a one-choice list of product types and returns the tapped entry to the caller as the extra
 * "intent_string_result". The entry that matches the caller's selected text is marked. onCreate
 * reads that selection, then calls the overridable setTitle and setAdapter in that order, so a
 * subclass can prepare state in setTitle that its own setAdapter reads.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.Constant;
import com.welnoren.wawaji.views.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductTypeActivity extends BaseActivity {
    SupplyPopViewAdapter<ChinaRegionApi.DataBean.ChildrenBeanX> addressadapter;
    SupplyPopViewAdapter<ChinaRegionApi.DataBean.ChildrenBeanX.ChildrenBean> areaadapter;
    SupplyPopViewAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_view_layout);
        // Read before setTitle and setAdapter run, so both hooks can use it.
        selectedText = getIntent().getStringExtra("intent_selected_text");

        setTitle();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setAdapter();
    }

    protected void setTitle() {
        setTitle("种类");
    }

    RecyclerView recyclerView;
    protected String selectedText;
    List<String> stringList = new ArrayList<>();

    protected void setAdapter() {
        // Arrays.asList gives a fixed-size list, so the types are copied into stringList before
        // remove(0) drops the first type; PRODUCT_TYPES must hold at least one entry or remove(0)
        // throws.
        List<String> list = Arrays.asList(Constant.PRODUCT_TYPES);
        stringList.addAll(list);
        stringList.remove(0);


        adapter = new SupplyPopViewAdapter<>(this, stringList, selectedText, false);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new SupplyPopViewAdapter.OnClickListener() {
            @Override
            public void onClick(String selectedItem, int position) {
                Intent intent = new Intent();
                intent.putExtra("intent_string_result", selectedItem);
                // The caller receives the chosen text under "intent_string_result", and this
                // screen closes straight away.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
