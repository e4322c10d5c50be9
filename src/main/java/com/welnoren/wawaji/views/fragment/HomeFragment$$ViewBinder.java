/*
 * Assigns HomeFragment's tab strip, header layout and pager from the inflated view when
 * ButterKnife.bind runs. Binding fails, naming the quoted field, if an id is missing. unbind sets
 * all three fields back to null.
 */
package com.welnoren.wawaji.views.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_header, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_header, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_head, "field 'layoutHead'");
    target.layoutHead = finder.castView(view, R.id.layout_head, "field 'layoutHead'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Runs from HomeFragment.onDestroyView, after which the three fields are null until the next
   * bind.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.layoutHead = null;
    target.mViewPager = null;
  }
}
