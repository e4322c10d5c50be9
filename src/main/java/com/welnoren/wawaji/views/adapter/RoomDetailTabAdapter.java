/*
 * Shows one tab label per RoomDetailChannel in a row, each item sized to an equal share of the
 * screen width. The selected index starts at 0 and is drawn black with an underline drawable,
 * while every other label is gray with no background. A tap only reports its position through the
 * nested listener and does not move the highlight: the caller must call setSelected to change it,
 * and that rebinds every tab.
 */
package com.welnoren.wawaji.views.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.model.entity.RoomDetailChannel;
import com.welnoren.wawaji.utils.SystemUtil;

import java.util.List;

public class RoomDetailTabAdapter extends RecyclerView.Adapter<RoomDetailTabAdapter.MarketCircleHolder> {
    private List<RoomDetailChannel> list;
    private FragmentActivity mContext;
    private int selectedPosition;
    /**
     * May stay null, in which case taps on a label do nothing.
     */
    private onClickListener onClickListener;


    public RoomDetailTabAdapter(FragmentActivity context, List<RoomDetailChannel> list) {
        mContext = context;
        this.list = list;
        selectedPosition = 0;
    }

    @NonNull
    @Override
    public MarketCircleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MarketCircleHolder(LayoutInflater.from(mContext).inflate(R.layout.head_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MarketCircleHolder holder, final int position) {
        // Each item gets screen width divided by the channel count, using integer division: 1080
        // px with 3 channels gives 360 each, and with 7 channels gives 154 each, leaving 2 px
        // unused. Binding only happens when getItemCount is above 0, so the divisor here is never
        // zero.
        SystemUtil.setViewWidth(holder.ll, SystemUtil.getScreenWidth() / list.size());
        holder.tv.setText(list.get(position).getTitle());
        holder.tv.setTextColor(position == selectedPosition ? Color.BLACK : Color.GRAY);
        // Resource 0 clears the background, so a recycled holder that last showed the selected tab
        // loses its underline.
        holder.tv.setBackgroundResource(position == selectedPosition ? R.drawable.tab_bottom_line_theme_color_drawable : 0);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Reports the position captured when this holder was bound.
                    onClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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

    /**
     * notifyDataSetChanged rebinds every tab, so the previously selected one is redrawn gray as
     * well as the new one black.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClick(int position);
    }
}
