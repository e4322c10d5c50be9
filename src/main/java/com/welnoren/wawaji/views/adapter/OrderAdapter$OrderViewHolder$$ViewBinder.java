/*
 * Fills the six view fields of an OrderAdapter.OrderViewHolder from its row view and clears them
 * again. bind finds each id in source, failing if one is missing, and casts it to the field's
 * declared type: five TextViews and one RecyclerView. unbind nulls all six so the holder no longer
 * references the views.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class OrderAdapter$OrderViewHolder$$ViewBinder<T extends OrderAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.order_status_tv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.goto_logistics_tv, "field 'gotoLogisticsTv'");
    target.gotoLogisticsTv = finder.castView(view, R.id.goto_logistics_tv, "field 'gotoLogisticsTv'");
    view = finder.findRequiredView(source, R.id.goto_detail_tv, "field 'gotoDetailTv'");
    target.gotoDetailTv = finder.castView(view, R.id.goto_detail_tv, "field 'gotoDetailTv'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    // recycler_view is cast to RecyclerView, the field's type, which is the nested list of wares
    // in the order row.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Nulls exactly the six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.orderTimeTv = null;
    target.orderStatusTv = null;
    target.gotoLogisticsTv = null;
    target.gotoDetailTv = null;
    target.confirmTv = null;
    target.recyclerView = null;
  }
}
