/*
 * Connects OperateCatchRecordFragment's recycler layout to its mRecyclerView field and clears the
 * field again on unbind.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.ViewPagerRefreshRecycleViewLayout;

public class OperateCatchRecordFragment$$ViewBinder<T extends OperateCatchRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A layout without this id makes binding fail with an error that names mRecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
