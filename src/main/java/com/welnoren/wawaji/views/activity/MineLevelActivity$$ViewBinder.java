/*
 * Binds the eleven view fields of MineLevelActivity by id from the source and sets them back to
 * null on unbind. Each view is looked up with findRequiredView, so a layout missing any of these
 * ids fails at bind time rather than leaving a null field. No listeners are attached here; the
 * back button's click handling is set up in the activity itself.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class MineLevelActivity$$ViewBinder<T extends MineLevelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup-and-cast pair reuses the local view. The description string names the field in the
   * exception raised when the id is absent or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.level_bg_iv, "field 'levelBgIv'");
    target.levelBgIv = finder.castView(view, R.id.level_bg_iv, "field 'levelBgIv'");
    view = finder.findRequiredView(source, R.id.mine_level_tv, "field 'mineLevelTv'");
    target.mineLevelTv = finder.castView(view, R.id.mine_level_tv, "field 'mineLevelTv'");
    // The activity later sets this bar to the level progress as a percentage.
    view = finder.findRequiredView(source, R.id.left_mine_grade_progress, "field 'leftMineGradeProgress'");
    target.leftMineGradeProgress = finder.castView(view, R.id.left_mine_grade_progress, "field 'leftMineGradeProgress'");
    view = finder.findRequiredView(source, R.id.level_name_tv, "field 'levelNameTv'");
    target.levelNameTv = finder.castView(view, R.id.level_name_tv, "field 'levelNameTv'");
    view = finder.findRequiredView(source, R.id.current_points_tv, "field 'currentPointsTv'");
    target.currentPointsTv = finder.castView(view, R.id.current_points_tv, "field 'currentPointsTv'");
    view = finder.findRequiredView(source, R.id.level_detail_ll, "field 'levelDetailLl'");
    target.levelDetailLl = finder.castView(view, R.id.level_detail_ll, "field 'levelDetailLl'");
    view = finder.findRequiredView(source, R.id.grade_iv, "field 'gradeIv'");
    target.gradeIv = finder.castView(view, R.id.grade_iv, "field 'gradeIv'");
    view = finder.findRequiredView(source, R.id.grade_white_start_iv, "field 'gradeWhiteStartIv'");
    target.gradeWhiteStartIv = finder.castView(view, R.id.grade_white_start_iv, "field 'gradeWhiteStartIv'");
    view = finder.findRequiredView(source, R.id.grade_yellow_start_iv, "field 'gradeYellowStartIv'");
    target.gradeYellowStartIv = finder.castView(view, R.id.grade_yellow_start_iv, "field 'gradeYellowStartIv'");
    // The activity attaches its finish listener to this same id separately through findViewById.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.title_bar_rl, "field 'titleBarRl'");
    target.titleBarRl = finder.castView(view, R.id.title_bar_rl, "field 'titleBarRl'");
  }

  /**
   * Clears the same eleven fields bound above, so the activity must not touch them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.levelBgIv = null;
    target.mineLevelTv = null;
    target.leftMineGradeProgress = null;
    target.levelNameTv = null;
    target.currentPointsTv = null;
    target.levelDetailLl = null;
    target.gradeIv = null;
    target.gradeWhiteStartIv = null;
    target.gradeYellowStartIv = null;
    target.btnBack = null;
    target.titleBarRl = null;
  }
}
