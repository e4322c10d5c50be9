/*
 * Wires a HomeHeadLayout to its views. bind looks up each of eight resource IDs in the source
 * through the Finder, casts each match to its field's type and stores it on the target, and unbind
 * nulls the same eight fields. bind has to run before the layout touches any of these fields. In
 * ButterKnife, a view that findRequiredView cannot find raises an exception whose message uses the
 * quoted field description.
 */
package com.welnoren.wawaji.views.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class HomeHeadLayout$$ViewBinder<T extends HomeHeadLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view, so the ID and field description passed to castView match
   * the lookup just made.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_head_ll, "field 'homeHeadLl'");
    target.homeHeadLl = finder.castView(view, R.id.home_head_ll, "field 'homeHeadLl'");
    view = finder.findRequiredView(source, R.id.img_string_scroll_layout, "field 'imgStringScrollLayout'");
    target.imgStringScrollLayout = finder.castView(view, R.id.img_string_scroll_layout, "field 'imgStringScrollLayout'");
    view = finder.findRequiredView(source, R.id.hit_user_tv, "field 'hitUserTv'");
    target.hitUserTv = finder.castView(view, R.id.hit_user_tv, "field 'hitUserTv'");
    view = finder.findRequiredView(source, R.id.hit_user, "field 'hitUser'");
    target.hitUser = finder.castView(view, R.id.hit_user, "field 'hitUser'");
    view = finder.findRequiredView(source, R.id.total_days_tv, "field 'totalDaysTv'");
    target.totalDaysTv = finder.castView(view, R.id.total_days_tv, "field 'totalDaysTv'");
    view = finder.findRequiredView(source, R.id.go_check_in_tv, "field 'goCheckInTv'");
    target.goCheckInTv = finder.castView(view, R.id.go_check_in_tv, "field 'goCheckInTv'");
    view = finder.findRequiredView(source, R.id.go_check_in_ll, "field 'goCheckInLl'");
    target.goCheckInLl = finder.castView(view, R.id.go_check_in_ll, "field 'goCheckInLl'");
    view = finder.findRequiredView(source, R.id.activity_rv, "field 'activityRv'");
    target.activityRv = finder.castView(view, R.id.activity_rv, "field 'activityRv'");
  }

  /**
   * Drops the target's references to the bound views; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.homeHeadLl = null;
    target.imgStringScrollLayout = null;
    target.hitUserTv = null;
    target.hitUser = null;
    target.totalDaysTv = null;
    target.goCheckInTv = null;
    target.goCheckInLl = null;
    target.activityRv = null;
  }
}
