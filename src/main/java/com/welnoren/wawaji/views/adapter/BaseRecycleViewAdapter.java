/*
 * Base adapter that lays positions out as headers, then body items, then at most one footer row
 * showing a load-more text. Subclasses supply the header and body counts and the view type of each
 * body position, and getItemCount and getItemViewType combine these with getFooterCount. Only the
 * footer holder is created and bound here. A subclass that reports headers or body items must
 * create and bind those holders itself, since onCreateViewHolder returns null for any other type.
 */
package com.welnoren.wawaji.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;

/**
 * recycle view适配器
 */

public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Footer text; while it stays null, the footer is left out of the count.
     */
    private String text;
    /**
     * 是否隐藏分隔符
     */
    private Boolean hideLines = false;
    protected Context mContext;
    public static final int ITEM_TYPE_HEADER = 10;
    public static final int ITEM_TYPE_LIST = 11;
    public static final int ITEM_TYPE_FOOTER = 12;

    public BaseRecycleViewAdapter(Context context) {
        mContext = context;
    }

    /**
     *
     * @param text  加载更多文本描述
     */
    public void setMoreDataText(String text) {
        this.text = text;
    }

    public void setHideLines(Boolean hideLines) {
        this.hideLines = hideLines;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_view_adapter_more_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).tv.setText("" + text);
            // This unboxes hideLines, so it must not have been set to null through setHideLines.
            if (hideLines) {
                ((FooterViewHolder) holder).lineLeft.setVisibility(View.GONE);
                ((FooterViewHolder) holder).lineRight.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).lineLeft.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).lineRight.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return getHeaderCount() + getBodyCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 1 header and 3 body items, position 0 is ITEM_TYPE_HEADER and position 4 is
        // ITEM_TYPE_FOOTER. Positions 1 to 3 go to getBodyViewType with the adapter position
        // itself, not an offset into the body. Any position past the headers and body items is
        // treated as footer.
        if (position < getHeaderCount()) {
            return ITEM_TYPE_HEADER;
        } else if (getBodyCount() > 0 && position < getBodyCount() + getHeaderCount()) {
            return getBodyViewType(position);
        } else {
            return ITEM_TYPE_FOOTER;
        }
    }

    public abstract int getHeaderCount();

    public abstract int getBodyCount();

    public abstract int getBodyViewType(int position);

    public int getFooterCount() {
        // Example: with text set and 3 body items this gives 1; with text null, or with no headers
        // and no body items, it gives 0.
        return (text == null || (getHeaderCount() == 0 && getBodyCount() == 0)) ? 0 : 1;
    }

    /**
     * 加载更多
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        /**
         * left line
         */
        private LinearLayout lineLeft;
        /**
         * right line
         */
        private LinearLayout lineRight;

        FooterViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            lineLeft = (LinearLayout) itemView.findViewById(R.id.line_left);
            lineRight = (LinearLayout) itemView.findViewById(R.id.line_right);
        }
    }
}
