/*
 * Connects the views of MineFragment's inflated layout to its fields and routes their clicks to
 * its onClick. bind looks up each view by id in the source, casts it to the field's type and
 * stores it in the target. For twelve of the views it also installs a listener that forwards the
 * click to target.onClick, which tells them apart by view id. Views bound here are expected to be
 * released through unbind, which clears every field that bind filled, so the fragment must not use
 * those fields after unbinding.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the views one at a time. The description string passed with each lookup names
   * the field and, where one applies, the click method, so that a failed lookup or cast reports
   * which member it was for. Because every lookup is required, a layout that lacks any of these
   * ids fails here rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and castView checks that the
    // found view fits the field's declared type.
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv'");
    target.avatarIv = finder.castView(view, R.id.avatar_iv, "field 'avatarIv'");
    // This view fills a field and also takes a click listener, which is why its description names
    // both the field and onClick.
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv' and method 'onClick'");
    target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // doClick passes the clicked view through unchanged, so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views whose description names only a field, such as this one, get no listener and only fill
    // their field.
    view = finder.findRequiredView(source, R.id.id_tv, "field 'idTv'");
    target.idTv = finder.castView(view, R.id.id_tv, "field 'idTv'");
    view = finder.findRequiredView(source, R.id.header_ll, "field 'headerLl'");
    target.headerLl = finder.castView(view, R.id.header_ll, "field 'headerLl'");
    view = finder.findRequiredView(source, R.id.coin_tv, "field 'coinTv'");
    target.coinTv = finder.castView(view, R.id.coin_tv, "field 'coinTv'");
    view = finder.findRequiredView(source, R.id.mine_coin_ll, "field 'mineCoinLl' and method 'onClick'");
    target.mineCoinLl = finder.castView(view, R.id.mine_coin_ll, "field 'mineCoinLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The level image is bound without a listener. Clicks on the level row go through mineLevelLl
    // below.
    view = finder.findRequiredView(source, R.id.level_iv, "field 'levelIv'");
    target.levelIv = finder.castView(view, R.id.level_iv, "field 'levelIv'");
    view = finder.findRequiredView(source, R.id.mine_level_ll, "field 'mineLevelLl' and method 'onClick'");
    target.mineLevelLl = finder.castView(view, R.id.mine_level_ll, "field 'mineLevelLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_invite_ll, "field 'mineInviteLl' and method 'onClick'");
    target.mineInviteLl = finder.castView(view, R.id.mine_invite_ll, "field 'mineInviteLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_doll_ll, "field 'mineDollLl' and method 'onClick'");
    target.mineDollLl = finder.castView(view, R.id.mine_doll_ll, "field 'mineDollLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_mission_ll, "field 'mineMissionLl' and method 'onClick'");
    target.mineMissionLl = finder.castView(view, R.id.mine_mission_ll, "field 'mineMissionLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_friend_ll, "field 'mineFriendLl' and method 'onClick'");
    target.mineFriendLl = finder.castView(view, R.id.mine_friend_ll, "field 'mineFriendLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_setting_ll, "field 'mineSettingLl' and method 'onClick'");
    target.mineSettingLl = finder.castView(view, R.id.mine_setting_ll, "field 'mineSettingLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_help_ll, "field 'mineHelpLl' and method 'onClick'");
    target.mineHelpLl = finder.castView(view, R.id.mine_help_ll, "field 'mineHelpLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_good_ll, "field 'mineGoodLl' and method 'onClick'");
    target.mineGoodLl = finder.castView(view, R.id.mine_good_ll, "field 'mineGoodLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_order_ll, "field 'mineOrderLl' and method 'onClick'");
    target.mineOrderLl = finder.castView(view, R.id.mine_order_ll, "field 'mineOrderLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The last view bound. Any view that should reach onClick needs both its id in the fragment's
    // @OnClick list and a listener block here.
    view = finder.findRequiredView(source, R.id.more_iv, "field 'moreIv' and method 'onClick'");
    target.moreIv = finder.castView(view, R.id.more_iv, "field 'moreIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each of the seventeen fields that bind filled back to null. The listeners set on the
   * views are not removed here. Fragment code that runs after this point has to check a field for
   * null before using it.
   */
  @Override public void unbind(T target) {
    target.avatarIv = null;
    target.nicknameTv = null;
    target.idTv = null;
    target.headerLl = null;
    target.coinTv = null;
    target.mineCoinLl = null;
    target.levelIv = null;
    target.mineLevelLl = null;
    target.mineInviteLl = null;
    target.mineDollLl = null;
    target.mineMissionLl = null;
    target.mineFriendLl = null;
    target.mineSettingLl = null;
    target.mineHelpLl = null;
    target.mineGoodLl = null;
    target.mineOrderLl = null;
    target.moreIv = null;
  }
}
