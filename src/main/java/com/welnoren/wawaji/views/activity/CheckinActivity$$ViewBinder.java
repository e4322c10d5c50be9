/*
 * Connects CheckinActivity's @Bind fields to the views in its layout and clears them again. bind
 * looks up each id in the given source through the ButterKnife Finder, casts the view to the
 * field's declared type and stores it on the target; unbind sets the same fields back to null.
 * Both methods cover the same set of fields, so a field added to one must be added to the other.
 * The field type on the activity must also match the view class in the layout, or the cast fails.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

/**
 * Typed on T so it can bind CheckinActivity or any subclass of it. The fields it writes have no
 * access modifier on the activity, so they are package-private, and this class has to sit in the
 * same package to reach them.
 */
public class CheckinActivity$$ViewBinder<T extends CheckinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a missing id makes the whole bind fail with an
   * exception that names the field given in the third argument, instead of leaving that field
   * null. Fields assigned before the failing lookup stay set. source is whatever the caller handed
   * to ButterKnife.bind, which in onCreate is the activity itself.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView hands the found view back as the field's type. btnBack is declared as a TextView,
    // so binding fails here if the layout's btn_back is not a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // This is the same title_bar_rl view that onCreate also fetches with findViewById to give it a
    // top margin.
    view = finder.findRequiredView(source, R.id.title_bar_rl, "field 'titleBarRl'");
    target.titleBarRl = finder.castView(view, R.id.title_bar_rl, "field 'titleBarRl'");
    view = finder.findRequiredView(source, R.id.step_one_iv, "field 'stepOneIv'");
    target.stepOneIv = finder.castView(view, R.id.step_one_iv, "field 'stepOneIv'");
    view = finder.findRequiredView(source, R.id.step_one_name_tv, "field 'stepOneNameTv'");
    target.stepOneNameTv = finder.castView(view, R.id.step_one_name_tv, "field 'stepOneNameTv'");
    view = finder.findRequiredView(source, R.id.step_two_iv, "field 'stepTwoIv'");
    target.stepTwoIv = finder.castView(view, R.id.step_two_iv, "field 'stepTwoIv'");
    view = finder.findRequiredView(source, R.id.step_two_name_tv, "field 'stepTwoNameTv'");
    target.stepTwoNameTv = finder.castView(view, R.id.step_two_name_tv, "field 'stepTwoNameTv'");
    view = finder.findRequiredView(source, R.id.step_three_iv, "field 'stepThreeIv'");
    target.stepThreeIv = finder.castView(view, R.id.step_three_iv, "field 'stepThreeIv'");
    view = finder.findRequiredView(source, R.id.step_three_name_tv, "field 'stepThreeNameTv'");
    target.stepThreeNameTv = finder.castView(view, R.id.step_three_name_tv, "field 'stepThreeNameTv'");
    view = finder.findRequiredView(source, R.id.step_four_iv, "field 'stepFourIv'");
    target.stepFourIv = finder.castView(view, R.id.step_four_iv, "field 'stepFourIv'");
    view = finder.findRequiredView(source, R.id.step_four_name_tv, "field 'stepFourNameTv'");
    target.stepFourNameTv = finder.castView(view, R.id.step_four_name_tv, "field 'stepFourNameTv'");
    view = finder.findRequiredView(source, R.id.step_five_iv, "field 'stepFiveIv'");
    target.stepFiveIv = finder.castView(view, R.id.step_five_iv, "field 'stepFiveIv'");
    view = finder.findRequiredView(source, R.id.step_five_name_tv, "field 'stepFiveNameTv'");
    target.stepFiveNameTv = finder.castView(view, R.id.step_five_name_tv, "field 'stepFiveNameTv'");
    // stepOneTv through stepTenTv are the step markers whose backgrounds getCheckInInfo swaps. The
    // *NameTv fields hold each step's label text, which that method rewrites.
    view = finder.findRequiredView(source, R.id.step_one_tv, "field 'stepOneTv'");
    target.stepOneTv = finder.castView(view, R.id.step_one_tv, "field 'stepOneTv'");
    // The connector views are kept as plain View, so they are stored without castView and any view
    // class in the layout is accepted.
    view = finder.findRequiredView(source, R.id.step_one_to_two_v, "field 'stepOneToTwoV'");
    target.stepOneToTwoV = view;
    view = finder.findRequiredView(source, R.id.step_two_tv, "field 'stepTwoTv'");
    target.stepTwoTv = finder.castView(view, R.id.step_two_tv, "field 'stepTwoTv'");
    view = finder.findRequiredView(source, R.id.step_two_to_three_v, "field 'stepTwoToThreeV'");
    target.stepTwoToThreeV = view;
    view = finder.findRequiredView(source, R.id.step_three_tv, "field 'stepThreeTv'");
    target.stepThreeTv = finder.castView(view, R.id.step_three_tv, "field 'stepThreeTv'");
    view = finder.findRequiredView(source, R.id.step_three_to_four_v, "field 'stepThreeToFourV'");
    target.stepThreeToFourV = view;
    view = finder.findRequiredView(source, R.id.step_four_tv, "field 'stepFourTv'");
    target.stepFourTv = finder.castView(view, R.id.step_four_tv, "field 'stepFourTv'");
    view = finder.findRequiredView(source, R.id.step_four_to_five_v, "field 'stepFourToFiveV'");
    target.stepFourToFiveV = view;
    view = finder.findRequiredView(source, R.id.step_five_tv, "field 'stepFiveTv'");
    target.stepFiveTv = finder.castView(view, R.id.step_five_tv, "field 'stepFiveTv'");
    // The lookups follow the field order on the activity: the first five steps with their
    // connectors, then the second five, then the bottom panel. The order matters only for which
    // fields are already set when a lookup fails.
    view = finder.findRequiredView(source, R.id.step_six_iv, "field 'stepSixIv'");
    target.stepSixIv = finder.castView(view, R.id.step_six_iv, "field 'stepSixIv'");
    view = finder.findRequiredView(source, R.id.step_six_name_tv, "field 'stepSixNameTv'");
    target.stepSixNameTv = finder.castView(view, R.id.step_six_name_tv, "field 'stepSixNameTv'");
    view = finder.findRequiredView(source, R.id.step_seven_iv, "field 'stepSevenIv'");
    target.stepSevenIv = finder.castView(view, R.id.step_seven_iv, "field 'stepSevenIv'");
    view = finder.findRequiredView(source, R.id.step_seven_name_tv, "field 'stepSevenNameTv'");
    target.stepSevenNameTv = finder.castView(view, R.id.step_seven_name_tv, "field 'stepSevenNameTv'");
    view = finder.findRequiredView(source, R.id.step_eight_iv, "field 'stepEightIv'");
    target.stepEightIv = finder.castView(view, R.id.step_eight_iv, "field 'stepEightIv'");
    view = finder.findRequiredView(source, R.id.step_eight_name_tv, "field 'stepEightNameTv'");
    target.stepEightNameTv = finder.castView(view, R.id.step_eight_name_tv, "field 'stepEightNameTv'");
    view = finder.findRequiredView(source, R.id.step_nine_iv, "field 'stepNineIv'");
    target.stepNineIv = finder.castView(view, R.id.step_nine_iv, "field 'stepNineIv'");
    view = finder.findRequiredView(source, R.id.step_nine_name_tv, "field 'stepNineNameTv'");
    target.stepNineNameTv = finder.castView(view, R.id.step_nine_name_tv, "field 'stepNineNameTv'");
    view = finder.findRequiredView(source, R.id.step_ten_iv, "field 'stepTenIv'");
    target.stepTenIv = finder.castView(view, R.id.step_ten_iv, "field 'stepTenIv'");
    view = finder.findRequiredView(source, R.id.step_ten_name_tv, "field 'stepTenNameTv'");
    target.stepTenNameTv = finder.castView(view, R.id.step_ten_name_tv, "field 'stepTenNameTv'");
    view = finder.findRequiredView(source, R.id.step_six_tv, "field 'stepSixTv'");
    target.stepSixTv = finder.castView(view, R.id.step_six_tv, "field 'stepSixTv'");
    view = finder.findRequiredView(source, R.id.step_six_to_seven_v, "field 'stepSixToSevenV'");
    target.stepSixToSevenV = view;
    view = finder.findRequiredView(source, R.id.step_seven_tv, "field 'stepSevenTv'");
    target.stepSevenTv = finder.castView(view, R.id.step_seven_tv, "field 'stepSevenTv'");
    view = finder.findRequiredView(source, R.id.step_seven_to_eight_v, "field 'stepSevenToEightV'");
    target.stepSevenToEightV = view;
    view = finder.findRequiredView(source, R.id.step_eight_tv, "field 'stepEightTv'");
    target.stepEightTv = finder.castView(view, R.id.step_eight_tv, "field 'stepEightTv'");
    view = finder.findRequiredView(source, R.id.step_eight_to_nine_v, "field 'stepEightToNineV'");
    target.stepEightToNineV = view;
    view = finder.findRequiredView(source, R.id.step_nine_tv, "field 'stepNineTv'");
    target.stepNineTv = finder.castView(view, R.id.step_nine_tv, "field 'stepNineTv'");
    view = finder.findRequiredView(source, R.id.step_nine_to_ten_v, "field 'stepNineToTenV'");
    target.stepNineToTenV = view;
    view = finder.findRequiredView(source, R.id.step_ten_tv, "field 'stepTenTv'");
    target.stepTenTv = finder.castView(view, R.id.step_ten_tv, "field 'stepTenTv'");
    view = finder.findRequiredView(source, R.id.bottom_info_ll, "field 'bottomInfoLl'");
    target.bottomInfoLl = finder.castView(view, R.id.bottom_info_ll, "field 'bottomInfoLl'");
    view = finder.findRequiredView(source, R.id.today_coin_tv, "field 'todayCoinTv'");
    target.todayCoinTv = finder.castView(view, R.id.today_coin_tv, "field 'todayCoinTv'");
    // onCreate sets signInTv's click listener, so that has to happen after this bind has stored
    // the view; before bind the field is null.
    view = finder.findRequiredView(source, R.id.sign_in_tv, "field 'signInTv'");
    target.signInTv = finder.castView(view, R.id.sign_in_tv, "field 'signInTv'");
    view = finder.findRequiredView(source, R.id.continuous_days_tv, "field 'continuousDaysTv'");
    target.continuousDaysTv = finder.castView(view, R.id.continuous_days_tv, "field 'continuousDaysTv'");
    view = finder.findRequiredView(source, R.id.total_get_coins_tv, "field 'totalGetCoinsTv'");
    target.totalGetCoinsTv = finder.castView(view, R.id.total_get_coins_tv, "field 'totalGetCoinsTv'");
    view = finder.findRequiredView(source, R.id.today_or_tomorrow_tv, "field 'todayOrTomorrowTv'");
    target.todayOrTomorrowTv = finder.castView(view, R.id.today_or_tomorrow_tv, "field 'todayOrTomorrowTv'");
    // getCheckInInfo switches checkInIv between two mipmap images depending on whether today is
    // already signed.
    view = finder.findRequiredView(source, R.id.check_in_iv, "field 'checkInIv'");
    target.checkInIv = finder.castView(view, R.id.check_in_iv, "field 'checkInIv'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views; reading any of
   * them afterwards gives null. Only the fields are reset; listeners and state on the views
   * themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleBarRl = null;
    target.stepOneIv = null;
    target.stepOneNameTv = null;
    target.stepTwoIv = null;
    target.stepTwoNameTv = null;
    target.stepThreeIv = null;
    target.stepThreeNameTv = null;
    target.stepFourIv = null;
    target.stepFourNameTv = null;
    target.stepFiveIv = null;
    target.stepFiveNameTv = null;
    target.stepOneTv = null;
    target.stepOneToTwoV = null;
    target.stepTwoTv = null;
    target.stepTwoToThreeV = null;
    target.stepThreeTv = null;
    target.stepThreeToFourV = null;
    target.stepFourTv = null;
    target.stepFourToFiveV = null;
    target.stepFiveTv = null;
    target.stepSixIv = null;
    target.stepSixNameTv = null;
    target.stepSevenIv = null;
    target.stepSevenNameTv = null;
    target.stepEightIv = null;
    target.stepEightNameTv = null;
    target.stepNineIv = null;
    target.stepNineNameTv = null;
    target.stepTenIv = null;
    target.stepTenNameTv = null;
    target.stepSixTv = null;
    target.stepSixToSevenV = null;
    target.stepSevenTv = null;
    target.stepSevenToEightV = null;
    target.stepEightTv = null;
    target.stepEightToNineV = null;
    target.stepNineTv = null;
    target.stepNineToTenV = null;
    target.stepTenTv = null;
    target.bottomInfoLl = null;
    target.todayCoinTv = null;
    target.signInTv = null;
    target.continuousDaysTv = null;
    target.totalGetCoinsTv = null;
    target.todayOrTomorrowTv = null;
    target.checkInIv = null;
  }
}
