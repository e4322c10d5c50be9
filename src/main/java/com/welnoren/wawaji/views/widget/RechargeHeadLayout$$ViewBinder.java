/*
 * Connects a RechargeHeadLayout to its inflated views. bind looks up sixteen views by id inside
 * source and stores each in the matching field of the target. It also routes clicks on the week
 * and month rows to the target's onViewClicked. unbind clears the same sixteen fields, so the
 * fields hold views only between a bind call and the next unbind call.
 */
package com.welnoren.wawaji.views.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;

/**
 * Views are looked up through the Finder, so the same binder works for whatever source object the
 * caller passes, here the inflated layout root.
 */
public class RechargeHeadLayout$$ViewBinder<T extends RechargeHeadLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each value is used only for the cast and,
    // for the two rows, the listener that follows it.
    View view;
    // findRequiredView fails at once, quoting the description text, if the id is missing from
    // source. A layout without any of these ids therefore breaks at bind time instead of leaving a
    // null field to fail later.
    view = finder.findRequiredView(source, R.id.recharge_head_ll, "field 'rechargeHeadLl'");
    // castView converts the found view to the field's declared type, here LinearLayout. A view of
    // another type in the layout raises an error that names this field.
    target.rechargeHeadLl = finder.castView(view, R.id.recharge_head_ll, "field 'rechargeHeadLl'");
    view = finder.findRequiredView(source, R.id.recharge_name_tv, "field 'rechargeNameTv'");
    target.rechargeNameTv = finder.castView(view, R.id.recharge_name_tv, "field 'rechargeNameTv'");
    view = finder.findRequiredView(source, R.id.recharge_num_tv, "field 'rechargeNumTv'");
    target.rechargeNumTv = finder.castView(view, R.id.recharge_num_tv, "field 'rechargeNumTv'");
    view = finder.findRequiredView(source, R.id.recharge_price_tv, "field 'rechargePriceTv'");
    target.rechargePriceTv = finder.castView(view, R.id.recharge_price_tv, "field 'rechargePriceTv'");
    // The description names both the field and the method because this single view supplies the
    // weekRl field and is also the click source for onViewClicked.
    view = finder.findRequiredView(source, R.id.week_rl, "field 'weekRl' and method 'onViewClicked'");
    target.weekRl = finder.castView(view, R.id.week_rl, "field 'weekRl'");
    // The debouncing listener passes the clicked view on, so the target can tell the rows apart by
    // id. Butter Knife's debouncing drops a repeat tap that comes in before the previous click has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.month_name_tv, "field 'monthNameTv'");
    target.monthNameTv = finder.castView(view, R.id.month_name_tv, "field 'monthNameTv'");
    view = finder.findRequiredView(source, R.id.month_num_tv, "field 'monthNumTv'");
    target.monthNumTv = finder.castView(view, R.id.month_num_tv, "field 'monthNumTv'");
    view = finder.findRequiredView(source, R.id.month_recharge_price_tv, "field 'monthRechargePriceTv'");
    target.monthRechargePriceTv = finder.castView(view, R.id.month_recharge_price_tv, "field 'monthRechargePriceTv'");
    view = finder.findRequiredView(source, R.id.month_rl, "field 'monthRl' and method 'onViewClicked'");
    target.monthRl = finder.castView(view, R.id.month_rl, "field 'monthRl'");
    // The month row gets its own listener but calls the same target method as the week row; only
    // the view id separates the two cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coin_tv, "field 'coinTv'");
    target.coinTv = finder.castView(view, R.id.coin_tv, "field 'coinTv'");
    view = finder.findRequiredView(source, R.id.month_coin_iv, "field 'monthCoinIv'");
    target.monthCoinIv = finder.castView(view, R.id.month_coin_iv, "field 'monthCoinIv'");
    view = finder.findRequiredView(source, R.id.week_gift_iv, "field 'weekGiftIv'");
    target.weekGiftIv = finder.castView(view, R.id.week_gift_iv, "field 'weekGiftIv'");
    view = finder.findRequiredView(source, R.id.month_desc_tv, "field 'monthDescTv'");
    target.monthDescTv = finder.castView(view, R.id.month_desc_tv, "field 'monthDescTv'");
    view = finder.findRequiredView(source, R.id.week_coin_iv, "field 'weekCoinIv'");
    target.weekCoinIv = finder.castView(view, R.id.week_coin_iv, "field 'weekCoinIv'");
    view = finder.findRequiredView(source, R.id.month_gift_iv, "field 'monthGiftIv'");
    target.monthGiftIv = finder.castView(view, R.id.month_gift_iv, "field 'monthGiftIv'");
    view = finder.findRequiredView(source, R.id.week_desc_tv, "field 'weekDescTv'");
    target.weekDescTv = finder.castView(view, R.id.week_desc_tv, "field 'weekDescTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field keeps the target from holding views after unbind. The click listeners set
    // in bind stay on the views themselves.
    target.rechargeHeadLl = null;
    target.rechargeNameTv = null;
    target.rechargeNumTv = null;
    target.rechargePriceTv = null;
    target.weekRl = null;
    target.monthNameTv = null;
    target.monthNumTv = null;
    target.monthRechargePriceTv = null;
    target.monthRl = null;
    target.coinTv = null;
    target.monthCoinIv = null;
    target.weekGiftIv = null;
    target.monthDescTv = null;
    target.weekCoinIv = null;
    target.monthGiftIv = null;
    target.weekDescTv = null;
  }
}
