/*
 * Draws a row of channel tabs from OrderType.ChannelBean entries, each taking an equal share of
 * the screen width. The selected tab shows in the main colour over an underline drawable. Taps are
 * handed to the listener as positions, and the highlight follows only once the caller passes the
 * position to setSelected, which rebinds all tabs. selectedPosition starts at 0.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.OrderType;
import com.welnoren.wawaji.utils.SystemUtil;

import java.util.List;

public class InformationActivityAdapter extends RecyclerView.Adapter<InformationActivityAdapter.MarketCircleHolder> {
    private FragmentActivity mContext;
    private List<OrderType.ChannelBean> list;

    private int selectedPosition;
    private onClickListener onClickListener;


    public InformationActivityAdapter(FragmentActivity context, List<OrderType.ChannelBean> list) {
        this.mContext = context;
        this.list = list;
        selectedPosition = 0;
    }

    @Override
    public MarketCircleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketCircleHolder(LayoutInflater.from(mContext).inflate(R.layout.order_head_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MarketCircleHolder holder, final int position) {
        // Integer division splits the width evenly and drops the remainder. For example, 1080 over
        // 4 tabs gives 270 each, and over 7 tabs gives 154 each with 2 left unused. Binding only
        // happens when getItemCount is above zero, so the divisor is never 0 here.
        SystemUtil.setViewWidth(holder.ll, SystemUtil.getScreenWidth() / list.size());
        holder.tv.setText(list.get(position).getTitle());

        holder.tv.setTextColor(position == selectedPosition ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.black));
        // Resource id 0 clears the background, which removes the underline from a tab that is no
        // longer selected.
        holder.tv.setBackgroundResource(position == selectedPosition ?  R.drawable.tab_bottom_line_theme_color_drawable : 0);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InformationActivityAdapter.this.onClickListener != null) {
                    InformationActivityAdapter.this.onClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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

    public void setOnClickListener(InformationActivityAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClick(int position);
    }
}
