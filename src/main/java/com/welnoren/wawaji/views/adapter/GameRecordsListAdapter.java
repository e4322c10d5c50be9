/*
 * Fills one game record row per item through BaseQuickAdapter's convert callback: the user name,
 * the date, a fixed result text, grey time and result colours, and the user's avatar loaded with
 * Glide.
 */
package com.welnoren.wawaji.views.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.GameRecordsListRespone;

import java.util.List;

/**
 * @Description : 战况列表
 */

public class GameRecordsListAdapter extends BaseQuickAdapter<GameRecordsListRespone.ResultBean.ResultListBean, BaseViewHolder> {

    public GameRecordsListAdapter(@Nullable List<GameRecordsListRespone.ResultBean.ResultListBean> data) {
        super(R.layout.item_game_records_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRecordsListRespone.ResultBean.ResultListBean item) {
        helper.setText(R.id.tvUserName, item.getUsername());
        helper.setText(R.id.tvTime, item.getDateString());
        helper.setText(R.id.result_tv, "抓了一次");
        helper.setTextColor(R.id.tvTime, Color.GRAY);
        helper.setTextColor(R.id.result_tv, Color.GRAY);
        // Replaces the fixed storage prefix in front of an embedded http address with just http,
        // which leaves only the embedded address to load.
        Glide.with(mContext).load(item.getUserAvatar().replace("http://api.sample.example/storage/http", "http")).into((ImageView) helper.getView(R.id.avatarImage));

    }
}
