/*
 * Fills the three text fields of a MissionListAdapter.ViewHolder from its row view and clears them
 * again. bind finds each required id in source and casts it to the field's type, and unbind nulls
 * the same three fields.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class MissionListAdapter$ViewHolder$$ViewBinder<T extends MissionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mission_title_tv, "field 'missionTitleTv'");
    target.missionTitleTv = finder.castView(view, R.id.mission_title_tv, "field 'missionTitleTv'");
    view = finder.findRequiredView(source, R.id.mission_time_tv, "field 'missionTimeTv'");
    target.missionTimeTv = finder.castView(view, R.id.mission_time_tv, "field 'missionTimeTv'");
    // findRequiredView fails if add_tv is missing, and the quoted text names addTv in that
    // failure.
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
  }

  /**
   * Releases the view references that bind set.
   */
  @Override public void unbind(T target) {
    target.missionTitleTv = null;
    target.missionTimeTv = null;
    target.addTv = null;
  }
}
