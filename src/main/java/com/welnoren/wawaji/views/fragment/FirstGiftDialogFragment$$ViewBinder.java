/*
 * Binds the two text views of FirstGiftDialogFragment. bind finds each required id in source and
 * casts it into the target field, and unbind resets both fields to null. No click listeners are
 * attached here, because the fragment sets its own in initView.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class FirstGiftDialogFragment$$ViewBinder<T extends FirstGiftDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_title_tv, "field 'giftTitleTv'");
    target.giftTitleTv = finder.castView(view, R.id.gift_title_tv, "field 'giftTitleTv'");
    view = finder.findRequiredView(source, R.id.go_to_doll_tv, "field 'goToDollTv'");
    target.goToDollTv = finder.castView(view, R.id.go_to_doll_tv, "field 'goToDollTv'");
  }

  @Override
  public void unbind(T target) {
    target.giftTitleTv = null;
    target.goToDollTv = null;
  }
}
