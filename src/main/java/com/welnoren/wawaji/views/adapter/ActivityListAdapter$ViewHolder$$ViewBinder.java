/*
 * Copies the views of one activity_list_item row into the fields of an
 * ActivityListAdapter.ViewHolder and clears them again. ButterKnife.bind in that holder's
 * constructor reaches bind. bind finds each id under source, fails with the quoted field name if
 * the view is absent, and casts the view to the field's type. unbind sets the same five fields
 * back to null.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class ActivityListAdapter$ViewHolder$$ViewBinder<T extends ActivityListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_iv, "field 'activityIv'");
    target.activityIv = finder.castView(view, R.id.activity_iv, "field 'activityIv'");
    view = finder.findRequiredView(source, R.id.activity_title_tv, "field 'activityTitleTv'");
    target.activityTitleTv = finder.castView(view, R.id.activity_title_tv, "field 'activityTitleTv'");
    view = finder.findRequiredView(source, R.id.activity_desc_tv, "field 'activityDescTv'");
    target.activityDescTv = finder.castView(view, R.id.activity_desc_tv, "field 'activityDescTv'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // No cast is needed here because lineView is declared as a plain View.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.promotion_activity_ll, "field 'promotionActivityLl'");
    target.promotionActivityLl = finder.castView(view, R.id.promotion_activity_ll, "field 'promotionActivityLl'");
  }

  @Override public void unbind(T target) {
    target.activityIv = null;
    target.activityTitleTv = null;
    target.activityDescTv = null;
    target.lineView = null;
    target.promotionActivityLl = null;
  }
}
