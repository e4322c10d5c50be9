/*
 * Fills an OperateDetailFragment's two view fields: bind finds each required id in the source,
 * casts the view to the field's type and assigns it, failing with the quoted field name if the id
 * is absent; unbind sets both fields back to null.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welnoren.wawaji.R;

public class OperateDetailFragment$$ViewBinder<T extends com.welnoren.wawaji.views.fragment.OperateDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.tvEmpty = null;
  }
}
