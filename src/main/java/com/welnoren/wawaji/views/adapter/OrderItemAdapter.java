/*
 * Lists the wares of a single order, and OrderAdapter embeds one instance in each order row.
 * setProductData replaces the backing list, with an empty list standing in for null.
 * addProductData appends and refreshProductData clears and refills, and each notifies a full
 * redraw. Each bound row shows the ware's name, its image loaded through Glide, and a line with
 * its quantity.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.OrderListRsp;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected FragmentActivity mContext;
    /**
     * Never null through the shown methods. setProductData keeps the caller's list object.
     */
    protected List<OrderListRsp.DataBean.WaresBean> list;

    public OrderItemAdapter(FragmentActivity mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * Stores the caller's list, or a new empty list for null, so add and refresh calls then change
     * that list.
     */
    public void setProductData(List<OrderListRsp.DataBean.WaresBean> products) {
        list = products == null ? new ArrayList<OrderListRsp.DataBean.WaresBean>() : products;
        notifyDataSetChanged();
    }

    /**
     * A null argument changes nothing and causes no redraw.
     */
    public void addProductData(List<OrderListRsp.DataBean.WaresBean> products) {
        if (products != null) {
            list.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing first means a null argument leaves the list empty before the redraw.
     */
    public void refreshProductData(List<OrderListRsp.DataBean.WaresBean> products) {
        list.clear();
        if (products != null) {
            list.addAll(products);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each ware row inflates fragment_order_ware_item_layout.
        return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_order_ware_item_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof OrderViewHolder) {

            final OrderListRsp.DataBean.WaresBean bean = list.get(position);

            ((OrderViewHolder) viewHolder).wareTitleTv.setText(bean.getName());
            // Glide loads the image URL into wareIv, tied to the activity in mContext.
            Glide.with(mContext).load(bean.getImage()).into(((OrderViewHolder) viewHolder).wareIv);
            ((OrderViewHolder) viewHolder).wareNumTv.setText("共" + bean.getNum() + "件商品");

        }

    }


    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return list == null ? 0 : list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the three fields from the ware row view.
     */
    protected class OrderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ware_iv)
        ImageView wareIv;
        @Bind(R.id.ware_title_tv)
        TextView wareTitleTv;
        @Bind(R.id.ware_num_tv)
        TextView wareNumTv;

        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
