/*
 * Connects the result dialog's annotated fields and click handler to views found in a layout
 * source, and clears those fields again. bind looks up each view by id and casts it into the
 * matching field. It attaches a debouncing click listener to five ids that all forward to the same
 * onViewClicked method, which tells them apart by view id. A missing id fails the bind instead of
 * leaving a null field. unbind is meant to follow bind and nulls only the six fields.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;

public class CatchResultDialogFragment$$ViewBinder<T extends CatchResultDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports if the view is absent or of the wrong
    // type, so it names the target field or method.
    view = finder.findRequiredView(source, R.id.left_mine_grade_progress, "field 'leftMineGradeProgress'");
    target.leftMineGradeProgress = finder.castView(view, R.id.left_mine_grade_progress, "field 'leftMineGradeProgress'");
    view = finder.findRequiredView(source, R.id.level_name_tv, "field 'levelNameTv'");
    target.levelNameTv = finder.castView(view, R.id.level_name_tv, "field 'levelNameTv'");
    view = finder.findRequiredView(source, R.id.current_points_tv, "field 'currentPointsTv'");
    target.currentPointsTv = finder.castView(view, R.id.current_points_tv, "field 'currentPointsTv'");
    view = finder.findRequiredView(source, R.id.get_points_tv, "field 'getPointsTv'");
    target.getPointsTv = finder.castView(view, R.id.get_points_tv, "field 'getPointsTv'");
    view = finder.findRequiredView(source, R.id.get_coin_tv, "field 'getCoinTv'");
    target.getCoinTv = finder.castView(view, R.id.get_coin_tv, "field 'getCoinTv'");
    view = finder.findRequiredView(source, R.id.open_new_card_tv, "field 'openNewCardTv'");
    target.openNewCardTv = finder.castView(view, R.id.open_new_card_tv, "field 'openNewCardTv'");
    // Five clickable views share one handler; DebouncingOnClickListener drops a second tap that
    // arrives before the first has been handled.
    view = finder.findRequiredView(source, R.id.go_room_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_again_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_share_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.leftMineGradeProgress = null;
    target.levelNameTv = null;
    target.currentPointsTv = null;
    target.getPointsTv = null;
    target.getCoinTv = null;
    target.openNewCardTv = null;
  }
}
