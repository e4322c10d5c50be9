/*
 * Binds the task name and claim text views of a TaskListAdapter.ViewHolder by id, and nulls both
 * fields in unbind; findRequiredView fails if either id is missing.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class TaskListAdapter$ViewHolder$$ViewBinder<T extends TaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.task_name_tv, "field 'taskNameTv'");
    target.taskNameTv = finder.castView(view, R.id.task_name_tv, "field 'taskNameTv'");
    view = finder.findRequiredView(source, R.id.get_task_tv, "field 'getTaskTv'");
    target.getTaskTv = finder.castView(view, R.id.get_task_tv, "field 'getTaskTv'");
  }

  @Override public void unbind(T target) {
    target.taskNameTv = null;
    target.getTaskTv = null;
  }
}
