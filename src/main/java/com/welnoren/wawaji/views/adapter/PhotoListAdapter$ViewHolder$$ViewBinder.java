/*
 * Finds the rounded image view of a photo row by id, stores it in
 * PhotoListAdapter.ViewHolder.photoIv, and clears that field on unbind; a row lacking the id fails
 * with an error naming the field.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

public class PhotoListAdapter$ViewHolder$$ViewBinder<T extends PhotoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
  }

  @Override
  public void unbind(T target) {
    target.photoIv = null;
  }
}
