/*
 * Runs an eight-segment prize wheel for the signed-in user. It fills the wheel with prize names
 * and images from a signed HTTP request and shows a text strip of past winners. onCreate checks
 * the cached user and then starts the prize request and the records request side by side. Pressing
 * the go button starts a two-step draw: rotation fetches a request token, then startGame asks for
 * the result and spins the wheel to the returned prize. When the spin ends, endAnimation shows the
 * prize dialog and reloads the user info. The shared lists strs, photoPaths and images must each
 * hold exactly eight entries before the wheel receives them or a draw may start.
 */
package com.welnoren.wawaji.views.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
import com.welnoren.wawaji.respone.BaseResultResponse;
import com.welnoren.wawaji.respone.LuckInfoRequset;
import com.welnoren.wawaji.respone.LuckInfoResponse;
import com.welnoren.wawaji.respone.LuckListResponse;
import com.welnoren.wawaji.respone.RequsetTokenReq;
import com.welnoren.wawaji.respone.ResultResponse;
import com.welnoren.wawaji.respone.UserInfoRespone;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SDHandlerUtil;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.fragment.PanDialogFragment;
import com.welnoren.wawaji.views.fragment.PanFailDialogFragment;
import com.welnoren.wawaji.views.widget.view.LuckPanLayout;
import com.welnoren.wawaji.views.widget.view.OnMultiClickListener;
import com.welnoren.wawaji.views.widget.view.RotatePan;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class LuckPanActivity extends AppCompatActivity implements LuckPanLayout.AnimationEndListener{
    private LuckPanLayout luckPanLayout;
    private ImageView goBtn;
    private ImageView yunIv;
    // 存放奖项名字
    private List<String> strs;
    private TextView mRule;

    /**
     * Image URLs in the same order as strs, filled only by a successful getLuckInfo response.
     */
    private List<String> photoPaths;
    /**
     * Cached user read once in onCreate; its api token and id are put into every signed request,
     * so it must be non-null before any request method runs.
     */
    UserInfoBean userInfoBean;
    TextView mResultTv;
    /**
     * Retry counter shared by every failure path of getLuckInfo (network error, wrong prize count,
     * bad JSON). Only getLuckInfo increments it, so the prize request is retried at most ten times
     * over the activity's life.
     */
    private int requestSize;
    private RotatePan rotatePan;
    /**
     * Decoded prize bitmaps, appended one at a time by addImage in photoPaths order and passed to
     * the wheel once there are eight.
     */
    private List<Bitmap> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck);

        // The retry budget starts at zero for each new activity instance.
        requestSize = 0;

        // Window.setStatusBarColor only exists from API 21, so older devices keep the default
        // status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));
        }
        strs = new ArrayList<>();
        photoPaths = new ArrayList<>();
        luckPanLayout = (LuckPanLayout) findViewById(R.id.luckpan_layout);
        luckPanLayout.setAnimationEndListener(this);
        goBtn = (ImageView) findViewById(R.id.go);
        yunIv = (ImageView) findViewById(R.id.yun);
        mRule = (TextView) findViewById(R.id.rule_tv);
        mResultTv = (TextView) findViewById(R.id.hit_user_tv);


        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();

        // Every request method below reads the token and id from userInfoBean. Returning here
        // means no listeners are attached and no request is sent without a usable token.
        if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getApi_token())) {
            Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        goBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                // rotation disables the go button itself, so a second press is ignored until the
                // current draw finishes or fails.
                rotation();
            }
        });

        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The two requests are independent; the records strip can appear before or after the wheel
        // is filled.
        getLuckInfo();
        getLuckList();

    }

    // 获取奖品信息
    public void getLuckInfo() {
        LuckInfoRequset luckInfoRequset = new LuckInfoRequset();
        // The stored token carries a "Bearer " prefix; only the bare token goes into the query
        // string and into the signed JSON.
        luckInfoRequset.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        luckInfoRequset.setActivityId("1");
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        luckInfoRequset.setUserNo(userInfoBean.getId() + "");
        // The signature is an MD5-based sign over the JSON form of the request object. The query
        // string then repeats the same fields, so the URL and the signed JSON must be kept in step
        // when fields change.
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(luckInfoRequset));
        String signUrl = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + luckInfoRequset.getUserNo() + "/drawturntable/?apiToken=" + luckInfoRequset.getApiToken() + "&activityId=" +  luckInfoRequset.getActivityId() + "&timestamp=" + luckInfoRequset.getTimestamp() + "&sign=" + sign;
        HttpManager.getHttpRequest(signUrl, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure retries the whole request, including a fresh timestamp and
                // sign, until the shared counter reaches ten.
                if(requestSize < 10) {
                    getLuckInfo();
                    requestSize ++;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LuckInfoResponse luckInfoResponse = JSONUtils.jsonString2Bean(response, LuckInfoResponse.class);
                    List<LuckInfoResponse.ResultBean> resultBeans = luckInfoResponse.getResult();
                    // Only a list of exactly eight prizes is accepted, matching the wheel's eight
                    // segments; any other size or a null list is treated like a failure and
                    // retried. Since a successful response is never retried, names and paths are
                    // appended only once.
                    if(resultBeans != null && resultBeans.size() == 8) {
                        for(LuckInfoResponse.ResultBean resultBean : resultBeans) {
                            strs.add(resultBean.getName());
                            photoPaths.add(resultBean.getImage());
                        }

                        if(photoPaths != null && photoPaths.size() == 8) {
                            images = new ArrayList<>();
                            // Starts the image chain at index 0. Each load begins only after the
                            // previous one arrives, which keeps images in the same order as the
                            // names.
                            addImage(0, photoPaths.get(0));
                        }

                        if(strs != null && strs.size() == 8) {
                            luckPanLayout.setStr(strs.toArray(new String[strs.size()]));
                        }
                    } else {
                        if(requestSize < 10) {
                            getLuckInfo();
                            requestSize ++;
                        }
                    }

                } catch (JSONException e) {
                    if(requestSize < 10) {
                        getLuckInfo();
                        requestSize ++;
                    }
                }
            }
        });

    }

    /**
     * Loads one prize image through Glide as a Bitmap. When it arrives, the bitmap is appended and
     * the load for position + 1 starts; for example, position 7 stops the chain because 8 is not
     * below 8. If a resource comes back null, or the load never reaches onResourceReady, the chain
     * stops short of eight and the wheel is never given images. Nothing is loaded once the
     * activity is finishing.
     */
    public void addImage(final int position, final String url) {
        if(!isFinishing()) {
            Glide.with(LuckPanActivity.this).load(url).asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                images.add(resource);
                                if (photoPaths != null && position + 1 < photoPaths.size()) {
                                    addImage(position + 1, photoPaths.get(position + 1));
                                }
                            }
                            // The wheel is only handed the list once all eight bitmaps are
                            // present, so it never draws a partial set.
                            if (images != null && images.size() == 8) {
                                RotatePan rotatePan = luckPanLayout.getRotePan();
                                if (rotatePan != null) {
                                    rotatePan.setImages(images);
                                }
                            }
                        }

                    });
        }
    }

    // 获取中奖记录
    public void getLuckList() {
        LuckInfoRequset luckInfoRequset = new LuckInfoRequset();
        luckInfoRequset.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        luckInfoRequset.setActivityId("1");
        luckInfoRequset.setTimestamp(System.currentTimeMillis());
        luckInfoRequset.setUserNo(userInfoBean.getId() + "");
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(luckInfoRequset));
        // This is the same signed query as getLuckInfo, sent to the records path of the draw
        // endpoint.
        String signUrl = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + luckInfoRequset.getUserNo() + "/drawturntable/records"+ "?apiToken=" + luckInfoRequset.getApiToken() + "&activityId=" +  luckInfoRequset.getActivityId() + "&timestamp=" + luckInfoRequset.getTimestamp() + "&sign=" + sign;
        HttpManager.getHttpRequest(signUrl, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    final LuckListResponse luckListResponse = JSONUtils.jsonString2Bean(response, LuckListResponse.class);
                    // "0000" is the success code checked by every draw-related response here; any
                    // other code leaves the winners text unchanged.
                    if("0000".equals(luckListResponse.getResultCode())) {
                        // The string is built off the main thread, and only the final setText is
                        // posted back to the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                StringBuffer result = new StringBuffer();
                                List<LuckListResponse.ResultBean> resultBeanList = luckListResponse.getResult();
                                if (resultBeanList != null) {
                                    // Reverses the server's list in place before formatting, so
                                    // entries appear in the opposite order to the one received.
                                    Collections.reverse(resultBeanList);
                                    for (int i = 0; i < resultBeanList.size(); i++) {
                                        LuckListResponse.ResultBean resultBean = resultBeanList.get(i);
                                        // Each entry reads as: user name, the prize name in
                                        // Chinese quotes, then the last-updated value, separated
                                        // by runs of spaces.
                                        result = result.append(resultBean.getUserName()).append("获得奖品“")
                                                .append(resultBean.getAwardName()).append("”    ")
                                                .append(resultBean.getLastUpdated()).append("    ");
                                        // The check runs after appending, so the entry that
                                        // crosses 2000 characters is kept and the text can exceed
                                        // 2000 by up to one entry.
                                        if (result.toString().length() > 2000) {
                                            break;
                                        }
                                    }
                                    final String finalResult = result.toString();
                                    SDHandlerUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mResultTv.setText(finalResult);
                                        }
                                    });

                                }
                            }
                        }).start();
                    }
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * First step of a draw. It requires the eight prize names to be loaded, then requests a
     * one-time request token with msCode "android" and passes it to startGame. The go button stays
     * disabled until an error, a rejection, or startGame's response re-enables it.
     */
    public void rotation() {
        goBtn.setEnabled(false);

        if(strs.size() == 8) {
            final RequsetTokenReq requsetTokenReq = new RequsetTokenReq();
            requsetTokenReq.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
            requsetTokenReq.setMsCode("android");
            requsetTokenReq.setTimestamp(System.currentTimeMillis());
            requsetTokenReq.setUserNo(userInfoBean.getId() + "");
            String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(requsetTokenReq));
            String signUrl = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/auth/" + requsetTokenReq.getUserNo() + "/requesttoken/?apiToken=" + requsetTokenReq.getApiToken() + "&msCode=" + requsetTokenReq.getMsCode() + "&timestamp=" + requsetTokenReq.getTimestamp() + "&sign=" + sign;
            HttpManager.getHttpRequest(signUrl, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    goBtn.setEnabled(true);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseResultResponse baseResultResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                        // Only a success code moves on to the draw. Any other code is shown to the
                        // user as the failure dialog.
                        if("0000".equals(baseResultResponse.getResultCode())) {
                            startGame(baseResultResponse.getResult());
                        } else {
                            goBtn.setEnabled(true);
                            PanFailDialogFragment panFailDialogFragment = new PanFailDialogFragment();
                            if(!isFinishing()) {
                                try {
                                    // Exceptions thrown by show are swallowed, so a dialog that
                                    // cannot be attached is simply not shown.
                                    panFailDialogFragment.show(getSupportFragmentManager(), panFailDialogFragment.getTag());
                                } catch (Exception e) {

                                }
                            }
                        }
                    } catch (JSONException e) {
                        goBtn.setEnabled(true);
                    }
                }
            });
        } else {
            Toast.makeText(this, "获取转盘信息失败", Toast.LENGTH_LONG).show();
            goBtn.setEnabled(true);
        }
    }

    /**
     * Second step of a draw. It sends the request token together with the activity id and a new
     * sign, and turns the returned prize into a wheel rotation.
     */
    private void startGame(final String requestToken) {
        final RequsetTokenReq requsetTokenReq = new RequsetTokenReq();
        requsetTokenReq.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
        requsetTokenReq.setTimestamp(System.currentTimeMillis());
        requsetTokenReq.setUserNo(userInfoBean.getId() + "");
        requsetTokenReq.setActivityId("1");
        requsetTokenReq.setRequestToken(requestToken);
        String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(requsetTokenReq));
        String signUrl = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + requsetTokenReq.getUserNo() + "/drawturntable/result?apiToken=" + requsetTokenReq.getApiToken() + "&timestamp=" + requsetTokenReq.getTimestamp() + "&requestToken=" + requestToken + "&activityId=" + requsetTokenReq.getActivityId() + "&sign=" + sign;
        HttpManager.getHttpRequest(signUrl, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                goBtn.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The button is re-enabled before parsing, so a JSON error below still leaves
                    // it usable.
                    goBtn.setEnabled(true);
                    ResultResponse resultResponse = JSONUtils.jsonString2Bean(response, ResultResponse.class);
                    if("0000".equals(resultResponse.getResultCode())) {
                        if(resultResponse.getResult() != null) {
                            // The server's prize id is 1-based while rotate takes a 0-based
                            // segment index: id 3 spins to segment 2. The value 100 is passed
                            // through unchanged.
                            luckPanLayout.rotate(resultResponse.getResult().getId() - 1, 100);
                        } else {
                            PanFailDialogFragment panFailDialogFragment = new PanFailDialogFragment();
                            // commitAllowingStateLoss lets the dialog be added even after the
                            // activity state was saved, at the cost of the dialog not being
                            // restored later. A null result is treated like a failed draw.
                            getSupportFragmentManager().beginTransaction().add(panFailDialogFragment, "assdad").commitAllowingStateLoss();
                        }
                    } else {
                        PanFailDialogFragment panFailDialogFragment = new PanFailDialogFragment();
                        getSupportFragmentManager().beginTransaction().add(panFailDialogFragment, "assdad").commitAllowingStateLoss();
                    }
                } catch (JSONException e) {

                }
            }
        });



    }

    @Override
    public void endAnimation(int position) {
        if(!isFinishing()) {
            if (strs != null && strs.size() == 8) {
                PanDialogFragment panDialogFragment = new PanDialogFragment();
                if (!isFinishing()) {
                    getSupportFragmentManager().beginTransaction().add(panDialogFragment, panDialogFragment.getTag()).commitAllowingStateLoss();
                    getUserInfo();
                }
            }
        }
    }

    /**
     * Reloads the current user from the server and stores the data without replacing the stored
     * token. Network and parse errors are ignored, so the cached user stays as it was.
     */
    public void getUserInfo() {
        HttpManager.getHttpRequest(ServerConstant.getUserInfo(), null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserInfoRespone userInfoRespone = JSONUtils.jsonString2Bean(response, UserInfoRespone.class);
                    UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getData());
                } catch (JSONException e) {

                }
            }
        });
    }

}
