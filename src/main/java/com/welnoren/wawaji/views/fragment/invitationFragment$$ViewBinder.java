/*
 * Fills invitationFragment's four view fields by finding each required id and casting it, failing
 * with the quoted name when one is absent. For close_iv and send_invitation_code_tv it also
 * installs ButterKnife's DebouncingOnClickListener, which ignores repeat clicks until it re-arms,
 * and forwards the clicked view to onViewClicked.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.VerificationCodeInput;

public class invitationFragment$$ViewBinder<T extends com.welnoren.wawaji.views.fragment.invitationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_et, "field 'inputEt'");
    target.inputEt = finder.castView(view, R.id.input_et, "field 'inputEt'");
    view = finder.findRequiredView(source, R.id.send_invitation_code_tv, "field 'sendInvitationCodeTv' and method 'onViewClicked'");
    target.sendInvitationCodeTv = finder.castView(view, R.id.send_invitation_code_tv, "field 'sendInvitationCodeTv'");
    // The listener goes on the view just found, before view is reused for the next lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The target is captured here, so a click after unbind still reaches onViewClicked.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invitation_ll, "field 'invitationLl'");
    target.invitationLl = finder.castView(view, R.id.invitation_ll, "field 'invitationLl'");
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.inputEt = null;
    target.sendInvitationCodeTv = null;
    target.invitationLl = null;
    target.closeIv = null;
  }
}
