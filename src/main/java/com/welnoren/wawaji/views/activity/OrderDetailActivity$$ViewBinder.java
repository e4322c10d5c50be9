/*
 * ButterKnife view binder for OrderDetailActivity, run by ButterKnife.bind(this). bind finds each
 * required view in source, casts it to its field's type and assigns it. The shipping detail row
 * also gets a debounced click listener that calls target.onViewClicked. unbind sets the same nine
 * fields back to null.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'orderTimeTv'");
    // castView casts to the type of the field being assigned.
    target.orderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.order_name_phone_tv, "field 'orderNamePhoneTv'");
    target.orderNamePhoneTv = finder.castView(view, R.id.order_name_phone_tv, "field 'orderNamePhoneTv'");
    view = finder.findRequiredView(source, R.id.order_address_tv, "field 'orderAddressTv'");
    target.orderAddressTv = finder.castView(view, R.id.order_address_tv, "field 'orderAddressTv'");
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.order_time_2_tv, "field 'orderTime2Tv'");
    target.orderTime2Tv = finder.castView(view, R.id.order_time_2_tv, "field 'orderTime2Tv'");
    view = finder.findRequiredView(source, R.id.order_shipping_name_tv, "field 'orderShippingNameTv'");
    target.orderShippingNameTv = finder.castView(view, R.id.order_shipping_name_tv, "field 'orderShippingNameTv'");
    view = finder.findRequiredView(source, R.id.order_shipping_no_tv, "field 'orderShippingNoTv'");
    target.orderShippingNoTv = finder.castView(view, R.id.order_shipping_no_tv, "field 'orderShippingNoTv'");
    // This view is both a field and a click target, so its description names the method too.
    view = finder.findRequiredView(source, R.id.shipping_detail_ll, "field 'shippingDetailLl' and method 'onViewClicked'");
    target.shippingDetailLl = finder.castView(view, R.id.shipping_detail_ll, "field 'shippingDetailLl'");
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // opens the shipping page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.can_click_iv, "field 'canClickIv'");
    target.canClickIv = finder.castView(view, R.id.can_click_iv, "field 'canClickIv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound reference; the click listener set in bind stays on the view.
    target.orderTimeTv = null;
    target.orderNamePhoneTv = null;
    target.orderAddressTv = null;
    target.orderNoTv = null;
    target.orderTime2Tv = null;
    target.orderShippingNameTv = null;
    target.orderShippingNoTv = null;
    target.shippingDetailLl = null;
    target.canClickIv = null;
  }
}
