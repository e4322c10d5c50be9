/*
 * Shows a list of prize entries, each as a row with a picture, name, description, attribute and a
 * colored level badge. setData stores the list and asks the RecyclerView to redraw. getItemCount
 * reports the list's size, and onBindViewHolder copies the entry at each position into the row's
 * views held by DebounceViewHolder. Until setData is called, or after it is called with null, the
 * list shows no rows.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.LuckInfoNewRsp;

import java.util.List;

public class PanGiftListAdapter extends RecyclerView.Adapter {

    private final Activity mContext;
    private onClickItemListener listener;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up the next
     * time rows are bound.
     */
    List<LuckInfoNewRsp.ResultBean.AwardEntityListBean> awardList;

    public PanGiftListAdapter(Activity context) {
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pan_gift_item, parent, false);
        return new DebounceViewHolder(view);
    }

    public void setOnClickItemListener(onClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry skips all the setting below, so a reused row keeps the values from its
        // previous bind.
        LuckInfoNewRsp.ResultBean.AwardEntityListBean resultBean = awardList.get(position);
        if (resultBean != null) {
            ((DebounceViewHolder) holder).panGiftDescTv.setText(resultBean.getDesc_());
            Glide.with(mContext).load(resultBean.getImage())
                    .into(((DebounceViewHolder) holder).panGiftIv);
            ((DebounceViewHolder) holder).panGiftNameTv.setText(resultBean.getName());
            ((DebounceViewHolder) holder).panGiftSpecTv.setText(resultBean.getAttribute());
            ((DebounceViewHolder) holder).giftLevelTv.setText(resultBean.getItem());
            ((DebounceViewHolder) holder).panGiftDescTv.setTextColor(Color.parseColor("#" + resultBean.getItemColor()));
            ((DebounceViewHolder) holder).giftLevelRl.setBackgroundColor(Color.parseColor("#" + resultBean.getItemColor()));
        }
    }

    @Override
    public int getItemCount() {
        return awardList == null ? 0 : awardList.size();
    }

    public void setData(List<LuckInfoNewRsp.ResultBean.AwardEntityListBean> awards) {
        awardList = awards;
        notifyDataSetChanged();
    }

    static class DebounceViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pan_gift_level_iv)
        ImageView panGiftLevelIv;
        @Bind(R.id.gift_level_tv)
        TextView giftLevelTv;
        @Bind(R.id.gift_level_rl)
        RelativeLayout giftLevelRl;
        @Bind(R.id.pan_gift_iv)
        ImageView panGiftIv;
        @Bind(R.id.pan_gift_name_tv)
        TextView panGiftNameTv;
        @Bind(R.id.pan_gift_desc_tv)
        TextView panGiftDescTv;
        @Bind(R.id.pan_gift_spec_tv)
        TextView panGiftSpecTv;

        public DebounceViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields from itemView by their ids, so every field is set before
            // onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onClickItemListener {
        void onItemClick();
    }


}
