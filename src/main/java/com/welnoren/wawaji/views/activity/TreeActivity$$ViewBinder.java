/*
 * Connects each view field of a TreeActivity to its view in the layout, and detaches the fields
 * again. bind looks up each id through the Butter Knife finder, which fails when a required view
 * is missing, casts the view to the field's type and stores it on the target. Four of the views
 * also get a debouncing click listener that forwards to the target's onViewClicked. unbind sets
 * the same fields back to null, so the activity must not read them after it runs.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SnapUpCountDownTimerView;

/**
 * The type parameter lets a subclass of TreeActivity use this binder too. The target's fields are
 * package-private, so code in this package can assign them directly.
 */
public class TreeActivity$$ViewBinder<T extends TreeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once the target's layout exists; ButterKnife.bind(this) in onCreate reaches it with the
     * activity as both target and source, so each lookup searches the activity's content view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view is needed only long enough to
        // cast it and, for four of them, attach a listener.
        View view;
        // The third argument only names the field in the error raised when the id is missing or
        // the view cannot be cast to the field's type; it has no effect on a successful bind.
        view = finder.findRequiredView(source, R.id.tree_empty_bg, "field 'treeEmptyBg'");
        target.treeEmptyBg = finder.castView(view, R.id.tree_empty_bg, "field 'treeEmptyBg'");
        view = finder.findRequiredView(source, R.id.tree_litter_iv, "field 'treeLitterIv'");
        target.treeLitterIv = finder.castView(view, R.id.tree_litter_iv, "field 'treeLitterIv'");
        view = finder.findRequiredView(source, R.id.floor_iv1, "field 'floorIv1'");
        target.floorIv1 = finder.castView(view, R.id.floor_iv1, "field 'floorIv1'");
        view = finder.findRequiredView(source, R.id.floor_iv2, "field 'floorIv2'");
        target.floorIv2 = finder.castView(view, R.id.floor_iv2, "field 'floorIv2'");
        view = finder.findRequiredView(source, R.id.floor_iv3, "field 'floorIv3'");
        target.floorIv3 = finder.castView(view, R.id.floor_iv3, "field 'floorIv3'");
        view = finder.findRequiredView(source, R.id.tree_coin_iv1, "field 'treeCoinIv1'");
        target.treeCoinIv1 = finder.castView(view, R.id.tree_coin_iv1, "field 'treeCoinIv1'");
        view = finder.findRequiredView(source, R.id.tree_coin_iv2, "field 'treeCoinIv2'");
        target.treeCoinIv2 = finder.castView(view, R.id.tree_coin_iv2, "field 'treeCoinIv2'");
        view = finder.findRequiredView(source, R.id.tree_coin_iv3, "field 'treeCoinIv3'");
        target.treeCoinIv3 = finder.castView(view, R.id.tree_coin_iv3, "field 'treeCoinIv3'");
        view = finder.findRequiredView(source, R.id.tree_coin_iv4, "field 'treeCoinIv4'");
        target.treeCoinIv4 = finder.castView(view, R.id.tree_coin_iv4, "field 'treeCoinIv4'");
        view = finder.findRequiredView(source, R.id.tree_coin_iv5, "field 'treeCoinIv5'");
        target.treeCoinIv5 = finder.castView(view, R.id.tree_coin_iv5, "field 'treeCoinIv5'");
        view = finder.findRequiredView(source, R.id.tree_coin_iv6, "field 'treeCoinIv6'");
        target.treeCoinIv6 = finder.castView(view, R.id.tree_coin_iv6, "field 'treeCoinIv6'");
        view = finder.findRequiredView(source, R.id.tree_coin_iv7, "field 'treeCoinIv7'");
        target.treeCoinIv7 = finder.castView(view, R.id.tree_coin_iv7, "field 'treeCoinIv7'");
        view = finder.findRequiredView(source, R.id.tree_coin_iv8, "field 'treeCoinIv8'");
        target.treeCoinIv8 = finder.castView(view, R.id.tree_coin_iv8, "field 'treeCoinIv8'");
        view = finder.findRequiredView(source, R.id.coin_all_tv, "field 'coinAllTv'");
        target.coinAllTv = finder.castView(view, R.id.coin_all_tv, "field 'coinAllTv'");
        view = finder.findRequiredView(source, R.id.sow_info_tv, "field 'sowInfoTv'");
        target.sowInfoTv = finder.castView(view, R.id.sow_info_tv, "field 'sowInfoTv'");
        view = finder.findRequiredView(source, R.id.sow_price_ll, "field 'sowPriceLl'");
        target.sowPriceLl = finder.castView(view, R.id.sow_price_ll, "field 'sowPriceLl'");
        // The description names the click method as well, because this same lookup also backs the
        // listener attached a few lines below.
        view = finder.findRequiredView(source, R.id.sow_rl, "field 'sowRl' and method 'onViewClicked'");
        target.sowRl = finder.castView(view, R.id.sow_rl, "field 'sowRl'");
        // target is final so the anonymous listener can capture it. The debouncing base class
        // filters rapid repeat taps before they reach onViewClicked, which matters here because
        // the handler starts network requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gain_info_ll, "field 'gainInfoLl'");
        target.gainInfoLl = finder.castView(view, R.id.gain_info_ll, "field 'gainInfoLl'");
        view = finder.findRequiredView(source, R.id.tree_pick_title_tv, "field 'treePickTitleTv'");
        target.treePickTitleTv = finder.castView(view, R.id.tree_pick_title_tv, "field 'treePickTitleTv'");
        // The field name keeps the capital letter of its id. TreeActivity uses this view as the
        // harvest countdown.
        view = finder.findRequiredView(source, R.id.RushBuyCountDownTimerView, "field 'RushBuyCountDownTimerView'");
        target.RushBuyCountDownTimerView = finder.castView(view, R.id.RushBuyCountDownTimerView, "field 'RushBuyCountDownTimerView'");
        view = finder.findRequiredView(source, R.id.tree_pick_time_ll, "field 'treePickTimeLl'");
        target.treePickTimeLl = finder.castView(view, R.id.tree_pick_time_ll, "field 'treePickTimeLl'");
        view = finder.findRequiredView(source, R.id.tree_pick_info_tv, "field 'treePickInfoTv'");
        target.treePickInfoTv = finder.castView(view, R.id.tree_pick_info_tv, "field 'treePickInfoTv'");
        // Same pattern as the sow button: the field is stored, then the shared onViewClicked is
        // wired with the tapped view passed along, so the handler can switch on its id.
        view = finder.findRequiredView(source, R.id.tree_pick_tv, "field 'treePickTv' and method 'onViewClicked'");
        target.treePickTv = finder.castView(view, R.id.tree_pick_tv, "field 'treePickTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tree_watering_title_tv, "field 'treeWateringTitleTv'");
        target.treeWateringTitleTv = finder.castView(view, R.id.tree_watering_title_tv, "field 'treeWateringTitleTv'");
        view = finder.findRequiredView(source, R.id.watering_timer_view, "field 'wateringTimerView'");
        target.wateringTimerView = finder.castView(view, R.id.watering_timer_view, "field 'wateringTimerView'");
        view = finder.findRequiredView(source, R.id.tree_watering_time_ll, "field 'treeWateringTimeLl'");
        target.treeWateringTimeLl = finder.castView(view, R.id.tree_watering_time_ll, "field 'treeWateringTimeLl'");
        view = finder.findRequiredView(source, R.id.tree_watering_info_tv, "field 'treeWateringInfoTv'");
        target.treeWateringInfoTv = finder.castView(view, R.id.tree_watering_info_tv, "field 'treeWateringInfoTv'");
        view = finder.findRequiredView(source, R.id.tree_watering_tv, "field 'treeWateringTv' and method 'onViewClicked'");
        target.treeWateringTv = finder.castView(view, R.id.tree_watering_tv, "field 'treeWateringTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tree_share_title_tv, "field 'treeShareTitleTv'");
        target.treeShareTitleTv = finder.castView(view, R.id.tree_share_title_tv, "field 'treeShareTitleTv'");
        view = finder.findRequiredView(source, R.id.tree_share_info_tv, "field 'treeShareInfoTv'");
        target.treeShareInfoTv = finder.castView(view, R.id.tree_share_info_tv, "field 'treeShareInfoTv'");
        view = finder.findRequiredView(source, R.id.tree_share_tv, "field 'treeShareTv' and method 'onViewClicked'");
        target.treeShareTv = finder.castView(view, R.id.tree_share_tv, "field 'treeShareTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button gets no listener here; TreeActivity attaches its own listener in
        // onCreate, and that listener closes the screen.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.title_bar_rl, "field 'titleBarRl'");
        target.titleBarRl = finder.castView(view, R.id.title_bar_rl, "field 'titleBarRl'");
        view = finder.findRequiredView(source, R.id.sow_price_tv, "field 'sowPriceTv'");
        target.sowPriceTv = finder.castView(view, R.id.sow_price_tv, "field 'sowPriceTv'");
        view = finder.findRequiredView(source, R.id.share_num_tv, "field 'shareNumTv'");
        target.shareNumTv = finder.castView(view, R.id.share_num_tv, "field 'shareNumTv'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order. Click listeners are not removed,
     * so they stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.treeEmptyBg = null;
        target.treeLitterIv = null;
        target.floorIv1 = null;
        target.floorIv2 = null;
        target.floorIv3 = null;
        target.treeCoinIv1 = null;
        target.treeCoinIv2 = null;
        target.treeCoinIv3 = null;
        target.treeCoinIv4 = null;
        target.treeCoinIv5 = null;
        target.treeCoinIv6 = null;
        target.treeCoinIv7 = null;
        target.treeCoinIv8 = null;
        target.coinAllTv = null;
        target.sowInfoTv = null;
        target.sowPriceLl = null;
        target.sowRl = null;
        target.gainInfoLl = null;
        target.treePickTitleTv = null;
        target.RushBuyCountDownTimerView = null;
        target.treePickTimeLl = null;
        target.treePickInfoTv = null;
        target.treePickTv = null;
        target.treeWateringTitleTv = null;
        target.wateringTimerView = null;
        target.treeWateringTimeLl = null;
        target.treeWateringInfoTv = null;
        target.treeWateringTv = null;
        target.treeShareTitleTv = null;
        target.treeShareInfoTv = null;
        target.treeShareTv = null;
        target.btnBack = null;
        target.titleBarRl = null;
        target.sowPriceTv = null;
        target.shareNumTv = null;
    }
}
