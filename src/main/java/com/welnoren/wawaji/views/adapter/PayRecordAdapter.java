/*
 * Lists coin records; each row shows a label picked from the record type, the creation time and a
 * signed coin amount. setList replaces the list and addList appends a page to it, and both trigger
 * a full redraw. getItemCount is overridden to follow the list size directly.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.MineDollCoinRespone;
import com.welnoren.wawaji.utils.CompatUtil;

import java.util.ArrayList;
import java.util.List;

public class PayRecordAdapter extends BaseRecycleViewAdapter {

    private List<MineDollCoinRespone.DataBean> mValues;

    public PayRecordAdapter(Activity activity) {
        super(activity);
    }

    public void setList(List<MineDollCoinRespone.DataBean> list) {
        this.mValues = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_pay_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only holders created here are filled; other holder types go straight to the base class
        // call below.
        if (holder instanceof ViewHolder) {
            // The position indexes mValues with no header offset, which matches getHeaderCount
            // returning zero.
            MineDollCoinRespone.DataBean item = mValues.get(position);
            ((ViewHolder) holder).tvName.setText(getItemName(item.getRecordable_type()));
            ((ViewHolder) holder).tvTime.setText(item.getCreated_at());

            setCoinText(((ViewHolder) holder).tvCoin, item.getCoin());

        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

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

    public void addList(List<MineDollCoinRespone.DataBean> result) {
        // Creates the list on first use so addList works before setList. Otherwise it appends into
        // the same list object given to setList, so the caller's list grows too. result must be
        // non-null, because addAll rejects null.
        if (null == mValues) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvCoin)
        TextView tvCoin;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void setCoinText(TextView view, int coin) {
        // Positive amounts get a plus sign and the c6cdd73 color, e.g. 50 shows +50. Zero and
        // negatives are shown as they are in main_color, e.g. -10 shows -10 and 0 shows 0.
        if (coin > 0) {
            view.setText("+" + coin);
            view.setTextColor(CompatUtil.getColor(mContext, R.color.c6cdd73));
        } else {
            view.setText(String.valueOf(coin));
            view.setTextColor(CompatUtil.getColor(mContext, R.color.main_color));
        }
    }

    /**
     * Maps a record type to its display label: payment, register, anything else is game spending.
     */
    private String getItemName(String recordable_type) {
        return TextUtils.equals(recordable_type, "payment") ? "充值" : TextUtils.equals(recordable_type, "register") ? "注册奖励" : "游戏消费";
    }
}
