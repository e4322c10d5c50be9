/*
 * Shows the user's coin tree and drives its actions. onCreate binds the layout and calls
 * getTreeInfo, whose server response leads either to getTreeSeeds when there is no tree or to
 * setTreeInfo, which draws the growth stage, coins, share floors and the harvest and watering
 * countdowns. Taps reach onViewClicked, which gates each action on shared state: the sow label and
 * coinSeedID for buying a seed, pickEnable and waterEnable for harvest and watering, and storage
 * permission for sharing. The buy, water, harvest and share requests are POSTs whose success
 * redraws the screen directly or through another getTreeInfo. Every request strips the "Bearer "
 * prefix from the stored token and treats only result code "0000" as success.
 */
package com.welnoren.wawaji.views.activity;

import android.Manifest;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.BaseResponse;
import com.welnoren.wawaji.respone.TreeInfoRsp;
import com.welnoren.wawaji.respone.TreeSeedsRsp;
import com.welnoren.wawaji.respone.userTreeEntity;
import com.welnoren.wawaji.umeng.UmengSocialManager;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.widget.SnapUpCountDownTimerView;

import java.util.Date;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides the bound views, four private fields carry state between the network callbacks and the
 * click handler: the seed id, the tree id and the two enable flags.
 */
public class TreeActivity extends BaseActivity {
    /**
     * The fields below are filled by ButterKnife.bind in onCreate and are null before it. Each id
     * is required, so a layout that lacks one fails at bind time.
     */
    @Bind(R.id.tree_empty_bg)
    ImageView       treeEmptyBg;
    @Bind(R.id.tree_litter_iv)
    ImageView       treeLitterIv;
    @Bind(R.id.floor_iv1)
    ImageView       floorIv1;
    @Bind(R.id.floor_iv2)
    ImageView       floorIv2;
    @Bind(R.id.floor_iv3)
    ImageView       floorIv3;
    @Bind(R.id.tree_coin_iv1)
    ImageView       treeCoinIv1;
    @Bind(R.id.tree_coin_iv2)
    ImageView       treeCoinIv2;
    @Bind(R.id.tree_coin_iv3)
    ImageView       treeCoinIv3;
    @Bind(R.id.tree_coin_iv4)
    ImageView       treeCoinIv4;
    @Bind(R.id.tree_coin_iv5)
    ImageView       treeCoinIv5;
    @Bind(R.id.tree_coin_iv6)
    ImageView       treeCoinIv6;
    @Bind(R.id.tree_coin_iv7)
    ImageView       treeCoinIv7;
    @Bind(R.id.tree_coin_iv8)
    ImageView       treeCoinIv8;
    @Bind(R.id.coin_all_tv)
    TextView        coinAllTv;
    @Bind(R.id.sow_info_tv)
    TextView        sowInfoTv;
    @Bind(R.id.sow_price_ll)
    LinearLayout    sowPriceLl;
    @Bind(R.id.sow_rl)
    LinearLayout    sowRl;
    @Bind(R.id.gain_info_ll)
    LinearLayout    gainInfoLl;
    @Bind(R.id.tree_pick_title_tv)
    TextView        treePickTitleTv;
    /**
     * Harvest countdown. setTreeInfo loads it from the next-harvest time, and its done listener
     * switches harvesting on.
     */
    @Bind(R.id.RushBuyCountDownTimerView)
    SnapUpCountDownTimerView RushBuyCountDownTimerView;
    @Bind(R.id.tree_pick_time_ll)
    LinearLayout    treePickTimeLl;
    @Bind(R.id.tree_pick_info_tv)
    TextView        treePickInfoTv;
    @Bind(R.id.tree_pick_tv)
    TextView        treePickTv;
    @Bind(R.id.tree_watering_title_tv)
    TextView        treeWateringTitleTv;
    /**
     * Watering countdown, driven the same way from the next-water time.
     */
    @Bind(R.id.watering_timer_view)
    SnapUpCountDownTimerView wateringTimerView;
    @Bind(R.id.tree_watering_time_ll)
    LinearLayout    treeWateringTimeLl;
    @Bind(R.id.tree_watering_info_tv)
    TextView        treeWateringInfoTv;
    @Bind(R.id.tree_watering_tv)
    TextView        treeWateringTv;
    @Bind(R.id.tree_share_title_tv)
    TextView        treeShareTitleTv;
    @Bind(R.id.tree_share_info_tv)
    TextView        treeShareInfoTv;
    @Bind(R.id.tree_share_tv)
    TextView        treeShareTv;
    @Bind(R.id.btn_back)
    TextView        btnBack;
    @Bind(R.id.title_bar_rl)
    RelativeLayout  titleBarRl;
    @Bind(R.id.sow_price_tv)
    TextView        sowPriceTv;
    @Bind(R.id.share_num_tv)
    TextView        shareNumTv;
    /**
     * Set only from the first entry of the seed list in getTreeSeeds. buySeed puts it into the
     * purchase URL; it is 0 until that list has loaded, and a sow tap sends nothing till then.
     */
    private long coinSeedID;
    /**
     * Boxed so that null means no tree yet. It is assigned only in setTreeInfo, and feedWater,
     * pickTree and shareResult send nothing while it is null.
     */
    private Long coinTreeId;
    /**
     * True only once the next harvest time has passed, either when the tree is drawn or when the
     * harvest countdown finishes. onViewClicked calls pickTree only while this is true. The status
     * 2 branch of setTreeInfo and a successful harvest both clear it.
     */
    private boolean pickEnable;
    /**
     * The watering counterpart of pickEnable, set from the next-water time and its countdown.
     * feedWater is reached only while this is true.
     */
    private boolean waterEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree);
        // Must follow setContentView, since the binder looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        setHeadVisibility(View.GONE);
        // On Lollipop and above, the status_bar_ll row is hidden and the title bar gets a top
        // margin equal to the status bar height, which leaves room for the status bar above the
        // title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout linear_bar = (LinearLayout) this.findViewById(R.id.status_bar_ll);
            linear_bar.setVisibility(View.GONE);
            int statusHeight = SystemUtil.getStatusBarHeight(this);
            RelativeLayout mTopBar = (RelativeLayout) this.findViewById(R.id.title_bar_rl);
            SystemUtil.setViewMargin(mTopBar, 0, statusHeight, 0, 0);
        }
        // The back button is also a bound field, but its listener is set here rather than through
        // @OnClick; it just closes the screen.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the load chain. Apart from static layout text, nothing on screen is filled until
        // this response arrives.
        getTreeInfo();
    }

    /**
     * Loads the seed list and restyles the sow button as a buy button that shows the first seed's
     * price. It is called when the user has no tree, or when the tree has status 2. Without a user
     * or token it only shows an error toast.
     */
    private void getTreeSeeds() {
        String url;
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApi_token() != null) {
            url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/listcoinseeds?apiToken="
                    + UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", "") + "&userId=" + UserInfoManager.getInstance().getUserInfoBean().getId();

        } else {
            Toast.makeText(this, "获取信息异常", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    // The response can arrive after the screen has started closing; views are left
                    // untouched then.
                    if (!isFinishing()) {
                        TreeSeedsRsp treeresponse = JSONUtils.jsonString2Bean(response,
                            TreeSeedsRsp.class);
                        if ("0000".equals(treeresponse.getResultCode())) {
                            // Only the first seed in the list is used. Its price is shown with an
                            // "X" prefix, so a coin price of 10 reads "X10".
                            sowPriceTv.setText("X" + treeresponse.getResult().get(0).getCoinPrice());
                            sowPriceLl.setVisibility(View.VISIBLE);
                            sowInfoTv.setText("去播种");
                            sowInfoTv.setTextColor(Color.parseColor("#5DC95C"));
                            sowRl.setBackground(getResources().getDrawable(R.drawable.corners_12_white_bg));
                            // Once this is non-zero, a sow tap that the sown label does not block
                            // calls buySeed with this id.
                            coinSeedID = treeresponse.getResult().get(0).getCoinSeedId();
                        } else {
                            Toast.makeText(TreeActivity.this, treeresponse.getMsg(), Toast.LENGTH_SHORT)
                                .show();
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure gets the same generic toast as a network error.
                    Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Draws one tree response. It records the tree id, the lifetime harvest and today's share
     * count, then either resets to the empty look for status 2 or sets both countdowns, the
     * coin-stage images and the floor images. getTreeInfo and buySeed call it. It never touches
     * the sow button itself; only the status 2 branch requests seeds, and their response restyles
     * that button.
     */
    private void setTreeInfo(TreeInfoRsp treeInfo) {
        // Returns early on a closing screen, so callbacks that arrive late skip all view work.
        if(isFinishing()){
            return;
        }
        // A response without a result leaves every view and field as it was, including coinTreeId.
        if (treeInfo.getResult() == null) {
            return;
        }
        TreeInfoRsp.ResultBean.UserCoinTreeVOBean userCoinTreeVOBean = treeInfo
            .getResult().getUserCoinTreeVO();
        // Set on every call that gets past the null check, including status 2. After that, the
        // water, harvest and share requests have an id to send.
        coinTreeId = treeInfo.getResult().getUserCoinTreeVO().getUserCoinTreeId();
        coinAllTv.setText("共累计收获欧币："+treeInfo.getResult().getTotalHarvestCoins());
        // The daily share limit of 3 is fixed in the label text, so two shares today read "2 / 3".
        shareNumTv.setText("（今日分享 " + userCoinTreeVOBean.getShareTimes() + " / " + 3 + "次）");
        // Status 2 is drawn exactly like having no tree: seeds are requested again, harvest and
        // watering are disabled with their countdowns hidden and unable to enable them, and every
        // tree, coin and floor image is cleared. coinTreeId keeps the value just read.
        if (userCoinTreeVOBean.getStatus() == 2) {
            getTreeSeeds();
            treePickTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
            treePickTimeLl.setVisibility(View.GONE);
            pickEnable = false;
            treeWateringTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
            treeWateringTimeLl.setVisibility(View.GONE);
            waterEnable = false;
            RushBuyCountDownTimerView.setTimeDoneListener(null);
            wateringTimerView.setTimeDoneListener(null);
            treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
            treeLitterIv.setVisibility(View.GONE);
            treeCoinIv1.setVisibility(View.GONE);
            treeCoinIv2.setVisibility(View.GONE);
            treeCoinIv3.setVisibility(View.GONE);
            treeCoinIv4.setVisibility(View.GONE);
            treeCoinIv5.setVisibility(View.GONE);
            treeCoinIv6.setVisibility(View.GONE);
            treeCoinIv7.setVisibility(View.GONE);
            treeCoinIv8.setVisibility(View.GONE);
            floorIv1.setVisibility(View.GONE);
            floorIv2.setVisibility(View.GONE);
            floorIv3.setVisibility(View.GONE);
            return;
        }
        // A time that has already passed yields 0:00:00 and enables harvesting at once. Any
        // remaining time is loaded into the countdown, and its done listener enables harvesting
        // later.
        userTreeEntity pickTime = time(userCoinTreeVOBean.getNextHarvestTime());
        if (pickTime.getHours() == 0 && pickTime.getMinutes() == 0 && pickTime.getSeconds() == 0) {
            treePickTv.setBackgroundResource(R.drawable.corners_12_5dc95c_bg);
            treePickTimeLl.setVisibility(View.GONE);
            pickEnable = true;
        } else {
            pickEnable = false;
            treePickTimeLl.setVisibility(View.VISIBLE);
            treePickTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
            RushBuyCountDownTimerView.setTime(pickTime.getHours(), pickTime.getMinutes(),
                pickTime.getSeconds());
            RushBuyCountDownTimerView.start();
            // The listener checks isFinishing because it may fire after the user has left the
            // screen.
            RushBuyCountDownTimerView.setTimeDoneListener(new SnapUpCountDownTimerView.timeDoneListener() {
                @Override
                public void done() {
                    if (!isFinishing()) {
                        treePickTv.setBackgroundResource(R.drawable.corners_12_5dc95c_bg);
                        treePickTimeLl.setVisibility(View.GONE);
                        pickEnable = true;
                    }
                }
            });

        }
        // Same scheme as harvesting, applied to the watering button, its countdown and
        // waterEnable.
        userTreeEntity waterTime = time(userCoinTreeVOBean.getNextWaterTime());
        if (waterTime.getHours() == 0 && waterTime.getMinutes() == 0 && waterTime.getSeconds() == 0) {
            treeWateringTv.setBackgroundResource(R.drawable.corners_12_5dc95c_bg);
            treeWateringTimeLl.setVisibility(View.GONE);
            waterEnable = true;
        } else {
            waterEnable = false;
            treeWateringTimeLl.setVisibility(View.VISIBLE);
            treeWateringTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
            wateringTimerView.setTime(waterTime.getHours(), waterTime.getMinutes(),
                waterTime.getSeconds());
            wateringTimerView.start();
            wateringTimerView.setTimeDoneListener(new SnapUpCountDownTimerView.timeDoneListener() {
                @Override
                public void done() {
                    if (!isFinishing()) {
                        treeWateringTv.setBackgroundResource(R.drawable.corners_12_5dc95c_bg);
                        treeWateringTimeLl.setVisibility(View.GONE);
                        waterEnable = true;
                    }
                }
            });
        }
        // Coins still on the tree decide which growth stage is shown
        int treeCoins = userCoinTreeVOBean.getGrowCoins() - userCoinTreeVOBean.getShareTimes();
        // For example, growCoins 6 with shareTimes 2 gives 4: the big tree with coin images 1 to
        // 4. A value of 1 shows the shoot, 2 the sapling, 3 the big tree with no coins, and each
        // value from 4 to 8 shows that many coins.
        switch (treeCoins) {
            case 1:
                treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                treeLitterIv.setVisibility(View.VISIBLE);
                treeLitterIv.setImageResource(R.mipmap.tree_shoot);
                treeCoinIv1.setVisibility(View.GONE);
                treeCoinIv2.setVisibility(View.GONE);
                treeCoinIv3.setVisibility(View.GONE);
                treeCoinIv4.setVisibility(View.GONE);
                treeCoinIv5.setVisibility(View.GONE);
                treeCoinIv6.setVisibility(View.GONE);
                treeCoinIv7.setVisibility(View.GONE);
                treeCoinIv8.setVisibility(View.GONE);
                break;
            case 2:
                treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                treeLitterIv.setVisibility(View.VISIBLE);
                treeLitterIv.setImageResource(R.mipmap.tree_sapling);
                treeCoinIv1.setVisibility(View.GONE);
                treeCoinIv2.setVisibility(View.GONE);
                treeCoinIv3.setVisibility(View.GONE);
                treeCoinIv4.setVisibility(View.GONE);
                treeCoinIv5.setVisibility(View.GONE);
                treeCoinIv6.setVisibility(View.GONE);
                treeCoinIv7.setVisibility(View.GONE);
                treeCoinIv8.setVisibility(View.GONE);
                break;
            case 3:
                treeEmptyBg.setImageResource(R.mipmap.tree_big);
                treeLitterIv.setVisibility(View.GONE);
                treeCoinIv1.setVisibility(View.GONE);
                treeCoinIv2.setVisibility(View.GONE);
                treeCoinIv3.setVisibility(View.GONE);
                treeCoinIv4.setVisibility(View.GONE);
                treeCoinIv5.setVisibility(View.GONE);
                treeCoinIv6.setVisibility(View.GONE);
                treeCoinIv7.setVisibility(View.GONE);
                treeCoinIv8.setVisibility(View.GONE);
                break;
            case 4:
                treeEmptyBg.setImageResource(R.mipmap.tree_big);
                treeLitterIv.setVisibility(View.GONE);
                treeCoinIv1.setVisibility(View.VISIBLE);
                treeCoinIv2.setVisibility(View.VISIBLE);
                treeCoinIv3.setVisibility(View.VISIBLE);
                treeCoinIv4.setVisibility(View.VISIBLE);
                treeCoinIv5.setVisibility(View.GONE);
                treeCoinIv6.setVisibility(View.GONE);
                treeCoinIv7.setVisibility(View.GONE);
                treeCoinIv8.setVisibility(View.GONE);
                break;
            case 5:
                treeEmptyBg.setImageResource(R.mipmap.tree_big);
                treeLitterIv.setVisibility(View.GONE);
                treeCoinIv1.setVisibility(View.VISIBLE);
                treeCoinIv2.setVisibility(View.VISIBLE);
                treeCoinIv3.setVisibility(View.VISIBLE);
                treeCoinIv4.setVisibility(View.VISIBLE);
                treeCoinIv5.setVisibility(View.VISIBLE);
                treeCoinIv6.setVisibility(View.GONE);
                treeCoinIv7.setVisibility(View.GONE);
                treeCoinIv8.setVisibility(View.GONE);
                break;
            case 6:
                treeEmptyBg.setImageResource(R.mipmap.tree_big);
                treeLitterIv.setVisibility(View.GONE);
                treeCoinIv1.setVisibility(View.VISIBLE);
                treeCoinIv2.setVisibility(View.VISIBLE);
                treeCoinIv3.setVisibility(View.VISIBLE);
                treeCoinIv4.setVisibility(View.VISIBLE);
                treeCoinIv5.setVisibility(View.VISIBLE);
                treeCoinIv6.setVisibility(View.VISIBLE);
                treeCoinIv7.setVisibility(View.GONE);
                treeCoinIv8.setVisibility(View.GONE);
                break;
            case 7:
                treeEmptyBg.setImageResource(R.mipmap.tree_big);
                treeLitterIv.setVisibility(View.GONE);
                treeCoinIv1.setVisibility(View.VISIBLE);
                treeCoinIv2.setVisibility(View.VISIBLE);
                treeCoinIv3.setVisibility(View.VISIBLE);
                treeCoinIv4.setVisibility(View.VISIBLE);
                treeCoinIv5.setVisibility(View.VISIBLE);
                treeCoinIv6.setVisibility(View.VISIBLE);
                treeCoinIv7.setVisibility(View.VISIBLE);
                treeCoinIv8.setVisibility(View.GONE);
                break;
            case 8:
                treeEmptyBg.setImageResource(R.mipmap.tree_big);
                treeLitterIv.setVisibility(View.GONE);
                treeCoinIv1.setVisibility(View.VISIBLE);
                treeCoinIv2.setVisibility(View.VISIBLE);
                treeCoinIv3.setVisibility(View.VISIBLE);
                treeCoinIv4.setVisibility(View.VISIBLE);
                treeCoinIv5.setVisibility(View.VISIBLE);
                treeCoinIv6.setVisibility(View.VISIBLE);
                treeCoinIv7.setVisibility(View.VISIBLE);
                treeCoinIv8.setVisibility(View.VISIBLE);
                break;
            default:
                if (treeCoins > 8) {
                    // Any count above eight still shows only the eight coin images there are.
                    treeEmptyBg.setImageResource(R.mipmap.tree_big);
                    treeLitterIv.setVisibility(View.GONE);
                    treeCoinIv1.setVisibility(View.VISIBLE);
                    treeCoinIv2.setVisibility(View.VISIBLE);
                    treeCoinIv3.setVisibility(View.VISIBLE);
                    treeCoinIv4.setVisibility(View.VISIBLE);
                    treeCoinIv5.setVisibility(View.VISIBLE);
                    treeCoinIv6.setVisibility(View.VISIBLE);
                    treeCoinIv7.setVisibility(View.VISIBLE);
                    treeCoinIv8.setVisibility(View.VISIBLE);
                } else {
                    // A count of zero or less shows bare ground, with the shoot and every coin
                    // hidden.
                    treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                    treeLitterIv.setVisibility(View.GONE);
                    treeCoinIv1.setVisibility(View.GONE);
                    treeCoinIv2.setVisibility(View.GONE);
                    treeCoinIv3.setVisibility(View.GONE);
                    treeCoinIv4.setVisibility(View.GONE);
                    treeCoinIv5.setVisibility(View.GONE);
                    treeCoinIv6.setVisibility(View.GONE);
                    treeCoinIv7.setVisibility(View.GONE);
                    treeCoinIv8.setVisibility(View.GONE);
                }
                break;
        }

        // Each share today shows one floor image, up to three. A count of three or more shows all
        // of them; zero or a negative count hides all three.
        switch (userCoinTreeVOBean.getShareTimes()) {
            case 1:
                floorIv1.setVisibility(View.VISIBLE);
                floorIv2.setVisibility(View.GONE);
                floorIv3.setVisibility(View.GONE);
                break;
            case 2:
                floorIv1.setVisibility(View.VISIBLE);
                floorIv2.setVisibility(View.VISIBLE);
                floorIv3.setVisibility(View.GONE);
                break;
            case 3:
                floorIv1.setVisibility(View.VISIBLE);
                floorIv2.setVisibility(View.VISIBLE);
                floorIv3.setVisibility(View.VISIBLE);
                break;
            default:
                if (userCoinTreeVOBean.getShareTimes() > 3) {
                    floorIv1.setVisibility(View.VISIBLE);
                    floorIv2.setVisibility(View.VISIBLE);
                    floorIv3.setVisibility(View.VISIBLE);
                } else {
                    floorIv1.setVisibility(View.GONE);
                    floorIv2.setVisibility(View.GONE);
                    floorIv3.setVisibility(View.GONE);
                }
                break;
        }
    }

    // Splits the time left until nextTime into hours, minutes and seconds (all zero once passed)
    private userTreeEntity time(Long nextTime) {
        // now is read once, so all three subtractions below use the same instant and cannot
        // disagree.
        Date now = new Date();
        userTreeEntity entity = new userTreeEntity();
        // The test is strict: when now equals nextTime the else branch runs and also produces 0,
        // 0, 0.
        if (now.getTime() > nextTime) {
            entity.setHours(0);
            entity.setMinutes(0);
            entity.setSeconds(0);
        } else {
            // Worked example with 3,725,000 ms left: hours = 1, minutes = (3,725,000 - 3,600,000)
            // / 60,000 = 2, seconds = (125,000 - 120,000) / 1000 = 5. Leftover milliseconds are
            // dropped, so less than one second left also reads 0:00:00 and setTreeInfo treats it
            // as ready.
            Long hours = (nextTime - now.getTime()) / (60 * 60 * 1000);
            Long minutes = ((nextTime - now.getTime()) - hours * 60 * 60 * 1000) / (60 * 1000);
            Long seconds = ((nextTime - now.getTime()) - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
            // Hours are not split into days, so 30 hours left is passed to the countdown as 30.
            entity.setHours(hours.intValue());
            entity.setMinutes(minutes.intValue());
            entity.setSeconds(seconds.intValue());
        }
        return entity;
    }

    /**
     * Fetches the user's tree. It is the one refresh path: onCreate calls it, and so do feedWater,
     * pickTree and shareResult after their requests succeed.
     */
    private void getTreeInfo() {
        String url;
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApi_token() != null) {
            url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/usercointree/" + UserInfoManager.getInstance().getUserInfoBean().getId() + "?apiToken="
                    + UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", "");
        } else {
            // With no user or token this returns without a toast, and the screen stays unfilled.
            return;
        }
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(final String response, int id) {
                try {
                    if (!isFinishing()) {
                        TreeInfoRsp treeresponse = JSONUtils.jsonString2Bean(response, TreeInfoRsp.class);
                        if ("0000".equals(treeresponse.getResultCode())) {
                            // No tree yet: only the lifetime total is shown, and the seed list is
                            // requested so the user can sow.
                            if (treeresponse.getResult().getUserCoinTreeVO() == null) {
                                coinAllTv.setText("共累计收获欧币："+treeresponse.getResult().getTotalHarvestCoins());
                                getTreeSeeds();
                            } else {
                                // setTreeInfo runs first, then the sow button is styled as already
                                // sown. For a status 2 tree, the seed request made inside
                                // setTreeInfo restyles it as a buy button when its response
                                // succeeds.
                                setTreeInfo(treeresponse);
                                sowPriceLl.setVisibility(View.GONE);
                                sowInfoTv.setText("已播种");
                                sowInfoTv.setTextColor(Color.WHITE);
                                sowRl.setBackground(getResources().getDrawable(R.drawable.corners_12_white_tran_bg));
                            }
                        }else {
                            Toast.makeText(TreeActivity.this, treeresponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends one watering for the current tree. On success it reloads the tree, so the watering
     * countdown restarts from the server's new next-water time.
     */
    private void feedWater() {
        String url;
        // Checked before the user, so the no-tree toast wins over any login problem.
        if (coinTreeId == null) {
            Toast.makeText(this, "您还没有种树哦", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApi_token() != null) {
            url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/feedwater?apiToken="
                    + UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", "") + "&userCoinTreeId=" + coinTreeId + "&userId=" + userInfoBean.getId();
        } else {
            // Missing user or token: returns without a toast, unlike buySeed and pickTree.
            return;
        }
        HttpManager.postHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!isFinishing()) {
                        TreeInfoRsp treeresponse = JSONUtils.jsonString2Bean(response, TreeInfoRsp.class);
                        // A null parse result is dropped without any message.
                        if (treeresponse != null) {
                            if ("0000".equals(treeresponse.getResultCode())) {
                                getTreeInfo();
                            } else {
                                Toast.makeText(TreeActivity.this, treeresponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Single handler for the four views the binder wires with debouncing listeners; it branches on
     * the tapped view's id.
     */
    @OnClick({ R.id.sow_rl, R.id.tree_pick_tv, R.id.tree_watering_tv, R.id.tree_share_tv })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sow_rl:
                // Whether the user has sown is read from the label text that getTreeInfo and
                // buySeed set. Otherwise a tap does nothing until getTreeSeeds has stored a
                // non-zero seed id.
                if ("已播种".equals(sowInfoTv.getText())) {
                    Toast.makeText(this, "您已播种,浇水可以缩短收获时间噢！", Toast.LENGTH_SHORT).show();
                    return;
                } else if (coinSeedID != 0) {
                    buySeed();
                }
                break;
            case R.id.tree_pick_tv:
                // While the harvest countdown is still running or was never started, the flag is
                // false and only the toast appears.
                if (pickEnable) {
                    pickTree();
                } else {
                    Toast.makeText(this, "欧币还没有成熟，过一会再来摘取吧", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tree_watering_tv:
                if (waterEnable) {
                    feedWater();
                } else {
                    Toast.makeText(this, "您已经浇过水啦，过一会再来浇吧", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tree_share_tv:
                // Sharing is offered only with storage permission. Without it, this tap requests
                // the permission with request code 0 and shares nothing.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UmengSocialManager.openShareNoWx("摇钱树，获好礼", "每天丰收，大量金币，快邀请你的小伙伴一起来吧！", "", "http://share.example/h5/tree_share?appId=YOUR_APP_ID", this, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // A completed share reports result 1, an error or a cancel reports 2,
                            // and the start of a share reports nothing.
                            shareResult(1);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            shareResult(2);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            shareResult(2);
                        }
                    });
                } else {
                    EasyPermissions.requestPermissions(TreeActivity.this, "欧皇抓娃娃需要申请存储权限", 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    /**
     * Buys the seed with id coinSeedID. On success it switches the sow button to its sown look and
     * draws the tree from the purchase response itself, without calling getTreeInfo again.
     */
    private void buySeed() {
        String url;
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApi_token() != null) {
            url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/coinseed/" + coinSeedID + "?apiToken="
                    + UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", "") + "&userId=" + UserInfoManager.getInstance().getUserInfoBean().getId();
        } else {
            Toast.makeText(this, "获取信息异常", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpManager.postHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    TreeInfoRsp treeresponse = JSONUtils.jsonString2Bean(response, TreeInfoRsp.class);
                    if (!isFinishing()) {
                        // The purchase response is parsed as a TreeInfoRsp, so setTreeInfo below
                        // can read the new tree's id, timers and coin counts from it.
                        if ("0000".equals(treeresponse.getResultCode())) {
                            sowPriceLl.setVisibility(View.GONE);
                            sowInfoTv.setText("已播种");
                            sowInfoTv.setTextColor(Color.WHITE);
                            sowRl.setBackground(getResources().getDrawable(R.drawable.corners_12_white_tran_bg));
                            setTreeInfo(treeresponse);
                        } else {
                            Toast.makeText(TreeActivity.this, treeresponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Harvests the current tree. On success the screen is reset to empty and both actions are
     * disabled, then getTreeInfo redraws it from the server; the old coins do not stay visible
     * while that request is pending.
     */
    private void pickTree() {
        String url;
        if (coinTreeId == null) {
            Toast.makeText(this, "您还没有种树哦", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApi_token() != null) {
            url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/harvestcoin?apiToken="
                    + UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", "") + "&userId="
                    + UserInfoManager.getInstance().getUserInfoBean().getId() + "&userCoinTreeId=" + coinTreeId;
        } else {
            Toast.makeText(this, "获取信息异常", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpManager.postHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    TreeInfoRsp treeresponse = JSONUtils.jsonString2Bean(response, TreeInfoRsp.class);
                    if (treeresponse != null) {
                        if ("0000".equals(treeresponse.getResultCode())) {
                            // Matches the reset in the status 2 branch of setTreeInfo, except that
                            // the countdown listeners are not cleared and no seed list is
                            // requested.
                            treePickTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                            treePickTimeLl.setVisibility(View.GONE);
                            pickEnable = false;
                            treeWateringTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                            treeWateringTimeLl.setVisibility(View.GONE);
                            waterEnable = false;
                            treeEmptyBg.setImageResource(R.mipmap.tree_empty_bg);
                            treeLitterIv.setVisibility(View.GONE);
                            treeCoinIv1.setVisibility(View.GONE);
                            treeCoinIv2.setVisibility(View.GONE);
                            treeCoinIv3.setVisibility(View.GONE);
                            treeCoinIv4.setVisibility(View.GONE);
                            treeCoinIv5.setVisibility(View.GONE);
                            treeCoinIv6.setVisibility(View.GONE);
                            treeCoinIv7.setVisibility(View.GONE);
                            treeCoinIv8.setVisibility(View.GONE);
                            floorIv1.setVisibility(View.GONE);
                            floorIv2.setVisibility(View.GONE);
                            floorIv3.setVisibility(View.GONE);
                            getTreeInfo();
                        } else {
                            Toast.makeText(TreeActivity.this, treeresponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TreeActivity.this, "获取信息异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports a share outcome for the current tree. type is fixed at 1, and result is 1 for
     * success or 2 for error or cancel. On success it reloads the tree, so the share count and
     * floor images update.
     */
    private void shareResult(int result) {
        String url;
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getApi_token() != null) {
            // The tree check sits inside the user check, so with no user the generic error toast
            // wins over the no-tree toast.
            if (coinTreeId == null) {
                Toast.makeText(this, "您还没有种树哦", Toast.LENGTH_SHORT).show();
                return;
            }
            url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/tree/sharecallback?apiToken="
                    + UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", "") + "&userId="
                    + UserInfoManager.getInstance().getUserInfoBean().getId() + "&type=1&result=" + result
                    + "&userCoinTreeId=" + coinTreeId;
        } else {
            Toast.makeText(this, "获取信息异常", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpManager.postHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseResponse shareResponse = JSONUtils.jsonString2Bean(response, BaseResponse.class);
                    if (shareResponse != null) {
                        if ("0000".equals(shareResponse.getResultCode())) {
                            getTreeInfo();
                        } else {
                            // A non-success code, a parse error and a network error all show the
                            // same share-failed toast.
                            Toast.makeText(TreeActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(TreeActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TreeActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
