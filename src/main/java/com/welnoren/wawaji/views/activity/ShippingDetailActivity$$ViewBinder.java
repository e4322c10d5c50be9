/*
 * Binds ShippingDetailActivity's order number text view and refresh list layout by id in bind, and
 * sets both fields to null in unbind.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;

public class ShippingDetailActivity$$ViewBinder<T extends com.welnoren.wawaji.views.activity.ShippingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing view, or one of the wrong type, makes ButterKnife fail with the quoted field name in
   * its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.refresh_recycle_view_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.refresh_recycle_view_layout, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.orderNoTv = null;
    target.layout = null;
  }
}
