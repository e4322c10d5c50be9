/*
 * Connects the result dialog's annotated fields and click handler to its inflated layout. bind
 * looks up each id in the source view through the finder, casts the view to the field's type and
 * stores it directly in the target's package-visible field. Five of the views also get a click
 * listener that forwards to the target's onViewClicked. unbind clears every field that bind set,
 * so the fragment stops holding views once its view is gone.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;

public class CatchNonUAEDialogFragment$$ViewBinder<T extends com.welnoren.wawaji.views.fragment.CatchNonUAEDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.left_mine_grade_progress, "field 'leftMineGradeProgress'");
    // castView checks the found view against the field's declared type, here ProgressBar, and
    // reports a mismatch using the same description text.
    target.leftMineGradeProgress = finder.castView(view, R.id.left_mine_grade_progress, "field 'leftMineGradeProgress'");
    view = finder.findRequiredView(source, R.id.level_name_tv, "field 'levelNameTv'");
    target.levelNameTv = finder.castView(view, R.id.level_name_tv, "field 'levelNameTv'");
    view = finder.findRequiredView(source, R.id.current_points_tv, "field 'currentPointsTv'");
    target.currentPointsTv = finder.castView(view, R.id.current_points_tv, "field 'currentPointsTv'");
    view = finder.findRequiredView(source, R.id.get_points_tv, "field 'getPointsTv'");
    target.getPointsTv = finder.castView(view, R.id.get_points_tv, "field 'getPointsTv'");
    view = finder.findRequiredView(source, R.id.get_coin_tv, "field 'getCoinTv'");
    target.getCoinTv = finder.castView(view, R.id.get_coin_tv, "field 'getCoinTv'");
    view = finder.findRequiredView(source, R.id.result_iv, "field 'resultIv'");
    target.resultIv = finder.castView(view, R.id.result_iv, "field 'resultIv'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.exit_room_tv, "field 'exitRoomTv' and method 'onViewClicked'");
    target.exitRoomTv = finder.castView(view, R.id.exit_room_tv, "field 'exitRoomTv'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled
    // on the main thread. This keeps a quick double tap from dismissing twice or firing a listener
    // callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this one are assigned to a field but get no click listener.
    view = finder.findRequiredView(source, R.id.coin_tv, "field 'coinTv'");
    target.coinTv = finder.castView(view, R.id.coin_tv, "field 'coinTv'");
    view = finder.findRequiredView(source, R.id.old_coin_tv, "field 'oldCoinTv'");
    target.oldCoinTv = finder.castView(view, R.id.old_coin_tv, "field 'oldCoinTv'");
    // These ids match the @OnClick list on onViewClicked; all five route to that single method,
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.welfare_discounts_ll, "field 'welfareDiscountsLl' and method 'onViewClicked'");
    target.welfareDiscountsLl = finder.castView(view, R.id.welfare_discounts_ll, "field 'welfareDiscountsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_again_tv, "field 'resultAgainTv' and method 'onViewClicked'");
    target.resultAgainTv = finder.castView(view, R.id.result_again_tv, "field 'resultAgainTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_ll, "field 'resultLl' and method 'onViewClicked'");
    target.resultLl = finder.castView(view, R.id.result_ll, "field 'resultLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners attached in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.leftMineGradeProgress = null;
    target.levelNameTv = null;
    target.currentPointsTv = null;
    target.getPointsTv = null;
    target.getCoinTv = null;
    target.resultIv = null;
    target.resultTv = null;
    target.descTv = null;
    target.exitRoomTv = null;
    target.coinTv = null;
    target.oldCoinTv = null;
    target.welfareDiscountsLl = null;
    target.resultAgainTv = null;
    target.resultLl = null;
    target.closeIv = null;
  }
}
