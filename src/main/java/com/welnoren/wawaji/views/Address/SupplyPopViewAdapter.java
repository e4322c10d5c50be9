/*
 * Binds any list of objects into single-line rows of supply_pop_item_layout, showing each item as
 * String.valueOf(item); this is why the region beans show their names. The highlighted row is
 * chosen by string equality with selectedText, which may be null to highlight nothing. Taps go to
 * the single OnClickListener with the shown text and the adapter position. CityActivity indexes
 * its own list by that position, so the list given here must be the same one the caller reads.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoren.wawaji.R;

import java.util.List;

/**
 * Single-choice list of the picker screens. Each item shows as its toString(); the one equal to
 * selectedText is highlighted.
 */
public class SupplyPopViewAdapter<T> extends RecyclerView.Adapter<SupplyPopViewAdapter.ItemHolder> {
    private Context mContext;
    private List<T> list;
    private String selectedText;
    private OnClickListener onClickListener;

    public SupplyPopViewAdapter(Context context, List<T> list, String selectedText, boolean multi) {
        this.mContext = context;
        this.list = list;
        this.selectedText = selectedText;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.supply_pop_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        // String.valueOf turns a null item into the text "null" rather than throwing.
        final String item = String.valueOf(list.get(position));
        holder.tv.setText(item);
        // The colour is set on every bind, both ways. A recycled row therefore never keeps the
        // main colour of the item it showed before.
        holder.tv.setTextColor(mContext.getResources().getColor(item.equals(selectedText) ? R.color.main_color : R.color.black));
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The position is the one captured when this row was bound. With no listener
                    // set, a tap does nothing.
                    onClickListener.onClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list on screen rather than a crash.
        return list == null ? 0 : list.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ItemHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    public interface OnClickListener {
        void onClick(String selectedItem, int position);
    }
}
