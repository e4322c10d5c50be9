/*
 * Lists logistics trace entries, showing each entry's text and time in a fixed row layout. There
 * are three update paths: setProductData swaps in the caller's list, addProductData appends to the
 * current list, and refreshProductData clears the current list and refills it. Because
 * setProductData keeps the caller's list, the other two paths then modify that same list object.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.ShippingDetailRsp;

import java.util.ArrayList;
import java.util.List;

public class ShippingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean> list;
    protected FragmentActivity mContext;

    public ShippingAdapter(FragmentActivity context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * A null or empty list is ignored, and the rows already shown stay in place.
     */
    public void setProductData(List<ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean> products) {
        if (products == null || products.size() == 0) {
            return;
        }
        list = products;
        notifyDataSetChanged();
    }

    public void addProductData(List<ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean> products) {

        if (products != null) {
            list.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setProductData, null input here ends with an empty list.
     */
    public void refreshProductData(List<ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean> products) {
        list.clear();
        if (products != null) {
            list.addAll(products);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_shipping_layout, parent, false));
    }

    private OrderListener mListener;

    public void setOrderListener(OrderListener orderListener) {
        mListener = orderListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OrderViewHolder) {
            // Position indexes the list directly, since this adapter has no header.
            ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean bean = list.get(position);
            ((OrderViewHolder) holder).shippingTitleTv.setText(bean.getContext());
            ((OrderViewHolder) holder).shopTimeTv.setText(bean.getTime());

        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class OrderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.shipping_title_tv)
        TextView shippingTitleTv;
        @Bind(R.id.shop_time_tv)
        TextView shopTimeTv;


        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OrderListener {
        void cancel(String platformOrderCode);

        void confirm(int position);
    }

}
