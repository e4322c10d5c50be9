/*
 * Wires the inflated ExclusivePayDialogFragment layout to its fields. bind looks up each view id
 * in source, and findRequiredView fails if an id is absent. It then casts each view into the
 * matching target field and attaches debounced click listeners to pay_rl and close_iv, both routed
 * to target.onViewClicked. unbind clears the same ten fields, so the fragment keeps no view
 * references after its view is destroyed.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;

public class ExclusivePayDialogFragment$$ViewBinder<T extends ExclusivePayDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.product_title_tv, "field 'productTitleTv'");
    target.productTitleTv = finder.castView(view, R.id.product_title_tv, "field 'productTitleTv'");
    view = finder.findRequiredView(source, R.id.coin_iv, "field 'coinIv'");
    target.coinIv = finder.castView(view, R.id.coin_iv, "field 'coinIv'");
    view = finder.findRequiredView(source, R.id.coin_num_tv, "field 'coinNumTv'");
    target.coinNumTv = finder.castView(view, R.id.coin_num_tv, "field 'coinNumTv'");
    view = finder.findRequiredView(source, R.id.pay_num_tv, "field 'payNumTv'");
    target.payNumTv = finder.castView(view, R.id.pay_num_tv, "field 'payNumTv'");
    view = finder.findRequiredView(source, R.id.product_ll, "field 'productLl'");
    target.productLl = finder.castView(view, R.id.product_ll, "field 'productLl'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.pay_now_tv, "field 'payNowTv'");
    target.payNowTv = finder.castView(view, R.id.pay_now_tv, "field 'payNowTv'");
    // The description names both the field and the method, so an error for a missing pay_rl
    // reports both uses of the id. The listener is set on the found view held in view, not on the
    // cast field.
    view = finder.findRequiredView(source, R.id.pay_rl, "field 'payRl' and method 'onViewClicked'");
    target.payRl = finder.castView(view, R.id.pay_rl, "field 'payRl'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runnable runs, so a
    // quick double tap does not reach onViewClicked twice in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // close_iv shares the same handler; onViewClicked tells the two views apart by view id.
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.productTitleTv = null;
    target.coinIv = null;
    target.coinNumTv = null;
    target.payNumTv = null;
    target.productLl = null;
    target.relativeLayout = null;
    target.payNowTv = null;
    target.payRl = null;
    target.closeIv = null;
  }
}
