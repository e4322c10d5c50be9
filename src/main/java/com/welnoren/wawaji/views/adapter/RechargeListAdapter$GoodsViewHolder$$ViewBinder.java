/*
 * Finds the five views of a recharge product card by id and stores them in
 * RechargeListAdapter.GoodsViewHolder; unbind nulls the same five fields so the holder drops its
 * references to the card.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class RechargeListAdapter$GoodsViewHolder$$ViewBinder<T extends RechargeListAdapter.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the card layout lacks the id.
    // castView fails if the view is not of the field's type, e.g. if recharge_cv were not a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.recharge_cv, "field 'rechargeCv'");
    target.rechargeCv = finder.castView(view, R.id.recharge_cv, "field 'rechargeCv'");
    view = finder.findRequiredView(source, R.id.coin_num_tv, "field 'coinNumTv'");
    target.coinNumTv = finder.castView(view, R.id.coin_num_tv, "field 'coinNumTv'");
    view = finder.findRequiredView(source, R.id.recharge_desc_tv, "field 'rechargeDescTv'");
    target.rechargeDescTv = finder.castView(view, R.id.recharge_desc_tv, "field 'rechargeDescTv'");
    view = finder.findRequiredView(source, R.id.recharge_total_tv, "field 'rechargeTotalTv'");
    target.rechargeTotalTv = finder.castView(view, R.id.recharge_total_tv, "field 'rechargeTotalTv'");
    view = finder.findRequiredView(source, R.id.recharge_gift_tv, "field 'rechargeGiftTv'");
    target.rechargeGiftTv = finder.castView(view, R.id.recharge_gift_tv, "field 'rechargeGiftTv'");
  }

  @Override
  public void unbind(T target) {
    target.rechargeCv = null;
    target.coinNumTv = null;
    target.rechargeDescTv = null;
    target.rechargeTotalTv = null;
    target.rechargeGiftTv = null;
  }
}
