/*
 * Runs a prize wheel with eight slots. On start it loads the wheel's awards and the recent draw
 * records from the roulette server. A tap on the go button posts a draw, spins the wheel to the
 * slot whose award id the server returned, and shows a prize dialog when the spin ends. Every
 * request sends the api token without its "Bearer " prefix, activity id 2, the current time and an
 * MD5 sign over the request object's JSON. getLuckInfo fills strs, awardID and photoPaths once;
 * rotation and endAnimation read them later, and a chain of Glide loads fills images.
 */
package com.welnoren.wawaji.views.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.LuckInfoNewRequset;
import com.welnoren.wawaji.respone.LuckInfoNewRsp;
import com.welnoren.wawaji.respone.LuckInfoRequset;
import com.welnoren.wawaji.respone.LuckListResponse;
import com.welnoren.wawaji.respone.StartPanRsp;
import com.welnoren.wawaji.respone.UserInfoRespone;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.adapter.PanGiftListAdapter;
import com.welnoren.wawaji.views.adapter.ShopHomeInfoAdapter;
import com.welnoren.wawaji.views.fragment.PanFailNewDialogFragment;
import com.welnoren.wawaji.views.fragment.PanNewDialogFragment;
import com.welnoren.wawaji.views.widget.AutoPollRecyclerView;
import com.welnoren.wawaji.views.widget.view.LuckPanLayout;
import com.welnoren.wawaji.views.widget.view.OnMultiClickListener;
import com.welnoren.wawaji.views.widget.view.RotatePan;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * Lucky-wheel screen with exactly eight slots. It needs a logged-in user with an API token. The
 * slot index is shared by strs, awardID, photoPaths, images and the wheel's labels.
 */
public class LuckPanNewActivity extends AppCompatActivity implements LuckPanLayout.AnimationEndListener {
    private ShopHomeInfoAdapter shopHomeInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_new);
        requestSize = 0;
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));
        }
        // The lists exist before any request, so rotation's strs.size() check and the response
        // handler never meet null.
        strs = new ArrayList<>();
        awardID = new ArrayList<>();
        photoPaths = new ArrayList<>();
        luckPanLayout = (LuckPanLayout) findViewById(R.id.luckpan_layout);
        luckPanLayout.setAnimationEndListener(this);
        goBtn = (ImageView) findViewById(R.id.go);
        mRule = (TextView) findViewById(R.id.rule_tv);
        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();


        // getLuckInfo, getLuckList and rotation all call getApi_token().replace with no null
        // check, so this guard must pass before any of them runs; on failure the else branch is
        // skipped and nothing is wired.
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getApi_token())) {
            Toast.makeText(LuckPanNewActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            finish();
        } else {


            // rotation itself disables the button until the draw request answers.
            goBtn.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    rotation();

                }
            });
            findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            giftDetailRv = (RecyclerView) findViewById(R.id.gift_detail_rv);
            giftDetailRv.setNestedScrollingEnabled(false);

            adapter = new PanGiftListAdapter(this);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            giftDetailRv.setLayoutManager(manager);
            giftDetailRv.setAdapter(adapter);

            infoRecyclerView = (AutoPollRecyclerView) findViewById(R.id.gift_auto_view);
            LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            infoRecyclerView.setLayoutManager(manager2);
            shopHomeInfoAdapter = new ShopHomeInfoAdapter(this);
            infoRecyclerView.setAdapter(shopHomeInfoAdapter);
            infoRecyclerView.setNestedScrollingEnabled(false);
            // The two requests are independent. The first fills the wheel and the detail list; the
            // second fills the auto-scrolling records list.
            getLuckInfo();
            getLuckList();
        }
    }

    /**
     * 获取抽奖信息
     */
    public void getLuckInfo() {
        LuckInfoNewRequset luckInfoRequset = new LuckInfoNewRequset();
        // The token goes out without its prefix, so "Bearer abc" is sent as "abc".
        luckInfoRequset.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        luckInfoRequset.setActivityId(2L);
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        luckInfoRequset.setUserNo(userInfoBean.getId() + "");
        // The sign covers the JSON of the whole request object, including userNo, which appears in
        // the path rather than the query. The timestamp, token and activity id put into the URL
        // must be the same values that were signed.
        String sign = signUtil.encryptSignWithMD5("YOUR_SIGN_KEY", JSONUtils.toJsonString(luckInfoRequset));
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/roulette/" + userInfoBean.getId() + "/roulette/" + "?apiToken=" + luckInfoRequset.getApiToken()
                + "&activityId=" + luckInfoRequset.getActivityId()
                + "&timestamp=" + luckInfoRequset.getTimestamp()
                + "&sign=" + sign;
        // Nothing happens on failure: strs stays empty, so a later tap on go shows the failure
        // toast instead of drawing.
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LuckInfoNewRsp luckInfoResponse = JSONUtils.jsonString2Bean(response, LuckInfoNewRsp.class);
                    if (mRule != null && luckInfoResponse != null && luckInfoResponse.getResult() != null) {
                        mRule.setText(luckInfoResponse.getResult().getRules());
                        List<LuckInfoNewRsp.ResultBean.AwardEntityListBean> resultBeans = luckInfoResponse.getResult().getAwardEntityList();
                        // Only a list of exactly eight awards is used. With any other size, strs
                        // stays empty, the wheel keeps its labels and rotation refuses to draw.
                        if (resultBeans != null && resultBeans.size() == 8) {
                            List<String> itemStrs = new ArrayList<>();
                            //设置抽奖信息
                            for (LuckInfoNewRsp.ResultBean.AwardEntityListBean resultBean : resultBeans
                                    ) {
                                // All four lists are appended in the server's order, so index i in
                                // strs, awardID, itemStrs and photoPaths describes the same slot.
                                strs.add(resultBean.getName());
                                awardID.add(resultBean.getAwardId());
                                itemStrs.add(resultBean.getItem());
                                photoPaths.add(resultBean.getImage());
                            }
                            // images starts empty here, and only the first load is started;
                            // addImage walks the rest of photoPaths.
                            if (photoPaths != null && photoPaths.size() == 8) {
                                images = new ArrayList<>();
                                addImage(0, photoPaths.get(0));
                            }

                            if (itemStrs != null && itemStrs.size() == 8) {
                                // itemStrs become the wheel's labels, while strs (the names) are
                                // what the prize dialog shows later.
                                luckPanLayout.setStr(itemStrs.toArray(new String[itemStrs.size()]));
                            }
                            // The detail list below the wheel gets the same eight award beans.
                            adapter.setData(resultBeans);
                        }
                    }
                } catch (JSONException e) {

                }
            }
        });
    }

    private List<String> strs;
    private List<Bitmap> images;

    /**
     * Loads the images one at a time, starting the next load only after the previous one is ready.
     * This keeps images in the same order as photoPaths. A null bitmap ends the chain, so images
     * then never reaches eight and the wheel gets no pictures.
     */
    public void addImage(final int position, String path) {


        // No load starts once the activity is finishing, which also stops the chain part-way.
        if (!isFinishing()) {

            //下载预览图片，为了动态显示
            Glide.with(this).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        images.add(resource);
                        // With eight paths, the chain asks for positions 1 through 7 and stops
                        // after the bitmap at position 7 arrives.
                        if (photoPaths != null && position + 1 < photoPaths.size()) {
                            addImage(position + 1, photoPaths.get(position + 1));
                        }
                    }
                    // This check runs on every callback but is true only when the eighth bitmap
                    // has been added. Only then does the wheel receive the whole set at once.
                    if (images != null && images.size() == 8) {
                        RotatePan rotatePan = luckPanLayout.getRotePan();
                        if (rotatePan != null) rotatePan.setImages(images);
                    }
                }
            });
        }
    }

    private LuckPanLayout luckPanLayout;
    private ImageView goBtn;
    private List<String> awardID;
    private PanGiftListAdapter adapter;
    UserInfoBean userInfoBean;
    RecyclerView giftDetailRv;
    private List<String> photoPaths;
    private AutoPollRecyclerView infoRecyclerView;
    private RotatePan rotatePan;
    private int requestSize;
    private TextView mRule;

    /**
     * Fetches the draw records for the user. It is signed the same way, but with LuckInfoRequset,
     * whose activity id is the string "2", so the signed JSON holds a string rather than a number.
     */
    public void getLuckList() {
        LuckInfoRequset luckInfoRequset = new LuckInfoRequset();
        luckInfoRequset.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        luckInfoRequset.setActivityId("2");
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        luckInfoRequset.setUserNo(userInfoBean.getId() + "");
        String sign = signUtil.encryptSignWithMD5("YOUR_SIGN_KEY", JSONUtils.toJsonString(luckInfoRequset));
        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + luckInfoRequset.getUserNo() + "/drawturntable/records?" + "apiToken=" + luckInfoRequset.getApiToken()
                + "&activityId=" + luckInfoRequset.getActivityId()
                + "&timestamp=" + luckInfoRequset.getTimestamp()
                + "&sign=" + sign;
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    LuckListResponse luckListResponse = JSONUtils.jsonString2Bean(response, LuckListResponse.class);
                    // Only result code "0000" updates the list; any other code leaves it as it
                    // was.
                    if (luckListResponse != null && "0000".equals(luckListResponse.getResultCode())) {
                        List<LuckListResponse.ResultBean> resultBeanList = luckListResponse.getResult();
                        if (resultBeanList != null) {
                            // The list is reversed in place before the adapter gets it, so records
                            // sent as [a, b, c] are shown as [c, b, a].
                            Collections.reverse(resultBeanList);
                            shopHomeInfoAdapter.setData(resultBeanList);
                            // Two or fewer records stay still; three or more make the list scroll
                            // by itself.
                            if (resultBeanList != null && resultBeanList.size() <= 2) {
                                infoRecyclerView.stop();
                            } else {
                                infoRecyclerView.start();
                            }
                        }
                    }
                } catch (JSONException e) {

                }

            }
        });
    }

    public void rotation() {
        // Disabled first so that repeated taps cannot send a second draw. Each branch below turns
        // it back on: the error callback, a parsed response, or the toast when the wheel is not
        // loaded.
        goBtn.setEnabled(false);
        // strs holds eight names only after getLuckInfo has succeeded.
        if (strs.size() == 8) {
            LuckInfoNewRequset luckInfoRequset = new LuckInfoNewRequset();
            luckInfoRequset.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
            luckInfoRequset.setActivityId(2L);
            luckInfoRequset.setTimestamp(System.currentTimeMillis());
            luckInfoRequset.setUserNo(userInfoBean.getId() + "");
            String sign = signUtil.encryptSignWithMD5("YOUR_SIGN_KEY", JSONUtils.toJsonString(luckInfoRequset));
            // This is the same path as getLuckInfo's ("/roulette" + "/?" gives "/roulette/?"). It
            // is sent as a POST, which performs the draw instead of reading the settings.
            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/roulette/" + userInfoBean.getId()+ "/roulette" + "/?apiToken=" + luckInfoRequset.getApiToken()
                    + "&activityId=" + luckInfoRequset.getActivityId()
                    + "&timestamp=" + luckInfoRequset.getTimestamp()
                    + "&sign=" + sign;
            HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    goBtn.setEnabled(true);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        StartPanRsp startPanRsp = JSONUtils.jsonString2Bean(response, StartPanRsp.class);
                        // The button is enabled again as soon as a response parses, before the
                        // wheel starts turning.
                        goBtn.setEnabled(true);
                        if ("0000".equals(startPanRsp.getResultCode())) {
                            // Finds the slot whose award id equals the server's. If no id matches,
                            // the wheel does not turn; if two slots share the id, rotate is called
                            // for each. A null response or result ends up in the catch blocks
                            // below.
                            for (int i = 0; i < awardID.size(); i++) {
                                if (awardID.get(i).equals(startPanRsp.getResult().getAwardId())) {
                                    luckPanLayout.rotate(i, 10);
                                }
                            }

                        } else {
                            // Any code other than "0000" shows the failure dialog. show is wrapped
                            // because a fragment transaction after state saving throws
                            // IllegalStateException.
                            PanFailNewDialogFragment panFailDialogFragment = new PanFailNewDialogFragment();
                            if (!isFinishing()) {
                                try {
                                    panFailDialogFragment.show(getSupportFragmentManager(), panFailDialogFragment.getTag());
                                } catch (Exception e) {

                                }
                            }
                        }
                    } catch (JSONException e) {

                    } catch (Exception e) {

                    }
                }
            });
        } else {
            Toast.makeText(LuckPanNewActivity.this, "获取转盘信息失败", Toast.LENGTH_LONG).show();
            goBtn.setEnabled(true);
        }
    }

    /**
     * 游戏结束回调
     *
     * @param position
     */
    @Override
    public void endAnimation(int position) {
        // position must be a valid index into strs; images may hold fewer pictures, then none is shown.
        if (!isFinishing() && strs != null && strs.size() == 8) {
            // Runs when the wheel stops, with the slot index the wheel landed on.
            PanNewDialogFragment panDialogFragment = new PanNewDialogFragment();
            if (!isFinishing()) {
                panDialogFragment.setInfo(strs.get(position), position < images.size() ? images.get(position) : null);
                // commitAllowingStateLoss still adds the dialog after the activity has saved its
                // state, where commit would throw.
                getSupportFragmentManager().beginTransaction().add(panDialogFragment, panDialogFragment.getTag()).commitAllowingStateLoss();
                // Reloads the user's data after each prize so UserInfoManager reflects the result
                // of the draw.
                getUserInfo();
            }
        }
    }

    public void getUserInfo() {
        HttpManager.getHttpRequest(ServerConstant.getUserInfo(), null, new MyStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The new data goes to UserInfoManager only; this activity's userInfoBean
                    // field keeps the object read in onCreate, and its token is what later
                    // requests here use.
                    UserInfoRespone userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRespone.class);
                    //获取到用户信息后直接存储在useinfomanager里面
                    UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getData());
                } catch (JSONException e) {

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
