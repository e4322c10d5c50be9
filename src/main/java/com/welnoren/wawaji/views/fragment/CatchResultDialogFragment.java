/*
 * Shows the outcome of one catch attempt as a dialog: win or miss art and text, a level progress
 * bar with the points and coins earned, and a ten-second again countdown that closes the dialog
 * when it runs out. setResult must be called before the view is built, because initView reads
 * success, bean and levelBean once. A Handler posts a message every second that lowers time and
 * re-posts itself, and onDestroyView clears it and tells the listener. Button taps go through
 * onViewClicked, which dismisses and calls back through onClickListener. The share button opens a
 * share sheet and, when a share succeeds, asks the server for a task reward.
 */
package com.welnoren.wawaji.views.fragment;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.stat.StatService;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.dialog.SDDialogManager;
import com.welnoren.wawaji.model.entity.BaseResponse;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.respone.TaskRewordRequset;
import com.welnoren.wawaji.respone.levelRsp;
import com.welnoren.wawaji.umeng.UmengSocialManager;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class CatchResultDialogFragment extends BaseDialogFragment {
    /**
     * These seven views are looked up with findViewById in initView rather than by the binder, so
     * they stay unset until initView runs.
     */
    ImageView resultIv;
    TextView resultTv;
    TextView goRoomTv;
    TextView resultAgainTv;
    ImageView closeIv;
    LinearLayout resultShareLl;
    LinearLayout resultLl;
    /**
     * Seconds left on the again countdown; set to 10 in initView and lowered by MyHandler once a
     * second.
     */
    private int time;
    /**
     * Defaults to false, so without setResult the dialog shows the miss layout.
     */
    private Boolean success = false;
    private MyHandler mHandler;
    private onClickListener mListener;
    private RoomListRsp.ResultBean.ResultListBean bean;
    private levelRsp.ResultBean levelBean;
    @Bind(R.id.left_mine_grade_progress)
    ProgressBar leftMineGradeProgress;
    @Bind(R.id.level_name_tv)
    TextView levelNameTv;
    @Bind(R.id.current_points_tv)
    TextView currentPointsTv;
    @Bind(R.id.get_points_tv)
    TextView getPointsTv;
    @Bind(R.id.get_coin_tv)
    TextView getCoinTv;
    @Bind(R.id.open_new_card_tv)
    TextView openNewCardTv;
    private int roomType;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Fills the six @Bind fields and wires the click handler from the root view; undone by
        // ButterKnife.unbind in onDestroyView.
        ButterKnife.bind(this, rootView);

        return rootView;

    }


    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the base class decides where the inflated content goes.
        final View view = inflater.inflate(R.layout.dialog_catch_result, container, false);
        return setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The first tick fires after one second and shows 9s; the tenth tick reaches 0 and
        // dismisses, about ten seconds after opening.
        time = 10;
        mHandler = new MyHandler(this);
        Message msg = mHandler.obtainMessage(1);
        mHandler.sendMessageDelayed(msg, 1000);
        resultIv = view.findViewById(R.id.result_iv);
        resultTv = view.findViewById(R.id.result_tv);
        goRoomTv = view.findViewById(R.id.go_room_tv);
        resultAgainTv = view.findViewById(R.id.result_again_tv);
        resultShareLl = view.findViewById(R.id.result_share_ll);
        resultLl = view.findViewById(R.id.result_ll);
        closeIv = view.findViewById(R.id.close_iv);
        // On a win, bean supplies the goods name, and only then is the share row shown.
        if (success) {
            goRoomTv.setText("前往领娃");
            resultIv.setImageResource(R.mipmap.catch_success_bg);
            resultTv.setText("恭喜！" + bean.getAppGoodsName() + "get!");
            resultShareLl.setVisibility(View.VISIBLE);
        } else {
            goRoomTv.setText("休息一下");
            resultIv.setImageResource(R.mipmap.catch_fail_bg);
            resultTv.setText("嗨呀！这也没抓到好气啊！");
            resultShareLl.setVisibility(View.GONE);
        }
        // Both bounds are unboxed for arithmetic below, so both must be present; otherwise the
        // level widgets keep their layout defaults.
        if (levelBean != null && levelBean.getMinimumPoints() != null
                && levelBean.getMaximumPoints() != null) {
            //改变升级进度
            levelNameTv.setText(levelBean.getLevelName());
            // Example: points 150, minimum 100, maximum 300 gives the label 50/200 and
            // setProgress(25), from 0.25 × 100.
            Long currentLVPoint = levelBean.getPoints() - levelBean.getMinimumPoints();
            Long currentLVMaxPoint = levelBean.getMaximumPoints() - levelBean.getMinimumPoints();
            float indexProgress = currentLVPoint.floatValue() / currentLVMaxPoint.floatValue();
            currentPointsTv.setText(currentLVPoint.intValue() + "/" + currentLVMaxPoint.intValue());
            leftMineGradeProgress.setProgress((int) (indexProgress * 100));
            getPointsTv.setText("+" + levelBean.getIncreasePoints());
            getCoinTv.setText("+" + levelBean.getNextIncreaseCoins());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks so none touches the views after they are gone, then tells the
        // listener the dialog has closed.
        mHandler.removeCallbacksAndMessages(null);
        if (mListener != null) {
            mListener.dissmiss();
        }
        ButterKnife.unbind(this);
    }


    /**
     * Static with a weak reference, so queued messages don't keep a closed fragment reachable; a
     * cleared reference makes the tick do nothing.
     */
    static class MyHandler extends Handler {
        private WeakReference<CatchResultDialogFragment> mOuter;

        public MyHandler(CatchResultDialogFragment fragment) {
            mOuter = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            final CatchResultDialogFragment outer = mOuter.get();
            if (outer == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    try {
                        // Each tick lowers time by one, shows it on the again button, and re-posts
                        // itself while time stays above zero.
                        mOuter.get().time = mOuter.get().time - 1;
                        mOuter.get().resultAgainTv.setText("再来一次" + mOuter.get().time + "s");
                        if (mOuter.get().time > 0) {
                            Message msg1 = mOuter.get().mHandler.obtainMessage(1);
                            mOuter.get().mHandler.sendMessageDelayed(msg1, 1000);
                        } else if (outer.isAdded()) {
                            outer.dismiss();
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }

    @OnClick({R.id.result_again_tv, R.id.close_iv,R.id.go_room_tv,R.id.result_ll,R.id.result_share_ll})
    public void onViewClicked(View view) {
        // Each case dismisses first and then notifies the listener if one is set, so the callback
        // runs after the dialog starts closing.
        switch (view.getId()) {
            case R.id.result_again_tv:
                dismiss();
                if (mListener != null) {
                    mListener.playAgain();
                }
                break;
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.go_room_tv:
                dismiss();
                if (mListener != null) {
                    mListener.goGift();
                }
                break;
            case R.id.result_share_ll:
                //分享
                dismiss();
                // The share link carries the user id and goods id, plus the URL-encoded cover
                // image and title, so spaces or ampersands in the name keep the query intact.
                UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                String url = "http://h5.example/h5/share?appId=ouhuang&" +
                        "userNo=" + userInfoBean.getId() +  "&room_id=" + bean.getAppGoodsId() + "&img=" + Uri.encode(bean.getCoverImg()) + "&title=" + Uri.encode(bean.getAppGoodsName());
                //埋点分享点击
                try {
                    // Tracking sits in its own try so that a failure there does not stop the
                    // share.
                    Properties prop = new Properties();
                    prop.setProperty("name", "抓取成功分享");
                    prop.setProperty("url", "" + url);
                    StatService.trackCustomKVEvent(getActivity(), "catch_share_click", prop);
                } catch (Exception e) {
                }

                // The permission request is asynchronous, so the share sheet opens without waiting
                // for the answer.
                if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(getActivity(), "欧皇抓娃娃需要申请存储权限", 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                UmengSocialManager.openShare("我抓到了一个娃娃！",
                        "我在欧皇抓娃娃抓中了" + bean.getAppGoodsName() + "，快来跟我一起抓娃娃吧！",
                        bean.getAppGoodsName(),
                        url, getActivity(), new UMShareListener() {

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            // Runs after a successful share and claims the share task reward.
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {



                                UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                                TaskRewordRequset taskRewordRequset = new TaskRewordRequset();

                                taskRewordRequset.setTaskId("1002");
                                taskRewordRequset.setUserNo(userInfoBean.getId() + "");
                                // The stored token carries a "Bearer " prefix, and the request
                                // sends it bare.
                                taskRewordRequset.setApiToken(userInfoBean.getApi_token().replace("Bearer ", ""));
                                taskRewordRequset.setTimestamp(System.currentTimeMillis());
                                // The sign is an MD5-based signature over the whole request
                                // serialized to JSON, timestamp included, so it matches only this
                                // exact request. userNo is not sent as a parameter but travels in
                                // the URL path.
                                String sign = signUtil.encryptSignWithMD5("12345678", JSONUtils.toJsonString(taskRewordRequset));

                                Map<String, String> params = new HashMap<>();
                                params.put("apiToken", taskRewordRequset.getApiToken());
                                params.put("timestamp", taskRewordRequset.getTimestamp() + "");
                                params.put("sign", sign);
                                params.put("taskId", taskRewordRequset.getTaskId());

                                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/task/" + userInfoBean.getId() + "/share";
                                HttpManager.getHttpRequest(url, params, new MyStringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }


                                    @Override
                                    public void onResponse(String response, int id) {
                                        BaseResponse shareResponse = JSONUtils.jsonString2Bean(response, BaseResponse.class);
                                        // Result code 0000 picks network dialog 2, and any other
                                        // code picks dialog 3.
                                        if ("0000".equals(shareResponse.getResultCode())) {
                                            SDDialogManager.showNetworkDialog(2);


                                        } else {
                                            SDDialogManager.showNetworkDialog(3);
                                        }
                                    }

                                });
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
                break;
        }
    }

    /**
     * Set before showing; without it the again and go buttons only close the dialog.
     */
    public void setOnClickList(onClickListener onClickList) {
        mListener = onClickList;
    }

    /**
     * dissmiss is called from onDestroyView, and the other two methods from their buttons.
     */
    public interface onClickListener {
        void playAgain();

        void dissmiss();

        void goGift();
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // The width is 90% of the screen width, e.g. 1080 px gives 972 px; the height wraps
            // the content.
            int width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.90);
            getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            // 点击屏幕外部时关闭Dialog
            getDialog().setCanceledOnTouchOutside(true);

        } catch (Exception e) {
            // Any failure while sizing the window closes the dialog if it is still added.
            if (isAdded()) {
                dismiss();
            }
        }
    }

    /**
     * Must run before the view is created, since initView reads these values once.
     */
    public void setResult(Boolean success, RoomListRsp.ResultBean.ResultListBean bean, levelRsp.ResultBean levelBean,int roomType) {
        this.success = success;
        this.bean = bean;
        this.levelBean = levelBean;
        this.roomType = roomType;
    }

}
