/*
 * Looks up each of the activity's eight annotated views by resource id in the given source and
 * stores it, cast to the field's type, in the matching field of the target. unbind later clears
 * those same eight fields. The description strings passed along name the field, and ButterKnife
 * puts them in the error it raises for a missing or wrongly typed view.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;

public class MineDollActivity$$ViewBinder<T extends com.welnoren.wawaji.views.activity.MineDollActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView first and castView second, both with the same id and
   * description. The result lands in the target field whose declared type decides the cast; for
   * example, the refresh layout id ends up in a RefreshRecycleViewLayout field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_order_name_tv, "field 'confirmOrderNameTv'");
    target.confirmOrderNameTv = finder.castView(view, R.id.confirm_order_name_tv, "field 'confirmOrderNameTv'");
    view = finder.findRequiredView(source, R.id.confirm_order_arrow_right, "field 'confirmOrderArrowRight'");
    target.confirmOrderArrowRight = finder.castView(view, R.id.confirm_order_arrow_right, "field 'confirmOrderArrowRight'");
    view = finder.findRequiredView(source, R.id.confirm_order_phone_tv, "field 'confirmOrderPhoneTv'");
    target.confirmOrderPhoneTv = finder.castView(view, R.id.confirm_order_phone_tv, "field 'confirmOrderPhoneTv'");
    view = finder.findRequiredView(source, R.id.confirm_order_address_tv, "field 'confirmOrderAddressTv'");
    target.confirmOrderAddressTv = finder.castView(view, R.id.confirm_order_address_tv, "field 'confirmOrderAddressTv'");
    view = finder.findRequiredView(source, R.id.confirm_order_address_rl, "field 'confirmOrderAddressRl'");
    target.confirmOrderAddressRl = finder.castView(view, R.id.confirm_order_address_rl, "field 'confirmOrderAddressRl'");
    view = finder.findRequiredView(source, R.id.empty_address_ll, "field 'emptyAddressLl'");
    target.emptyAddressLl = finder.castView(view, R.id.empty_address_ll, "field 'emptyAddressLl'");
    view = finder.findRequiredView(source, R.id.refresh_recycle_view_layout, "field 'refreshRecycleViewLayout'");
    target.refreshRecycleViewLayout = finder.castView(view, R.id.refresh_recycle_view_layout, "field 'refreshRecycleViewLayout'");
    view = finder.findRequiredView(source, R.id.get_my_doll_tv, "field 'getMyDollTv'");
    target.getMyDollTv = finder.castView(view, R.id.get_my_doll_tv, "field 'getMyDollTv'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target keeps no references to the views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.confirmOrderNameTv = null;
    target.confirmOrderArrowRight = null;
    target.confirmOrderPhoneTv = null;
    target.confirmOrderAddressTv = null;
    target.confirmOrderAddressRl = null;
    target.emptyAddressLl = null;
    target.refreshRecycleViewLayout = null;
    target.getMyDollTv = null;
  }
}
