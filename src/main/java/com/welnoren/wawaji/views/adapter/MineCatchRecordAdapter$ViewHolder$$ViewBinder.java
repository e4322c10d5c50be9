/*
 * Connects the ButterKnife annotations of MineCatchRecordAdapter.ViewHolder to its views. bind
 * finds each of the four ids under source, fails with the quoted field name if one is missing, and
 * casts the view to the field's type. unbind clears the same four fields to null.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class MineCatchRecordAdapter$ViewHolder$$ViewBinder<T extends MineCatchRecordAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageDoll, "field 'imageDoll'");
    target.imageDoll = finder.castView(view, R.id.imageDoll, "field 'imageDoll'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imageDoll = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvResult = null;
  }
}
