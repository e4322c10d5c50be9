/*
 * Wires the activity's four annotated view fields to views found by id in the source, and clears
 * them again on unbind. The share text view also gets a click listener that calls the activity's
 * onViewClicked. bind must run before any of these fields are read.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.VerificationCodeInput;

public class MineInviteActivity$$ViewBinder<T extends MineInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_input_et, "field 'codeInputEt'");
    target.codeInputEt = finder.castView(view, R.id.code_input_et, "field 'codeInputEt'");
    view = finder.findRequiredView(source, R.id.invite_share_tv, "field 'inviteShareTv' and method 'onViewClicked'");
    target.inviteShareTv = finder.castView(view, R.id.invite_share_tv, "field 'inviteShareTv'");
    // The listener goes on the same view just cast into inviteShareTv, so taps on the share text
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.invite_gift_desc_tv, "field 'inviteGiftDescTv'");
    target.inviteGiftDescTv = finder.castView(view, R.id.invite_gift_desc_tv, "field 'inviteGiftDescTv'");
    view = finder.findRequiredView(source, R.id.rule_title_tv, "field 'ruleTitleTv'");
    target.ruleTitleTv = finder.castView(view, R.id.rule_title_tv, "field 'ruleTitleTv'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.codeInputEt = null;
    target.inviteShareTv = null;
    target.inviteGiftDescTv = null;
    target.ruleTitleTv = null;
  }
}
