/*
 * Shows a sign-in calendar of up to ten steps and lets the user sign in for today. onCreate takes
 * a signInInfoRsp from the launching Intent and closes the screen if it or its result is missing;
 * otherwise it draws the response with getCheckInInfo and wires the sign-in button. A tap shows a
 * toast when the result says today is already signed, and otherwise calls signin. signin POSTs to
 * the server and, on a usable reply, replaces the shared signInInfoRsp field and calls
 * getCheckInInfo again. getCheckInInfo is the only method that turns response data into view text,
 * colours and images, so the first load and a later sign-in go through the same drawing path.
 */
package com.welnoren.wawaji.views.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.signInInfoRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

import java.util.List;

public class CheckinActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.title_bar_rl)
    RelativeLayout titleBarRl;
    @Bind(R.id.step_one_iv)
    ImageView stepOneIv;
    @Bind(R.id.step_one_name_tv)
    TextView stepOneNameTv;
    @Bind(R.id.step_two_iv)
    ImageView stepTwoIv;
    @Bind(R.id.step_two_name_tv)
    TextView stepTwoNameTv;
    @Bind(R.id.step_three_iv)
    ImageView stepThreeIv;
    @Bind(R.id.step_three_name_tv)
    TextView stepThreeNameTv;
    @Bind(R.id.step_four_iv)
    ImageView stepFourIv;
    @Bind(R.id.step_four_name_tv)
    TextView stepFourNameTv;
    @Bind(R.id.step_five_iv)
    ImageView stepFiveIv;
    @Bind(R.id.step_five_name_tv)
    TextView stepFiveNameTv;
    @Bind(R.id.step_one_tv)
    TextView stepOneTv;
    /**
     * Connector between step one and step two; getCheckInInfo shows it only when step two's entry
     * is signed. The markers fall into two groups of five, with connectors only inside a group, so
     * no connector joins step five to step six.
     */
    @Bind(R.id.step_one_to_two_v)
    View stepOneToTwoV;
    @Bind(R.id.step_two_tv)
    TextView stepTwoTv;
    @Bind(R.id.step_two_to_three_v)
    View stepTwoToThreeV;
    @Bind(R.id.step_three_tv)
    TextView stepThreeTv;
    @Bind(R.id.step_three_to_four_v)
    View stepThreeToFourV;
    @Bind(R.id.step_four_tv)
    TextView stepFourTv;
    @Bind(R.id.step_four_to_five_v)
    View stepFourToFiveV;
    @Bind(R.id.step_five_tv)
    TextView stepFiveTv;
    @Bind(R.id.step_six_iv)
    ImageView stepSixIv;
    @Bind(R.id.step_six_name_tv)
    TextView stepSixNameTv;
    @Bind(R.id.step_seven_iv)
    ImageView stepSevenIv;
    @Bind(R.id.step_seven_name_tv)
    TextView stepSevenNameTv;
    @Bind(R.id.step_eight_iv)
    ImageView stepEightIv;
    @Bind(R.id.step_eight_name_tv)
    TextView stepEightNameTv;
    @Bind(R.id.step_nine_iv)
    ImageView stepNineIv;
    @Bind(R.id.step_nine_name_tv)
    TextView stepNineNameTv;
    @Bind(R.id.step_ten_iv)
    ImageView stepTenIv;
    @Bind(R.id.step_ten_name_tv)
    TextView stepTenNameTv;
    @Bind(R.id.step_six_tv)
    TextView stepSixTv;
    @Bind(R.id.step_six_to_seven_v)
    View stepSixToSevenV;
    @Bind(R.id.step_seven_tv)
    TextView stepSevenTv;
    @Bind(R.id.step_seven_to_eight_v)
    View stepSevenToEightV;
    @Bind(R.id.step_eight_tv)
    TextView stepEightTv;
    @Bind(R.id.step_eight_to_nine_v)
    View stepEightToNineV;
    @Bind(R.id.step_nine_tv)
    TextView stepNineTv;
    @Bind(R.id.step_nine_to_ten_v)
    View stepNineToTenV;
    @Bind(R.id.step_ten_tv)
    TextView stepTenTv;
    @Bind(R.id.bottom_info_ll)
    LinearLayout bottomInfoLl;
    @Bind(R.id.today_coin_tv)
    TextView todayCoinTv;
    @Bind(R.id.sign_in_tv)
    TextView signInTv;
    @Bind(R.id.continuous_days_tv)
    TextView continuousDaysTv;
    @Bind(R.id.total_get_coins_tv)
    TextView totalGetCoinsTv;
    @Bind(R.id.today_or_tomorrow_tv)
    TextView todayOrTomorrowTv;
    @Bind(R.id.check_in_iv)
    ImageView checkInIv;
    /**
     * Current sign-in state for the screen. It comes first from the Intent and is later replaced
     * by each sign-in reply that has a result. It shares its name with the response class: in type
     * positions such as signInInfoRsp.class or signInInfoRsp.ResultBean the name means the class,
     * while calls such as signInInfoRsp.getResult() go to this field.
     */
    public  signInInfoRsp signInInfoRsp;
    /**
     * Assigned only on Lollipop and above, where the status-bar spacer is hidden; it stays null on
     * older versions.
     */
    private LinearLayout linear_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
        // Has to run after setContentView so the bound ids exist in the view tree; every @Bind
        // field is null until this call.
        ButterKnife.bind(this);
        setHeadVisibility(View.GONE);
        // From Lollipop on, the spacer view status_bar_ll is hidden and the title bar gets a top
        // margin equal to the status bar height instead, pushing it down by that amount. title_bar
        // is the same view as the bound titleBarRl field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            linear_bar = (LinearLayout) findViewById(R.id.status_bar_ll);
            linear_bar.setVisibility(View.GONE);
            int statusbarH = SystemUtil.getStatusBarHeight(this);
            RelativeLayout title_bar = (RelativeLayout) findViewById(R.id.title_bar_rl);
            SystemUtil.setViewMargin(title_bar,0,statusbarH,0,0);
        }
        // Back only finishes the activity; no result is set for the caller.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
         // The initial state must be passed in as a Parcelable under the key "signInInfoRsp"; this
         // screen makes no request of its own to load it.
         signInInfoRsp = getIntent().getParcelableExtra("signInInfoRsp");
        // finish() does not return from onCreate, but in this branch nothing else runs, so no view
        // is filled and signInTv gets no click listener.
        if(signInInfoRsp == null ||signInInfoRsp.getResult()== null){
            finish();
        }else{
            getCheckInInfo();
            signInTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time from the field, so after a sign-in reply has
                    // replaced it the check uses the newer reply's value.
                    if(signInInfoRsp.getResult().isTodaySign()){
                        Toast.makeText(CheckinActivity.this,"今日已签到，明天再来吧",Toast.LENGTH_SHORT).show();
                    }else{
                        signin();
                    }
                }
            });
        }
    }

    /**
     * POSTs the sign-in for the current user and, on a reply with a result, redraws the whole
     * screen from it. It returns without a request or any message when there is no user or no
     * api token.
     */
    private void signin() {
        UserInfoBean userInfo = UserInfoManager.getInstance().
                getUserInfoBean();
        if(userInfo == null ||userInfo.getApi_token() == null){
            return;
        }
        // The user id goes in the path and the api token goes in the query, with any "Bearer "
        // prefix removed. For example, id 7 with token "Bearer abc" gives
        // .../v1/signin/signin/7?apiToken=abc.
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/signin/signin/" +
                UserInfoManager.getInstance().getUserInfoBean().getId() + "?apiToken=" +
                UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", "");
        // The request body is null, so all input travels in the URL. Only onResponse is overridden
        // here, and this class adds no handling of its own for a failed request.
        HttpManager.postHttpRequest(url, null, new MyStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Only a reply with a result is kept; otherwise, as on a JSONException, the
                    // previous data and the current display stay as they were.
                    signInInfoRsp rsp = JSONUtils.jsonString2Bean(response, signInInfoRsp.class);
                    if (rsp != null && rsp.getResult() != null) {
                        signInInfoRsp = rsp;
                        getCheckInInfo();
                    }
                } catch (JSONException e) {
                    // The toast asks the user to try again later.
                    Toast.makeText(CheckinActivity.this, "签到异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Fills the widgets from signInInfoRsp, and does nothing unless the field is set, the activity
     * is not finishing, and resultCode equals "0000". It counts the entries whose isSignIn is
     * true, shows that count and the total coins, picks the reward to show as today's or
     * tomorrow's, and then styles up to ten step markers by list index. Markers past the end of
     * the list keep whatever they showed before. getResult() is dereferenced without a check;
     * onCreate and signin only store responses that have a result.
     */
    private void getCheckInInfo(){
        if (signInInfoRsp != null  && !isFinishing() && "0000".equals(signInInfoRsp.getResultCode())) {
            List<signInInfoRsp.ResultBean.ContinuousUserSignInVOBean> ContinuousUserSignInVOBeanList =
                    signInInfoRsp.getResult().getContinuousUserSignInVO();
            if(ContinuousUserSignInVOBeanList != null) {
                // Counts every signed entry, not only a leading run, so the flags [true, false,
                // true] give 2; the label built from it still reads as consecutive days.
                int continuousDayCount = 0;
                for (signInInfoRsp.ResultBean.ContinuousUserSignInVOBean indexBean :
                        signInInfoRsp.
                        getResult().getContinuousUserSignInVO()) {
                    if (indexBean.isSignIn() == true) {
                        ++continuousDayCount;
                    }
                }
                continuousDaysTv.setText("已连续签到" + continuousDayCount + "天");
                totalGetCoinsTv.setText("共获得" + signInInfoRsp.getResult().getTotalGetCoins() + "欧币");
                // Signed today: the button takes its done style, and todayCoinTv shows tomorrow's
                // reward, the entry at index continuousDayCount, which is one past the number
                // already signed. For example, with three signed entries it shows entry 3's coins.
                if(signInInfoRsp.getResult().isTodaySign()){
                    signInTv.setBackgroundResource(R.drawable.corners_12_white_tran_bg);
                    checkInIv.setImageResource(R.mipmap.checkin_bg);
                    signInTv.setText("已签到");
                    signInTv.setTextColor(Color.WHITE);
                    todayOrTomorrowTv.setText("明日奖励");
                    // A count of zero shows the first entry. A count of ten wraps back to entry 0
                    // as well. Any other count at or past the list size writes nothing, so the
                    // earlier text stays.
                    if(continuousDayCount == 0){
                        todayCoinTv.setText(
                                ContinuousUserSignInVOBeanList.get(continuousDayCount).
                                        getGetCoins() +
                                        "欧币");
                    }else if(continuousDayCount == 10){
                        todayCoinTv.setText(ContinuousUserSignInVOBeanList.get(0).
                                getGetCoins() + "欧币");
                    }else if(ContinuousUserSignInVOBeanList.size() > continuousDayCount){
                        todayCoinTv.setText(ContinuousUserSignInVOBeanList.get(continuousDayCount).
                                getGetCoins() + "欧币");
                    }
                }else {
                    signInTv.setBackgroundResource(R.drawable.corners_12_white_bg);
                    checkInIv.setImageResource(R.mipmap.check_icon_bg);
                    signInTv.setText("签到");
                    signInTv.setTextColor(Color.parseColor("#FF863C"));
                    todayOrTomorrowTv.setText("今日奖励");
                    if(ContinuousUserSignInVOBeanList.size() > continuousDayCount){
                        todayCoinTv.setText(ContinuousUserSignInVOBeanList.get(continuousDayCount).
                                getGetCoins() + "欧币");
                    }
                }
                // Each block below styles one step from the entry at the same index. A signed
                // entry gets the oval_ff783e marker, a claimed label in gray and a visible
                // connector from the previous step. An unsigned entry gets the oval_cccccc marker,
                // its coin amount in orange and a hidden connector. The size check skips steps the
                // list does not reach.
                if (ContinuousUserSignInVOBeanList.size() > 0) {
                    if (ContinuousUserSignInVOBeanList.get(0).isSignIn() == true) {
                        stepOneTv.setBackgroundResource(R.drawable.oval_ff783e);
                        stepOneNameTv.setText("已领取");
                        stepOneNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepOneTv.setBackgroundResource(R.drawable.oval_cccccc);
                        stepOneNameTv.setText(ContinuousUserSignInVOBeanList.get(0).
                                getGetCoins() + "欧币");
                        stepOneNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }

                }

                // Step two is the first step with a connector; step one has no earlier step, so
                // its block only sets the marker and the label.
                if (ContinuousUserSignInVOBeanList.size() > 1) {
                    if (ContinuousUserSignInVOBeanList.get(1).isSignIn() == true) {
                        stepTwoTv.setBackgroundResource(R.drawable.oval_ff783e);
                        stepOneToTwoV.setVisibility(View.VISIBLE);
                        stepTwoNameTv.setText("已领取");
                        stepTwoNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepTwoTv.setBackgroundResource(R.drawable.oval_cccccc);
                        stepOneToTwoV.setVisibility(View.GONE);
                        stepTwoNameTv.setText(ContinuousUserSignInVOBeanList.get(1).
                                getGetCoins() + "欧币");
                        stepTwoNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }

                }

                if (ContinuousUserSignInVOBeanList.size() > 2) {
                    if (ContinuousUserSignInVOBeanList.get(2).isSignIn()== true) {
                        stepThreeTv.setBackgroundResource(R.drawable.oval_ff783e);
                        stepTwoToThreeV.setVisibility(View.VISIBLE);
                        stepThreeNameTv.setText("已领取");
                        stepThreeNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepThreeTv.setBackgroundResource(R.drawable.oval_cccccc);
                        stepTwoToThreeV.setVisibility(View.GONE);
                        stepThreeNameTv.setText(ContinuousUserSignInVOBeanList.get(2).
                                getGetCoins() + "欧币");
                        stepThreeNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }

                }

                if (ContinuousUserSignInVOBeanList.size() > 3) {
                    if (ContinuousUserSignInVOBeanList.get(3).isSignIn() == true) {
                        stepFourTv.setBackgroundResource(R.drawable.oval_ff783e);
                        stepThreeToFourV.setVisibility(View.VISIBLE);
                        stepFourNameTv.setText("已领取");
                        stepFourNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepFourTv.setBackgroundResource(R.drawable.oval_cccccc);
                        stepThreeToFourV.setVisibility(View.GONE);
                        stepFourNameTv.setText(ContinuousUserSignInVOBeanList.get(3).
                                getGetCoins() + "欧币");
                        stepFourNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }
                }


                if (ContinuousUserSignInVOBeanList.size() > 4) {
                    if (ContinuousUserSignInVOBeanList.get(4).isSignIn() == true) {
                        stepFiveTv.setBackgroundResource(R.drawable.oval_ff783e);
                        stepFourToFiveV.setVisibility(View.VISIBLE);
                        stepFiveNameTv.setText("已领取");
                        stepFiveNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepFiveTv.setBackgroundResource(R.drawable.oval_cccccc);
                        stepFourToFiveV.setVisibility(View.GONE);
                        stepFiveNameTv.setText(ContinuousUserSignInVOBeanList.get(4).
                                getGetCoins() + "欧币");
                        stepFiveNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }
                }


                // Step six starts the second group of five, so like step one it has no connector
                // to update.
                if (ContinuousUserSignInVOBeanList.size() > 5) {
                    if (ContinuousUserSignInVOBeanList.get(5).isSignIn() == true) {
                        stepSixTv.setBackgroundResource(R.drawable.oval_ff783e);
                        stepSixNameTv.setText("已领取");
                        stepSixNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepSixTv.setBackgroundResource(R.drawable.oval_cccccc);
                        stepSixNameTv.setText(ContinuousUserSignInVOBeanList.get(5).
                                getGetCoins() + "欧币");
                        stepSixNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }

                }

                if (ContinuousUserSignInVOBeanList.size() > 6) {
                    if (ContinuousUserSignInVOBeanList.get(6).isSignIn() == true) {
                        stepSevenTv.setBackgroundResource(R.drawable.oval_ff783e);
                        stepSixToSevenV.setVisibility(View.VISIBLE);
                        stepSevenNameTv.setText("已领取");
                        stepSevenNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepSevenTv.setBackgroundResource(R.drawable.oval_cccccc);
                        stepSixToSevenV.setVisibility(View.GONE);
                        stepSevenNameTv.setText(ContinuousUserSignInVOBeanList.get(6).
                                getGetCoins() + "欧币");
                        stepSevenNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }

                }

                if (ContinuousUserSignInVOBeanList.size() > 7) {
                    if (ContinuousUserSignInVOBeanList.get(7).isSignIn() == true) {
                        stepEightTv.setBackgroundResource(R.drawable.oval_ff783e);
                        stepSevenToEightV.setVisibility(View.VISIBLE);
                        stepEightNameTv.setText("已领取");
                        stepEightNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepEightTv.setBackgroundResource(R.drawable.oval_cccccc);
                        stepSevenToEightV.setVisibility(View.GONE);
                        stepEightNameTv.setText(ContinuousUserSignInVOBeanList.get(7).
                                getGetCoins() + "欧币");
                        stepEightNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }
                }

                if (ContinuousUserSignInVOBeanList.size() > 8) {
                    if (ContinuousUserSignInVOBeanList.get(8).isSignIn() == true) {
                        stepNineTv.setBackgroundResource(R.drawable.oval_ff783e);
                        stepEightToNineV.setVisibility(View.VISIBLE);
                        stepNineNameTv.setText("已领取");
                        stepNineNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepNineTv.setBackgroundResource(R.drawable.oval_cccccc);
                        stepEightToNineV.setVisibility(View.GONE);
                        stepNineNameTv.setText(ContinuousUserSignInVOBeanList.get(8).
                                getGetCoins() + "欧币");
                        stepNineNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }
                }

                // The tenth step uses the orange and gray star images from mipmap instead of the
                // oval drawables used by the other nine.
                if (ContinuousUserSignInVOBeanList.size() > 9) {
                    if (ContinuousUserSignInVOBeanList.get(9).isSignIn() == true) {
                        stepTenTv.setBackgroundResource(R.mipmap.icon_orange_star);
                        stepNineToTenV.setVisibility(View.VISIBLE);
                        stepTenNameTv.setText("已领取");
                        stepTenNameTv.setTextColor(Color.GRAY);
                    } else {
                        stepTenTv.setBackgroundResource(R.mipmap.icon_gray_star);
                        stepNineToTenV.setVisibility(View.GONE);
                        stepTenNameTv.setText(ContinuousUserSignInVOBeanList.get(9).
                                getGetCoins() + "欧币");
                        stepTenNameTv.setTextColor(Color.parseColor("#FF783E"));
                    }

                }
            }
        }

    }
}
