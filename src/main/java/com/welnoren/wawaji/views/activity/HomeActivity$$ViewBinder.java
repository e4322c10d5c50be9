/*
 * Finds each view HomeActivity needs in its layout, casts it to the field's type and stores it in
 * the activity, and wires clicks on the two tab containers to the activity's onViewClicked. unbind
 * clears the same eleven fields that bind fills.
 */
package com.welnoren.wawaji.views.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids stops binding
   * with an error that quotes the description string. castView fails the same way when the view's
   * type does not match the field's type. Fields are assigned directly, so they must not be
   * private in HomeActivity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, because each view is needed only until it is stored or
    // given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'");
    target.mainViewpager = finder.castView(view, R.id.main_viewpager, "field 'mainViewpager'");
    view = finder.findRequiredView(source, R.id.tab_img_home, "field 'tabImgHome'");
    target.tabImgHome = finder.castView(view, R.id.tab_img_home, "field 'tabImgHome'");
    view = finder.findRequiredView(source, R.id.tab_text_home, "field 'tabTextHome'");
    target.tabTextHome = finder.castView(view, R.id.tab_text_home, "field 'tabTextHome'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    // The description names both the field and the method because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.doll_home, "field 'dollHome' and method 'onViewClicked'");
    target.dollHome = finder.castView(view, R.id.doll_home, "field 'dollHome'");
    // The debouncing listener drops further clicks until the current one has been handled. It
    // passes the clicked view on, so onViewClicked can tell the two tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_img_me, "field 'tabImgMe'");
    target.tabImgMe = finder.castView(view, R.id.tab_img_me, "field 'tabImgMe'");
    view = finder.findRequiredView(source, R.id.tab_text_me, "field 'tabTextMe'");
    target.tabTextMe = finder.castView(view, R.id.tab_text_me, "field 'tabTextMe'");
    view = finder.findRequiredView(source, R.id.mine_red, "field 'mineRed'");
    target.mineRed = finder.castView(view, R.id.mine_red, "field 'mineRed'");
    view = finder.findRequiredView(source, R.id.doll_me, "field 'dollMe' and method 'onViewClicked'");
    target.dollMe = finder.castView(view, R.id.doll_me, "field 'dollMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_bottom, "field 'mainBottom'");
    target.mainBottom = finder.castView(view, R.id.main_bottom, "field 'mainBottom'");
    view = finder.findRequiredView(source, R.id.go_to_pay_tv, "field 'goToPayTv'");
    target.goToPayTv = finder.castView(view, R.id.go_to_pay_tv, "field 'goToPayTv'");
  }

  /**
   * Only the field references are cleared. Listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mainViewpager = null;
    target.tabImgHome = null;
    target.tabTextHome = null;
    target.ll = null;
    target.dollHome = null;
    target.tabImgMe = null;
    target.tabTextMe = null;
    target.mineRed = null;
    target.dollMe = null;
    target.mainBottom = null;
    target.goToPayTv = null;
  }
}
