/*
 * Shows catch records as rows with the prize image, name, date and a coloured result text. setList
 * replaces the data and addList appends to it, and each refreshes all rows. getItemCount follows
 * the list size and onCreateViewHolder ignores the view type. As a result, every position becomes
 * an item_mine_catch_record row, and the header and footer logic of BaseRecycleViewAdapter does
 * not come into play.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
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
import com.welnoren.wawaji.respone.MineCatchRecordRespone;

import java.util.ArrayList;
import java.util.List;

public class MineCatchRecordAdapter extends BaseRecycleViewAdapter {
    private List<MineCatchRecordRespone.ResultBean.ResultListBean> mValues;

    public MineCatchRecordAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Stores the caller's list itself rather than a copy, so later addList calls append into it.
     */
    public void setList(List<MineCatchRecordRespone.ResultBean.ResultListBean> list) {
        mValues = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mine_catch_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // The item is read once and reused for every field of the row.
            MineCatchRecordRespone.ResultBean.ResultListBean item = mValues.get(position);
            ((ViewHolder) holder).tvName.setText(item.getAppGoodsName());
            ((ViewHolder) holder).tvTime.setText(item.getDateString());
            setGameCatchResult(((ViewHolder) holder).tvResult, item.getPlayResult());
            Glide.with(mContext).load(item.getCoverImg()).into(((ViewHolder) holder).imageDoll);
        }
        // The base class only binds its footer holder, so this call leaves these rows as they are.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

    /**
     * Zero headers and zero body items make the base getItemViewType return ITEM_TYPE_FOOTER for
     * every position, a value onCreateViewHolder here does not read.
     */
    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getBodyCount() {
        return 0;
    }

    @Override
    public int getBodyViewType(int position) {
        return 0;
    }

    public void addList(List<MineCatchRecordRespone.ResultBean.ResultListBean> result) {
        if (mValues == null) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageDoll)
        ImageView imageDoll;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvResult)
        TextView tvResult;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Result 1 shows the success text in the cEC6564 colour. Result 2 and every other value,
     * including 0 or negatives, show the same failure text in the c93979B colour.
     */
    private void setGameCatchResult(TextView tvResult, int result) {
        if (result == 1) {
            tvResult.setText("抓取成功");
            tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.cEC6564));
        } else if (result == 2) {
            tvResult.setText("抓取失败");
            tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.c93979B));
        } else {
            tvResult.setText("抓取失败");
            tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.c93979B));
        }
    }
}
