/*
 * Fills the image, title and count fields of an OrderItemAdapter.OrderViewHolder from its row view
 * and clears them again. bind requires each id to exist in source and casts the view to the
 * field's type, and unbind nulls the three fields.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class OrderItemAdapter$OrderViewHolder$$ViewBinder<T extends OrderItemAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ware_iv, "field 'wareIv'");
    target.wareIv = finder.castView(view, R.id.ware_iv, "field 'wareIv'");
    view = finder.findRequiredView(source, R.id.ware_title_tv, "field 'wareTitleTv'");
    target.wareTitleTv = finder.castView(view, R.id.ware_title_tv, "field 'wareTitleTv'");
    view = finder.findRequiredView(source, R.id.ware_num_tv, "field 'wareNumTv'");
    target.wareNumTv = finder.castView(view, R.id.ware_num_tv, "field 'wareNumTv'");
  }

  /**
   * Releases the three view references that bind set.
   */
  @Override public void unbind(T target) {
    target.wareIv = null;
    target.wareTitleTv = null;
    target.wareNumTv = null;
  }
}
