/*
 * Finds the name, time and coin text views of a pay-record row by id and stores them in a
 * PayRecordAdapter.ViewHolder; unbind clears those three fields.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class PayRecordAdapter$ViewHolder$$ViewBinder<T extends PayRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the quoted field if the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvCoin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tvCoin, "field 'tvCoin'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvCoin = null;
  }
}
