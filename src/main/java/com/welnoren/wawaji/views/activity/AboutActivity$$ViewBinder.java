/*
 * Binds AboutActivity's six annotated view fields to views looked up by id and routes clicks on
 * the update view to onViewClicked; unbind clears the same six fields.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;

public class AboutActivity$$ViewBinder<T extends com.welnoren.wawaji.views.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the bound
    // layout, so every id used here must exist there.
    view = finder.findRequiredView(source, R.id.app_name_tv, "field 'appNameTv'");
    target.appNameTv = finder.castView(view, R.id.app_name_tv, "field 'appNameTv'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.version_time_tv, "field 'versionTimeTv'");
    target.versionTimeTv = finder.castView(view, R.id.version_time_tv, "field 'versionTimeTv'");
    // This view is both stored in a field and given the click handler below, which is why its
    // description names the method too.
    view = finder.findRequiredView(source, R.id.update_now_tv, "field 'updateNowTv' and method 'onViewClicked'");
    target.updateNowTv = finder.castView(view, R.id.update_now_tv, "field 'updateNowTv'");
    // ButterKnife's debouncing listener ignores repeat clicks until the current one is handled,
    // then calls the target's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.user_ll, "field 'userLl'");
    target.userLl = finder.castView(view, R.id.user_ll, "field 'userLl'");
    view = finder.findRequiredView(source, R.id.open_shop_ll, "field 'openShopLl'");
    target.openShopLl = finder.castView(view, R.id.open_shop_ll, "field 'openShopLl'");
  }

  /**
   * Nulling the fields stops the activity from keeping references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.appNameTv = null;
    target.versionTv = null;
    target.versionTimeTv = null;
    target.updateNowTv = null;
    target.userLl = null;
    target.openShopLl = null;
  }
}
