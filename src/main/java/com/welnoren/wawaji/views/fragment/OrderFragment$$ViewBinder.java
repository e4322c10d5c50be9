/*
 * Binds the view with id refresh_recycle_view_layout to OrderFragment's layout field, failing with
 * the quoted name if it is missing; unbind clears the field, which the fragment's callbacks check
 * for null.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;

public class OrderFragment$$ViewBinder<T extends com.welnoren.wawaji.views.fragment.OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_recycle_view_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.refresh_recycle_view_layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.layout = null;
  }
}
