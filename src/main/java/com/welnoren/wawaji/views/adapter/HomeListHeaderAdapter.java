/*
 * Draws a horizontal row of tab titles from tabsBean entries and marks one as selected with a
 * coloured, larger title. A tap only reports the tapped position to the listener. The highlight
 * moves when the caller passes that position to setSelected, which rebinds every tab.
 * selectedPosition starts at 0, so the first tab is highlighted before any call.
 */
package com.welnoren.wawaji.views.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.tabsBean;

import java.util.List;

public class HomeListHeaderAdapter extends RecyclerView.Adapter<HomeListHeaderAdapter.MarketCircleHolder> {
    private FragmentActivity mContext;
    private List<tabsBean> list;

    private int selectedPosition;
    private onClickListener onClickListener;


    public HomeListHeaderAdapter(FragmentActivity context, List<tabsBean> list) {
        this.mContext = context;
        this.list = list;
        selectedPosition = 0;
    }

    @Override
    public MarketCircleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketCircleHolder(LayoutInflater.from(mContext).inflate(R.layout.head_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MarketCircleHolder holder, final int position) {
        holder.tv.setText(list.get(position).getTabName());

        // The background is reset to transparent on every bind, so a recycled row keeps no earlier
        // colour.
        holder.ll.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
        holder.tv.setTextColor(position == selectedPosition ? mContext.getResources().getColor(R.color.title_bar_color) : Color.WHITE);
        // Sizes are in scaled pixels, the default unit of TextView.setTextSize(float): 18 for the
        // selected tab and 15 for the rest.
        holder.tv.setTextSize(position == selectedPosition ? 18 : 15);

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HomeListHeaderAdapter.this.onClickListener != null) {
                    // Reports the position captured when the row was bound.
                    HomeListHeaderAdapter.this.onClickListener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return list == null ? 0 : list.size();
    }

    class MarketCircleHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout ll;

        public MarketCircleHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll = (LinearLayout) itemView.findViewById(R.id.market_item_ll);
        }
    }


    public void setSelected(int selected) {
        this.selectedPosition = selected;
        notifyDataSetChanged();
    }

    public void setOnClickListener(HomeListHeaderAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClick(int position);
    }
}
