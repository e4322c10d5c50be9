/*
 * Shows winner lines built from each entry's user name and award name. With zero to two entries
 * each is shown once. With three or more, the item count becomes Integer.MAX_VALUE and positions
 * wrap modulo the list size, so the entries repeat for as long as the view scrolls.
 */
package com.welnoren.wawaji.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.LuckListResponse;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeInfoAdapter extends RecyclerView.Adapter<ShopHomeInfoAdapter.ShopHomeViewHolder> {
    private List<LuckListResponse.ResultBean> list;
    private Context mContext;


    public ShopHomeInfoAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    /**
     * Null clears the current list; otherwise the caller's list replaces it.
     */
    public void setData(List<LuckListResponse.ResultBean> winners) {
        if (winners == null) {
            list.clear();
        } else {
            list = winners;
        }
        notifyDataSetChanged();
    }

    @Override
    public ShopHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopHomeViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_shop_home_info_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopHomeViewHolder holder, int position) {
        // Wraps the position: with 5 winners, position 12 shows index 2. The size is never zero
        // here, because the count is 0 for an empty list.
        LuckListResponse.ResultBean resultBean = list.get(position % list.size());

        if (resultBean != null) {
            holder.tv.setText(resultBean.getUserName() + "获得奖品“" + resultBean.getAwardName() + "”");
        }
    }

    @Override
    public int getItemCount() {
        // 2 entries give a count of 2, while 3 entries give Integer.MAX_VALUE.
        return list == null ? 0 : list.size() <= 2 ? list.size() : Integer.MAX_VALUE;
    }

    class ShopHomeViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public ShopHomeViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.shop_home_info_content_item_tv);
        }
    }
}
