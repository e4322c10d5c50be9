/*
 * Second screen of the region picker. It receives a province in the extra intent_city_dates and
 * lists its cities. On a tap it either returns at once or swaps the same RecyclerView over to that
 * city's districts. Every result goes through back, which puts the province name in front, so the
 * result reads province,city or province,city,district.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Intent;

/**
 * City step, then district step, of the region picker. Returns RESULT_OK with the names joined by
 * "," in "intent_string_result" and the area code of the last step in "intent_area_code". With
 * "intent_address_just_city_code" the city is the last step.
 */
public class CityActivity extends ProductTypeActivity {
    private ChinaRegionApi.DataBean province;

    /**
     * The province is loaded in this hook. setAdapter dereferences province, so this hook has to
     * run before setAdapter.
     */
    @Override
    protected void setTitle() {
        province = (ChinaRegionApi.DataBean) getIntent().getSerializableExtra("intent_city_dates");
        setTitle(province.getName());
    }

    @Override
    protected void setAdapter() {
        addressadapter = new SupplyPopViewAdapter<>(this, province.getChildren(), selectedText, false);
        recyclerView.setAdapter(addressadapter);
        addressadapter.setOnClickListener(new SupplyPopViewAdapter.OnClickListener() {
            @Override
            public void onClick(String selectedItem, int position) {
                // The city is final so that the district listener below can capture it. The
                // position indexes province.getChildren(), the same list the adapter was given.
                final ChinaRegionApi.DataBean.ChildrenBeanX city = province.getChildren().get(position);
                if (getIntent().getBooleanExtra("intent_address_just_city_code", false)) {
                    back(city.getName(), city.getId());
                    return;
                }
                setTitle(city.getName());
                // Passing null as selectedText means no district is highlighted, since
                // item.equals(null) is false for every row.
                areaadapter = new SupplyPopViewAdapter<>(CityActivity.this, city.getChildren(), null, false);
                recyclerView.setAdapter(areaadapter);
                areaadapter.setOnClickListener(new SupplyPopViewAdapter.OnClickListener() {
                    @Override
                    public void onClick(String selectedItem, int position) {
                        // For example, a district "D" in city "C" of province "P" returns "P,C,D"
                        // with the district's own id.
                        back(city.getName() + "," + selectedItem, city.getChildren().get(position).getId());
                    }
                });
            }
        });
    }

    /**
     * Fills the result Intent and closes this screen. The province name is prepended here, so
     * callers pass only the city part and below.
     */
    private void back(String names, int areaCode) {
        Intent intent = new Intent();
        intent.putExtra("intent_string_result", province.getName() + "," + names);
        intent.putExtra("intent_area_code", areaCode);
        setResult(RESULT_OK, intent);
        finish();
    }
}
