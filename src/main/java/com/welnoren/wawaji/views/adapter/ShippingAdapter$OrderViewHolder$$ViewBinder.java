/*
 * Binds the title and time text views of a ShippingAdapter.OrderViewHolder by id from the row
 * layout, and nulls both fields in unbind; findRequiredView fails if either id is missing.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class ShippingAdapter$OrderViewHolder$$ViewBinder<T extends ShippingAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shipping_title_tv, "field 'shippingTitleTv'");
    target.shippingTitleTv = finder.castView(view, R.id.shipping_title_tv, "field 'shippingTitleTv'");
    view = finder.findRequiredView(source, R.id.shop_time_tv, "field 'shopTimeTv'");
    target.shopTimeTv = finder.castView(view, R.id.shop_time_tv, "field 'shopTimeTv'");
  }

  @Override public void unbind(T target) {
    target.shippingTitleTv = null;
    target.shopTimeTv = null;
  }
}
