/*
 * Shows one item_pay_way row for each string given to setData. The strings only set the number of
 * rows, because binding never reads them. Every row tap calls the same onItemClick, which carries
 * no position, so all rows start the same payment.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnoren.wawaji.R;

import java.util.List;

/**
 * Pay ways of the payment-method screen, one row each; tapping a row starts the payment.
 */
public class PayWayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mValues;
    private onClickItemListener listener;

    /**
     * A null list shows nothing. notifyDataSetChanged rebinds all rows.
     */
    public void setData(List<String> list) {
        this.mValues = list;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(onClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_way, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the row view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click listener is set again on each bind, replacing the one from any earlier use of
        // the recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no data set, the list is empty.
        return mValues == null ? 0 : mValues.size();
    }

    public interface onClickItemListener {
        void onItemClick();
    }
}
