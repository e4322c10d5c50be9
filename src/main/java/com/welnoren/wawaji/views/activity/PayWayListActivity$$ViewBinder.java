/*
 * Connects PayWayListActivity's four view fields to views found by id in a root view, and clears
 * them again. bind must run before the activity touches those fields, and after unbind they are
 * null.
 */
package com.welnoren.wawaji.views.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class PayWayListActivity$$ViewBinder<T extends com.welnoren.wawaji.views.activity.PayWayListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source, and castView casts the
   * result to the field's declared type. The quoted field name goes into the error ButterKnife
   * raises when the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_type_tv, "field 'rechargeTypeTv'");
    target.rechargeTypeTv = finder.castView(view, R.id.recharge_type_tv, "field 'rechargeTypeTv'");
    view = finder.findRequiredView(source, R.id.recharge_time_tv, "field 'rechargeTimeTv'");
    target.rechargeTimeTv = finder.castView(view, R.id.recharge_time_tv, "field 'rechargeTimeTv'");
    view = finder.findRequiredView(source, R.id.recharge_price_tv, "field 'rechargePriceTv'");
    target.rechargePriceTv = finder.castView(view, R.id.recharge_price_tv, "field 'rechargePriceTv'");
    view = finder.findRequiredView(source, R.id.pay_way_rv, "field 'payWayRv'");
    target.payWayRv = finder.castView(view, R.id.pay_way_rv, "field 'payWayRv'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.rechargeTypeTv = null;
    target.rechargeTimeTv = null;
    target.rechargePriceTv = null;
    target.payWayRv = null;
  }
}
