/*
 * Assigns upgradeShareActivity's eleven bound view fields from the inflated layout and clears them
 * again. In bind, each field gets a required lookup by resource id followed by a cast to the
 * field's declared type, and unbind sets every one of those fields back to null.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class upgradeShareActivity$$ViewBinder<T extends upgradeShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the target field in the error that
   * ButterKnife raises when a required id is missing from the layout; castView converts the found
   * view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; it only carries the found view from
    // the lookup to the cast.
    View view;
    view = finder.findRequiredView(source, R.id.share_close_iv, "field 'shareCloseIv'");
    target.shareCloseIv = finder.castView(view, R.id.share_close_iv, "field 'shareCloseIv'");
    view = finder.findRequiredView(source, R.id.grade_iv, "field 'gradeIv'");
    target.gradeIv = finder.castView(view, R.id.grade_iv, "field 'gradeIv'");
    view = finder.findRequiredView(source, R.id.grade_white_start_iv, "field 'gradeWhiteStartIv'");
    target.gradeWhiteStartIv = finder.castView(view, R.id.grade_white_start_iv, "field 'gradeWhiteStartIv'");
    view = finder.findRequiredView(source, R.id.grade_yellow_start_iv, "field 'gradeYellowStartIv'");
    target.gradeYellowStartIv = finder.castView(view, R.id.grade_yellow_start_iv, "field 'gradeYellowStartIv'");
    view = finder.findRequiredView(source, R.id.grade_tv, "field 'gradeTv'");
    target.gradeTv = finder.castView(view, R.id.grade_tv, "field 'gradeTv'");
    view = finder.findRequiredView(source, R.id.grade_gift_coin_tv, "field 'gradeGiftCoinTv'");
    target.gradeGiftCoinTv = finder.castView(view, R.id.grade_gift_coin_tv, "field 'gradeGiftCoinTv'");
    view = finder.findRequiredView(source, R.id.grade_gift_coin_iv, "field 'gradeGiftCoinIv'");
    target.gradeGiftCoinIv = finder.castView(view, R.id.grade_gift_coin_iv, "field 'gradeGiftCoinIv'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.star_bg_iv, "field 'starBgIv'");
    target.starBgIv = finder.castView(view, R.id.star_bg_iv, "field 'starBgIv'");
    view = finder.findRequiredView(source, R.id.share_wx_ll, "field 'shareWxLl'");
    target.shareWxLl = finder.castView(view, R.id.share_wx_ll, "field 'shareWxLl'");
    view = finder.findRequiredView(source, R.id.share_friends_wx_ll, "field 'shareFriendsWxLl'");
    target.shareFriendsWxLl = finder.castView(view, R.id.share_friends_wx_ll, "field 'shareFriendsWxLl'");
  }

  /**
   * After this call, all eleven fields are null, so the target must not touch its views until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.shareCloseIv = null;
    target.gradeIv = null;
    target.gradeWhiteStartIv = null;
    target.gradeYellowStartIv = null;
    target.gradeTv = null;
    target.gradeGiftCoinTv = null;
    target.gradeGiftCoinIv = null;
    target.infoLl = null;
    target.starBgIv = null;
    target.shareWxLl = null;
    target.shareFriendsWxLl = null;
  }
}
