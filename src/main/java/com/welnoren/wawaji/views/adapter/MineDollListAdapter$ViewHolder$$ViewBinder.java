/*
 * Fills the four view fields of a MineDollListAdapter.ViewHolder from its row view and clears them
 * again. bind looks up each id in source through the finder, which requires the view to exist,
 * then casts it to the field's declared type. unbind nulls the same four fields so the holder
 * drops its references to the views.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class MineDollListAdapter$ViewHolder$$ViewBinder<T extends MineDollListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when doll_iv is missing from source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.doll_iv, "field 'dollIv'");
    target.dollIv = finder.castView(view, R.id.doll_iv, "field 'dollIv'");
    view = finder.findRequiredView(source, R.id.doll_name_tv, "field 'dollNameTv'");
    target.dollNameTv = finder.castView(view, R.id.doll_name_tv, "field 'dollNameTv'");
    view = finder.findRequiredView(source, R.id.doll_time_tv, "field 'dollTimeTv'");
    target.dollTimeTv = finder.castView(view, R.id.doll_time_tv, "field 'dollTimeTv'");
    view = finder.findRequiredView(source, R.id.doll_status_tv, "field 'dollStatusTv'");
    target.dollStatusTv = finder.castView(view, R.id.doll_status_tv, "field 'dollStatusTv'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.dollIv = null;
    target.dollNameTv = null;
    target.dollTimeTv = null;
    target.dollStatusTv = null;
  }
}
