/*
 * Builds the home screen header: it inflates its layout, binds the views, sets up a two-column
 * activity grid and click handlers, then requests the user's check-in status and the home adverts.
 * The check-in reply fills the streak text and button style and is kept in signInInfoRsp so the
 * check-in button can pass it to CheckinActivity. The advert reply is split by channel into
 * promotion dialogs, a banner, a notice line and the activity grid. Taps on those items go through
 * switchTypeJump, which opens a web page or another screen, or for goods makes a further request
 * before opening DollViewPagerActivity. refresh repeats both requests, and both need a logged-in
 * user from UserInfoManager.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.tencent.stat.StatService;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.BannerAndNotice;
import com.welnoren.wawaji.respone.RoomBeanResult;
import com.welnoren.wawaji.respone.signInInfoRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.utils.ViewClickUtil;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.activity.AgentWebActivity;
import com.welnoren.wawaji.views.activity.CheckinActivity;
import com.welnoren.wawaji.views.activity.DollViewPagerActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;
import com.welnoren.wawaji.views.activity.LuckPanNewActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.TreeActivity;
import com.welnoren.wawaji.views.adapter.ActivityListAdapter;
import com.welnoren.wawaji.views.fragment.promotionAllopenDialogFragment;
import com.welnoren.wawaji.views.fragment.promotionDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.Call;

/**
 * 首页头部view
 */
public class HomeHeadLayout extends LinearLayout {

    @Bind(R.id.home_head_ll)
    LinearLayout homeHeadLl;
    @Bind(R.id.img_string_scroll_layout)
    ImgStringScrollLayout imgStringScrollLayout;
    @Bind(R.id.hit_user_tv)
    TextView hitUserTv;
    @Bind(R.id.hit_user)
    LinearLayout hitUser;
    @Bind(R.id.total_days_tv)
    TextView totalDaysTv;
    @Bind(R.id.go_check_in_tv)
    TextView goCheckInTv;
    @Bind(R.id.go_check_in_ll)
    LinearLayout goCheckInLl;
    @Bind(R.id.activity_rv)
    RecyclerView activityRv;

    /**
     * Set from each check-in response whose result code is "0000". The click handlers test only for
     * null, and a failed request or reply leaves the previous value in place.
     */
    private signInInfoRsp signInInfoRsp;
    /**
     * Adapter for the two-column activity grid; created in init, and given a fresh list and click
     * listener by initActivity after each advert reply.
     */
    ActivityListAdapter mAdapter;
    private boolean openLoginDialog = false;
    /**
     * Holds the most recent channel-1 advert, the one passed to the promotion dialog.
     */
    private BannerAndNotice.ResultBean loginDialogBean;
    /**
     * Host activity, used to start screens, show toasts and dialogs, reach its support fragment
     * manager and check whether it is finishing before UI work. The first constructor assigns it
     * directly, and init assigns it again for all three constructors.
     */
    private FragmentActivity mContext;

    public HomeHeadLayout(FragmentActivity context) {
        super(context);
        mContext = context;
        init(context);
    }

    public HomeHeadLayout(FragmentActivity context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeadLayout(FragmentActivity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with a null parent ignores the layout root's own layout attributes, and addView
     * gives it default LinearLayout parameters, which is why homeHeadLl's width is set explicitly
     * from the screen width below. Binding must happen before any bound field is used.
     */
    private void init(FragmentActivity context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_head_layout, null);
        addView(view);
        ButterKnife.bind(this, view);
        SystemUtil.setViewWidth(homeHeadLl, SystemUtil.getScreenWidth());
        // Passing true lets the full-screen channel-5 promotion show even when the stored flag
        // says it was already shown.
        getBanerAndNotice(true);
        getCheckInInfo();
        // Turning off change animations stops item updates in the grid from cross-fading; the cast
        // requires the RecyclerView to still carry its default item animator.
        DefaultItemAnimator defaultAnimator = (DefaultItemAnimator) activityRv.getItemAnimator();
        defaultAnimator.setSupportsChangeAnimations(false);
        GridLayoutManager manager = new GridLayoutManager(view.getContext(), 2);
        activityRv.setLayoutManager(manager);
        // With nested scrolling off, the grid does not fling on its own and leaves scrolling to
        // its parent.
        activityRv.setNestedScrollingEnabled(false);
        mAdapter = new ActivityListAdapter(mContext);
        activityRv.setAdapter(mAdapter);
        // The row and its label both open CheckinActivity with the last good check-in reply. Until
        // one has arrived, they start a new request and show a retry toast instead.
        goCheckInLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (signInInfoRsp != null) {
                    Intent i = new Intent(mContext, CheckinActivity.class);
                    i.putExtra("signInInfoRsp", signInInfoRsp);
                    mContext.startActivity(i);
                } else {
                    getCheckInInfo();
                    Toast.makeText(mContext, "获取签到信息异常，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
        goCheckInTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (signInInfoRsp != null) {
                    Intent i = new Intent(mContext, CheckinActivity.class);
                    i.putExtra("signInInfoRsp", signInInfoRsp);
                    mContext.startActivity(i);
                } else {
                    getCheckInInfo();
                    Toast.makeText(mContext, "获取签到信息异常，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Re-requests check-in status and adverts with isOpen5 false, so a full-screen promotion
     * already recorded as shown is skipped this time.
     */
    public void refresh() {
        getCheckInInfo();
        getBanerAndNotice(false);

    }

    //获取签到信息
    private void getCheckInInfo() {
        // Without a user or token this only shows a toast, unlike getBanerAndNotice, which sends
        // the user to login. An empty but non-null token still passes this check.
        final UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean == null || userInfoBean.getApi_token() == null) {
            Toast.makeText(mContext,"获取信息异常",Toast.LENGTH_SHORT).show();
            return;
        }
        // The user ID goes in the path and the token goes in as a query parameter with each
        // "Bearer " substring removed, so a stored "Bearer abc" is sent as apiToken=abc.
        String url = ServerConstant.SERVER_ZHUANPAN_URL+"/v1/signin/signininfo/" + UserInfoManager.getInstance().getUserInfoBean().getId()
                + "?apiToken=" + UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", "");
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    com.welnoren.wawaji.respone.signInInfoRsp rsp = JSONUtils.jsonString2Bean(response, com.welnoren.wawaji.respone.signInInfoRsp.class);
                    // Only a parsed reply with result code 0000 updates anything. Other codes
                    // change nothing, and an unparseable reply's JSONException is caught with no
                    // effect.
                    if (rsp != null && "0000".equals(rsp.getResultCode())) {
                        signInInfoRsp = rsp;

                        // Counts the entries marked as signed in, wherever they sit in the list:
                        // flags true, true, false, true give 3.
                        int continuousNum = 0;
                        for (signInInfoRsp.ResultBean.ContinuousUserSignInVOBean bean : signInInfoRsp.getResult().getContinuousUserSignInVO()) {
                            if(bean.isSignIn()){
                                continuousNum += 1;
                            }
                        }
                        // The text is rendered as HTML so the number appears in red inside the
                        // fixed wording.
                        totalDaysTv.setText(Html.fromHtml("已连续签到<font color='red'> "+ continuousNum + " </font>天"));

                        // When today is already signed, the button gets the signed label in orange
                        // on the corners_12_white_ff783e_bg background; otherwise it gets the
                        // sign-in-now label in white on the check-in background.
                        if (signInInfoRsp.getResult().isTodaySign()) {
                            goCheckInTv.setText("已签到");
                            goCheckInTv.setTextColor(Color.parseColor("#ff783e"));
                            goCheckInTv.setBackgroundResource(R.drawable.corners_12_white_ff783e_bg);
                        } else {
                            goCheckInTv.setText("立即签到");
                            goCheckInTv.setTextColor(Color.WHITE);
                            goCheckInTv.setBackgroundResource(R.drawable.corners_12_check_in_bg);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });


    }

    /**
     * 获取首页的轮播和公告
     */
    public void getBanerAndNotice(final Boolean isOpen5) {
        final UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // A missing or empty token starts LoginActivity and finishes the host activity, so no
        // request is made.
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getApi_token())) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            mContext.finish();
            return;
        }
        // The same timestamp string is both signed and sent with the request, so the two must stay
        // in step.
        String timestamp = "" + System.currentTimeMillis();
        String url = ServerConstant.SERVER_ZHUANPAN_URL+"/app/advert/adverts/" + 4;
        Map<String, String> params = new HashMap<>();
        // Only userId travels as a request parameter. The other entries exist just to compute the
        // signature, which covers userId too after putAll.
        params.put("userId", userInfoBean.getId() + "");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp + "");
        paramMap.put("appVersion", "101");
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApi_token()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", ""));
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.put("platform", "4");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // A null parse result makes getResult throw; the general catch below swallows
                    // it and no view is updated.
                    BannerAndNotice bannerAndNotice = JSONUtils.jsonString2Bean(response, BannerAndNotice.class);
                    // Lists are rebuilt for each reply and handed over after the loop, so a
                    // channel missing from the reply empties its section. Channels other than 1 to
                    // 5 are ignored.
                    List<BannerAndNotice.ResultBean> bannerlist = new ArrayList<>();
                    List<BannerAndNotice.ResultBean> Noticelist = new ArrayList<>();
                    List<BannerAndNotice.ResultBean> activitylist = new ArrayList<>();
                    if (bannerAndNotice.getResult() != null) {
                        for (final BannerAndNotice.ResultBean resultListBean : bannerAndNotice.getResult()) {
                            switch (resultListBean.getChannel()) {
                                case 1:
                                    // While the stored promotion flag is false, every channel-1
                                    // entry opens its own dialog, and loginDialogBean ends up
                                    // holding the last of them.
                                    boolean isOpenPromotion = SharedPrefUtils.getInstance().getIsOpenPromotion();
                                    if (!isOpenPromotion) {
                                        openLoginDialog = true;
                                        loginDialogBean = resultListBean;
                                        final promotionDialogFragment promotionDialogFragment = new promotionDialogFragment();
                                        promotionDialogFragment.setBean(loginDialogBean);
                                        promotionDialogFragment.setListener(new promotionDialogFragment.onClickListener() {
                                            @Override
                                            public void onClickDetail(final BannerAndNotice.ResultBean bean) {
                                                // A tap is reported to the stats service with the
                                                // item's type and URL; a failure there is ignored so
                                                // the jump still happens. The dialog is then
                                                // dismissed only if it is still attached.
                                                if (bean != null){
                                                    try {
                                                        Properties prop = new Properties();
                                                        prop.setProperty("name", "运营滑动弹窗点击");
                                                        prop.setProperty("type", "" + bean.getType());
                                                        prop.setProperty("url", "" + bean.getDetailUrl());
                                                        StatService.trackCustomKVEvent(mContext, "promotion_click", prop);
                                                    } catch (Exception e) {
                                                    }
                                                    switchTypeJump(bean);
                                                    if (promotionDialogFragment.isAdded()) {
                                                        promotionDialogFragment.dismiss();
                                                    }
                                                }
                                            }

                                        });
                                        // No dialog is shown once the activity is finishing. An
                                        // exception from show, such as a fragment transaction
                                        // after the state was saved, just skips the dialog.
                                        if (!mContext.isFinishing()){
                                            try{
                                                promotionDialogFragment.show(mContext.getSupportFragmentManager(), promotionDialogFragment.getTag());
                                            }catch (Exception e){

                                            }
                                        }
                                    }
                                    break;
                                case 2:
                                    bannerlist.add(resultListBean);
                                    break;
                                case 3:
                                    Noticelist.add(resultListBean);
                                    break;
                                case 4:
                                    activitylist.add(resultListBean);
                                    break;
                                case 5:
                                    // the full-screen promotion is only shown once unless explicitly requested
                                    if (SharedPrefUtils.getInstance().getIsOpen() && !isOpen5){
                                        break;
                                    }
                                    final promotionAllopenDialogFragment promotionDialogFragment = new promotionAllopenDialogFragment();
                                    promotionDialogFragment.setBean(resultListBean);
                                    promotionDialogFragment.setListener(new promotionAllopenDialogFragment.onClickListener() {
                                        @Override
                                        public void onClickDetail(final BannerAndNotice.ResultBean bean) {
                                            // Same tracking, jump and conditional dismiss as the
                                            // channel-1 dialog.
                                            if (bean != null){
                                                try {
                                                    Properties prop = new Properties();
                                                    prop.setProperty("name", "运营滑动弹窗点击");
                                                    prop.setProperty("type", "" + bean.getType());
                                                    prop.setProperty("url", "" + bean.getDetailUrl());
                                                    StatService.trackCustomKVEvent(mContext, "promotion_click", prop);
                                                } catch (Exception e) {
                                                }
                                                switchTypeJump(bean);
                                                if (promotionDialogFragment.isAdded()) {
                                                    promotionDialogFragment.dismiss();
                                                }
                                            }
                                        }

                                    });
                                    if (!mContext.isFinishing()){
                                        try{
                                            promotionDialogFragment.show(mContext.getSupportFragmentManager(), promotionDialogFragment.getTag());
                                            // The shown flag is set only after show returns
                                            // normally, so a failed show leaves it clear and a
                                            // later refresh tries again.
                                            SharedPrefUtils.getInstance().setIsOpen(true);
                                        }catch (Exception e){

                                        }
                                    }
                                    break;
                            }

                        }
                        // Reached only when the reply has a result list; a reply without one
                        // leaves the banner, notice and grid as they were.
                        initBanner(bannerlist);
                        initNotice(Noticelist);
                        initActivity(activitylist);
                    }

                } catch (JSONException e) {
                } catch (Exception e){

                }
            }
        });
    }

    /**
     * Maps an advert type to a destination. Type 1 fetches the goods named by subjectId before
     * opening them. Type 2 opens the detail URL in AgentWebActivity with sharing on, and does
     * nothing when the URL is empty. Types 3 to 6 open fixed screens, and any other type does
     * nothing.
     */
    private void switchTypeJump(BannerAndNotice.ResultBean bean) {
        switch (bean.getType()) {
            case 1:
                Long subjectId = bean.getSubjectId();
                getRoomBeanAndJump(subjectId);
                break;
            case 2:
                if (!TextUtils.isEmpty(bean.getDetailUrl())) {
                    Intent intent = new Intent(mContext, AgentWebActivity.class);
                    intent.putExtra("intent_webview_url", bean.getDetailUrl());
                    intent.putExtra("open_share", true);
                    mContext.startActivity(intent);
                }
                break;
            case 3:
                mContext.startActivity(new Intent(mContext, LuckPanNewActivity.class));
                break;
            case 4:
                mContext.startActivity(new Intent(mContext, MineRechargeActivity.class));
                break;
            case 5:
                mContext.startActivity(new Intent(mContext, TreeActivity.class));
                break;
            case 6:
                mContext.startActivity(new Intent(mContext, MineInviteActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the grid's items and reattaches a listener that sends taps to switchTypeJump; an
     * empty list leaves the grid empty.
     */
    private void initActivity(List<BannerAndNotice.ResultBean> activitylist) {
        mAdapter.setList(activitylist);
        mAdapter.setOnClickListener(new ActivityListAdapter.OnClickListener() {
            @Override
            public void onClick(BannerAndNotice.ResultBean resultBean) {
                switchTypeJump(resultBean);

            }
        });
    }

    /**
     * Requests the goods details and, only when the reply parses with a non-null result, opens
     * DollViewPagerActivity with that result. Needs a logged-in user in UserInfoManager, since its
     * ID is read directly.
     */
    public void getRoomBeanAndJump(Long appGoodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");
        String url  = ServerConstant.SERVER_ZHUANPAN_URL+"/app/appgoods/appgoodsinfo/" + appGoodsId;
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp + "");
        paramMap.put("appVersion", "101");
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApi_token()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", ""));
        // Unlike the advert request, the signature here also covers appGoodsId, which is sent in
        // the path rather than as a parameter.
        paramMap.put("appGoodsId", appGoodsId + "");
        paramMap.putAll(params);
        String sign = HttpManager.encryptSignByMD5WithKey("YOUR_SIGN_KEY", paramMap);
        HttpManager.getHttpRequestHeader(url, params, sign, timestamp, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    RoomBeanResult roomBeanResult = JSONUtils.jsonString2Bean(response, RoomBeanResult.class);
                    if (roomBeanResult != null && roomBeanResult.getResult() != null) {
                        // Started for result with request code 1, so any result goes back to the
                        // host activity rather than to this view.
                        mContext.startActivityForResult(new Intent(mContext, DollViewPagerActivity.class).putExtra("key_dollbean", roomBeanResult.getResult()), 1);
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Joins all notice names, each followed by seven spaces, into one scrolling line: A and B give
     * "A       B       ", and an empty list clears the text.
     */
    private void initNotice(List<BannerAndNotice.ResultBean> noticelist) {
        String notice = "";
        for (BannerAndNotice.ResultBean resultListBean : noticelist) {
            notice += (resultListBean.getName() + "       ");
        }
        hitUserTv.setText(notice);
    }

    private void initBanner(List<BannerAndNotice.ResultBean> bannerList) {
        // Skipped while the activity is finishing. Otherwise the banner gets the new list, its
        // timer is started, and taps go through switchTypeJump.
        if (!mContext.isFinishing()) {
            // Looks the banner up by ID instead of using the bound field; both use the same
            // resource ID.
            ImgStringScrollLayout bannerLayout = (ImgStringScrollLayout) findViewById(R.id.img_string_scroll_layout);
            bannerLayout.setData(bannerList);
            bannerLayout.startTime();
            bannerLayout.setOnBannerItemClickListener(new ImgStringScrollLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(final BannerAndNotice.ResultBean resultListBean) {
                    // A tap counts only when ViewClickUtil.canClick allows it, and tracking
                    // failures are ignored so the jump still runs.
                    if (ViewClickUtil.canClick()) {
                        try {
                            Properties prop = new Properties();
                            prop.setProperty("name", "轮播图点击");
                            prop.setProperty("type", "" + resultListBean.getType());
                            prop.setProperty("url", "" + resultListBean.getDetailUrl());
                            StatService.trackCustomKVEvent(mContext, "banner_click", prop);
                        } catch (Exception e) {
                        }
                        switchTypeJump(resultListBean);
                    }
                }
            });
        }

    }
}
