/*
 * Binds the mission count TextView of a MineMissionActivity from R.id.mission_num_tv, requiring
 * that view to exist in the layout, and clears the field again on unbind.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class MineMissionActivity$$ViewBinder<T extends MineMissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mission_num_tv, "field 'missionNumTv'");
    target.missionNumTv = finder.castView(view, R.id.mission_num_tv, "field 'missionNumTv'");
  }

  @Override public void unbind(T target) {
    target.missionNumTv = null;
  }
}
