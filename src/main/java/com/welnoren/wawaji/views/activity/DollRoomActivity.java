/*
 * Runs one claw-machine room screen: it plays two camera live streams of the machine, lets the
 * user pay for and start a round, and steers the claw through signed HTTP PUT commands while a
 * countdown runs. Room membership is reported to the server when the screen starts and stops. The
 * watcher avatar strip is built from HTTP replies and kept current by enter and exit events that
 * arrive on the event bus. A round begins in doStartGame, whose reply stores the game token that
 * every steering command in ActionPut needs, and it ends by the grab button or by the countdown
 * running out. The outcome arrives on an AMQP queue whose name the server assigns in getGameQueue;
 * a consumer thread hands it to a main-thread Handler, which posts the result and opens the
 * success or failure dialog.
 */
package com.welnoren.wawaji.views.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.QueueingConsumer;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.danmu.Danmu;
import com.welnoren.wawaji.danmu.DanmuControl;
import com.welnoren.wawaji.dialog.SDDialogManager;
import com.welnoren.wawaji.model.entity.BaseResponse;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.presenter.DollOperatePresenter;
import com.welnoren.wawaji.respone.BaseDollResponse;
import com.welnoren.wawaji.respone.BaseMq;
import com.welnoren.wawaji.respone.BaseResultResponse;
import com.welnoren.wawaji.respone.CatchReturnMq;
import com.welnoren.wawaji.respone.CatchStartRep;
import com.welnoren.wawaji.respone.DollActionReq;
import com.welnoren.wawaji.respone.EnterOutRoomRsp;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.respone.UserInfoRespone;
import com.welnoren.wawaji.respone.catchRecordRequset;
import com.welnoren.wawaji.respone.catchRecordVO;
import com.welnoren.wawaji.respone.levelRsp;
import com.welnoren.wawaji.respone.mqQueueRsp;
import com.welnoren.wawaji.umeng.UmengSocialManager;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.DuplicateMessageUtil;
import com.welnoren.wawaji.utils.Installation;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.Rx2Timer;
import com.welnoren.wawaji.utils.ScreenListener;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.SoftHideKeyBoardUtil;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.utils.ViewClickUtil;
import com.welnoren.wawaji.utils.manager.ConfigManager;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.MediaManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.fragment.CatchNonUAEDialogFragment;
import com.welnoren.wawaji.views.fragment.CatchResultDialogFragment;
import com.welnoren.wawaji.views.fragment.ExclusivePayDialogFragment;
import com.welnoren.wawaji.views.fragment.ExitRoomDialogFragment;
import com.welnoren.wawaji.views.fragment.GoMissionDialogFragment;
import com.welnoren.wawaji.views.widget.ToolBarView;
import com.welnoren.wawaji.views.widget.dialog.RxDialogReadyGo;
import com.welnoren.wawaji.views.widget.dialog.RxDialogSureCancel;
import com.welnoren.wawaji.views.widget.dialog.RxDialogTurn;
import com.welnoren.wawaji.views.widget.view.danmuAccessEvent;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import master.flame.danmaku.controller.IDanmakuView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One instance handles every input and stream event in the room: it is the click listener for the
 * buttons, the touch listener for the four direction pads and the play listener for both live
 * players.
 */
public class DollRoomActivity extends com.welnoren.wawaji.common.Base.BaseActivity implements View.OnClickListener, ITXLivePlayListener, View.OnTouchListener {
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.progressLayout)
    LinearLayout progressLayout;
    @Bind(R.id.imageSound)
    ImageView imageSound;
    @Bind(R.id.watchVideoViewFont)
    TXCloudVideoView mWatchVideoViewFont;
    @Bind(R.id.watchVideoViewSide)
    TXCloudVideoView mWatchVideoViewSide;
    @Bind(R.id.danmakuView)
    IDanmakuView mDanmakuView;
    /**
     * Front and side players; initView binds each to its own video view, and onLookerPlay restarts
     * both together.
     */
    private TXLivePlayer mWatchLivePlayerFront, mWatchLivePlayerSide;
    /**
     * Room entry passed in the intent under key_dollbean. It supplies the device id, goods id,
     * price, device SN and camera addresses, and most methods here do nothing when it is null.
     */
    private RoomListRsp.ResultBean.ResultListBean mDollBean;
    @Bind(R.id.imageCoin)
    LinearLayout mImageCoin;
    @Bind(R.id.tvCoin)
    TextView tvCoin;

    // 按钮控制
    @Bind(R.id.btnSwitch)
    Button mBtnSwitch;
    @Bind(R.id.btnDone)
    Button mBtnDone;
    @Bind(R.id.btnStart)
    TextView mBtnStart;
    @Bind(R.id.btnQueuing)
    TextView mBtnQueuing;
    @Bind(R.id.btnAppointment)
    TextView mBtnAppointment;
    @Bind(R.id.btnDetail)
    ImageView mBtnDetail;

    @Bind(R.id.down_tv)
    ImageView downTv;
    @Bind(R.id.left_tv)
    ImageView leftTv;
    @Bind(R.id.right_tv)
    ImageView rightTv;
    @Bind(R.id.up_tv)
    ImageView upTv;

    // 弹幕
    @Bind(R.id.danmu_ll)
    LinearLayout danmuLl;
    @Bind(R.id.input_danmu_et)
    EditText inputDanmuEt;
    @Bind(R.id.send_danmu_ll)
    LinearLayout sendDanmuLl;
    @Bind(R.id.send_danmu_tv)
    TextView sendDanmuTv;

    //倒计时
    private Rx2Timer countDownTimer;
    //声音，场景判断
    private boolean isSoundOn = false, isGameStart = false, isPlayerModeSwitch = false;
    /**
     * Read from the intent in onCreate, 0 when absent, and only passed on to the result dialogs.
     */
    private int roomType;
    //震动反馈
    private Vibrator vibrator;

    /**
     * Gives a 50 ms vibration as feedback for direction presses and for the grab.
     */
    public void shake() {
        vibrator.vibrate(50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Subscribes Event to danmuAccessEvent posts; closeActivity unregisters it.
        EventBus.getDefault().register(this);
        roomType = getIntent().getIntExtra("roomType", 0);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        initScreenListener();
        // On Lollipop and later the status-bar spacer row is sized to the real status bar height
        // but stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout linear_bar = (LinearLayout) findViewById(R.id.status_bar_ll);
            linear_bar.setVisibility(View.GONE);
            int statusHeight = SystemUtil.getStatusBarHeight(this);//获取状态栏高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
            //获取当前控件的布局对象
            params.height = statusHeight;//设置当前控件布局的高度
            linear_bar.setLayoutParams(params);//将设置好的布局参数应用到控件中
        }
        SoftHideKeyBoardUtil.assistActivity(this);

        // These four calls start the network work. initRabbitMq must run before getGameQueue and
        // putGameActionMq because both use the factory it builds; putGameActionMq only checks it
        // for null on its own thread, while subscribe rebuilds it if it is missing.
        getOnLookers();
        initRabbitMq();
        getGameQueue();
        putGameActionMq();
    }

    private ScreenListener mScreenListener;

    /**
     * 监听锁屏
     */
    private void initScreenListener() {
        // Pauses music when the screen turns off. On screen on it resumes music only if the user
        // left sound enabled.
        mScreenListener = new ScreenListener(this);
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {

            }

            @Override
            public void onScreenOn() {
                if (isSoundOn)
                    MediaManager.getInstance().resume();

            }

            @Override
            public void onScreenOff() {
                MediaManager.getInstance().pause();
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case R.id.up_tv:
                        if (isPlayerModeSwitch) {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/left");
                        } else {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/back");
                        }
                        upTv.setBackgroundResource(R.mipmap.icon_up_press);
                        shake();
                        break;
                    case R.id.down_tv:
                        if (isPlayerModeSwitch) {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/right");
                        } else {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/front");
                        }
                        downTv.setBackgroundResource(R.mipmap.icon_down_press);
                        shake();
                        break;
                    case R.id.left_tv:
                        if (isPlayerModeSwitch) {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/front");
                        } else {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/left");
                        }
                        leftTv.setBackgroundResource(R.mipmap.icon_left_press);
                        shake();
                        break;
                    case R.id.right_tv:
                        if (isPlayerModeSwitch) {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/back");
                        } else {
                            ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/right");
                        }
                        rightTv.setBackgroundResource(R.mipmap.icon_right_press);
                        shake();
                        break;
                    // Views other than the four pads only send release and never a move.
                    default:
                        ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/release");
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/release");
                upTv.setBackgroundResource(R.mipmap.icon_up_normal);
                downTv.setBackgroundResource(R.mipmap.icon_down_normal);
                leftTv.setBackgroundResource(R.mipmap.icon_left_normal);
                rightTv.setBackgroundResource(R.mipmap.icon_right_normal);
                break;
        }
        // Returning true consumes the press, which this listener needs in order to receive the
        // matching ACTION_UP and send release.
        return true;
    }

    /**
     * 转圈和夹爪操作
     */
    private String GameToken;

    /**
     * Sends one claw command as a PUT with every field in the query string. The sign is an MD5
     * over the JSON of the request object together with the key. The token, timestamp, user, app
     * version, device and game token values must therefore match in the signed object and in the
     * query, or the two will disagree. With no game token it only shows a toast.
     */
    private void ActionPut(String path) {
        if (GameToken == null) {
            Toast.makeText(this, "哎呀，娃娃机开小差啦，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfoBean mUserInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        DollActionReq dollActionReq = new DollActionReq();
        // The stored token carries a Bearer prefix, which is stripped for the query form.
        dollActionReq.setApiToken(mUserInfoBean.getApi_token().replace("Bearer ", ""));
        dollActionReq.setTimestamp(System.currentTimeMillis());
        dollActionReq.setAppVersion(101);
        dollActionReq.setUserId("" + mUserInfoBean.getId());
        dollActionReq.setDeviceId(mDollBean.getDeviceId());
        dollActionReq.setJwt(GameToken);
        String sign = signUtil.encryptSignWithMD5("SIGN_KEY_PLACEHOLDER", JSONUtils.toJsonString(dollActionReq));
        // A null callback means both the reply and any failure are ignored.
        HttpManager.putRequest(path + "?apiToken=" + dollActionReq.getApiToken() + "&timestamp=" + dollActionReq.getTimestamp() + "&userId=" + dollActionReq.getUserId()
                + "&appVersion=" + dollActionReq.getAppVersion() + "&deviceId=" + mDollBean.getDeviceId() + "&jwt=" + GameToken + "&sign=" + sign, "", null);
    }

    /**
     * 极光
     */
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";
    /**
     * Static, so it is shared by every instance; it is set true in onResume and false in onPause.
     */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    private MessageReceiver mMessageReceiver;

    /**
     * Registers for the local broadcast that carries push notices. closeActivity removes the
     * receiver.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Turns a pushed message and its optional extras into the scrolling notice text. Any exception
     * is swallowed, so a malformed broadcast leaves the notice unchanged instead of crashing.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(messge);
                    if (!TextUtils.isEmpty(extras)) {
                        // Extras follow the message with no separator, so message Hi with extras x
                        // becomes Hiextras : x followed by a newline.
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only text shorter than 50 characters is shown, padded with a run of spaces on both sides so
     * it scrolls in from off-screen. A 49-character message is displayed; a 50-character one
     * leaves the previous notice in place.
     */
    private void setCostomMsg(String msg) {
        if (msg.length() < 50) {
            noticeTv.setText("                                                    " + msg + "                                                    ");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_doll_room;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mDollBean = getIntent().getParcelableExtra("key_dollbean");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //极光
        registerMessageReceiver();
        // The music switch is persisted, so the icon starts in the state the user last chose.
        isSoundOn = SharedPrefUtils.getInstance().getBgmSwitch();
        Glide.with(this).load(isSoundOn ? R.mipmap.btn_operate_sound_open : R.mipmap.btn_operate_sound_close).into(imageSound);
        if ("Vivo".equals("bugly")) {
            imageSound.setVisibility(View.GONE);
        }
        mBtnDone.setOnClickListener(this);
        mBtnSwitch.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        mBtnStart.setOnClickListener(this);
        mBtnPlaying.setOnClickListener(this);
        mImageCoin.setOnClickListener(this);
        mBtnQueuing.setOnClickListener(this);
        mBtnDetail.setOnClickListener(this);
        mBtnAppointment.setOnClickListener(this);
        imageSound.setOnClickListener(this);
        mWatchLivePlayerFront = new TXLivePlayer(this);
        mWatchLivePlayerSide = new TXLivePlayer(this);

        //AUTO模式
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMinAutoAdjustCacheTime(1f);
        mPlayConfig.setMaxAutoAdjustCacheTime(1f);
        mWatchLivePlayerFront.setConfig(mPlayConfig);
        mWatchLivePlayerFront.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);//设置为填充模式
        mWatchLivePlayerFront.setPlayerView(mWatchVideoViewFont);

        mWatchLivePlayerSide.setConfig(mPlayConfig);
        mWatchLivePlayerSide.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);//设置为填充模式
        mWatchLivePlayerSide.setPlayerView(mWatchVideoViewSide);
        // Both players report to this activity, so the loading spinner follows whichever stream
        // sent the last begin or loading event.
        mWatchLivePlayerFront.setPlayListener(this);
        mWatchLivePlayerSide.setPlayListener(this);

        getUserInfo();
        upTv.setOnTouchListener(this);
        downTv.setOnTouchListener(this);
        leftTv.setOnTouchListener(this);
        rightTv.setOnTouchListener(this);
        // Toggles the bullet-comment input row. When it opens, the field takes focus and the soft
        // keyboard is raised.
        sendDanmuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danmuLl.getVisibility() == View.VISIBLE) {
                    danmuLl.setVisibility(View.GONE);
                } else {
                    danmuLl.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        inputDanmuEt.requestFocus();
                        imm.showSoftInput(inputDanmuEt, 0);
                    }
                }
            }
        });
        // Accepts 1 to 30 characters; empty input or 31 or more characters only shows a toast. A
        // send hides the keyboard and the row at once, while the field is cleared only after the
        // server replies 0000.
        sendDanmuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendmsg = inputDanmuEt.getText().toString();
                if (TextUtils.isEmpty(sendmsg)) {
                    Toast.makeText(DollRoomActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (sendmsg.length() > 30) {
                    Toast.makeText(DollRoomActivity.this, "发送内容不能超过三十字", Toast.LENGTH_SHORT).show();
                } else {
                    sendMsg(sendmsg);
                    hintKbTwo();
                    if (danmuLl.getVisibility() == View.VISIBLE) {
                        danmuLl.setVisibility(View.GONE);
                    }
                }
            }
        });


        // Bullet comments are drawn through this controller. onResume and onPause resume and pause
        // it, and closeActivity destroys it.
        mDanmuControl = new DanmuControl(this);
        mDanmuControl.setDanmakuView(mDanmakuView);
        // Both start labels show the room's discount price until a result message brings an offer
        // price.
        if (mDollBean != null) {
            mBtnStart.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(mDollBean.getDiscountAppGoodsPrice())));
            mBtnAppointment.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(mDollBean.getDiscountAppGoodsPrice())));
        }

        //房间在线头像
        avatars = new ArrayList<>();
    }

    /**
     * Avatar URLs for the watcher strip, read by Lookers. Several paths rebuild it through a
     * HashSet to drop duplicates, which also discards its order.
     */
    private List<String> avatars;
    private List<EnterOutRoomRsp.ResultBean.OnlookerDTOListBean> OnlookerList;

    /**
     * Reports joining (true) or leaving (false) the room for the current goods. Both paths sign a
     * copy of the params that includes deviceId and appGoodsId, then add sign. Joining posts the
     * params and uses the reply to add watchers and show the current player. Leaving sends a
     * DELETE whose query holds the token, user, timestamp, version and sign, with the device and
     * goods ids in the path.
     */
    public void enterOrExitRoom(Boolean isEnter) {
        if (mDollBean != null) {
            String timestamp = System.currentTimeMillis() + "";
            Map<String, String> params = new HashMap<>();
            params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");
            // An empty token becomes an empty string, so replace is never called on it.
            params.put("apiToken", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApi_token()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApi_token().replace("Bearer ", ""));
            params.put("timestamp", timestamp);
            params.put("appVersion", "101");

            //加入房间
            if (isEnter) {
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/lineup/enter/" + mDollBean.getDeviceId() + "/" + mDollBean.getAppGoodsId();
                Map<String, String> mStringMap = new HashMap<>();
                params.put("deviceId", mDollBean.getDeviceId());
                params.put("appGoodsId", mDollBean.getAppGoodsId() + "");
                // The copy is taken before sign is put into params, so the signature never covers
                // itself.
                mStringMap.putAll(params);
                String sign = HttpManager.encryptSignByMD5WithKey("SIGN_KEY_PLACEHOLDER", mStringMap);
                params.put("sign", sign);
                HttpManager.postHttpRequest(url, params, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!isFinishing()) {
                                EnterOutRoomRsp enterOutRoomRsp = JSONUtils.jsonString2Bean(response, EnterOutRoomRsp.class);
                                if (enterOutRoomRsp.getResult() != null && "0000".equals(enterOutRoomRsp.getResultCode())) {
                                    OnlookerList = enterOutRoomRsp.getResult().getOnlookerDTOList();
                                    if (OnlookerList != null) {

                                        // A watcher with status 1 is taken as the current player,
                                        // and its avatar and nickname fill the player badge. If
                                        // several have status 1, the last one in the list wins.
                                        // The playing button is shown only when at least one was
                                        // found.
                                        Boolean RoomPlaying = false;
                                        for (EnterOutRoomRsp.ResultBean.OnlookerDTOListBean avatar : OnlookerList) {
                                            if (avatars != null) {
                                                // Each avatar URL has a fixed storage prefix
                                                // replaced with http before use, the same rewrite
                                                // applied wherever avatars are loaded.
                                                avatars.add(avatar.getAvatar().replace("http://api.dollhost.example/storage/http", "http"));
                                            }
                                            if (avatar.getStatus() == 1) {
                                                avatarLayout.setVisibility(View.VISIBLE);
                                                Glide.with(DollRoomActivity.this).load(avatar.getAvatar().replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage);
                                                tvUserName.setText(avatar.getNickname());
                                                RoomPlaying = true;
                                            }
                                        }
                                        if (RoomPlaying) {
                                            mBtnPlaying.setVisibility(View.VISIBLE);
                                        } else {
                                            mBtnPlaying.setVisibility(View.GONE);
                                        }
                                        // Duplicates from getOnLookers and this reply are merged
                                        // here, but the HashSet copy loses order, so the five
                                        // avatars drawn are not chosen by arrival.
                                        avatars = new ArrayList<>(new HashSet<String>(avatars));
                                        Lookers();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
            }
            //退出房间
            else {
                Map<String, String> mStringMap = new HashMap<>();
                params.put("deviceId", mDollBean.getDeviceId());
                params.put("appGoodsId", mDollBean.getAppGoodsId() + "");
                mStringMap.putAll(params);
                String sign = HttpManager.encryptSignByMD5WithKey("SIGN_KEY_PLACEHOLDER", mStringMap);
                params.put("sign", sign);

                HttpManager.deteleRequest(ServerConstant.SERVER_ZHUANPAN_URL + "/app/out/" + mDollBean.getDeviceId() + "/" + mDollBean.getAppGoodsId()
                        + "?apiToken=" + mStringMap.get("apiToken") + "&userId=" + mStringMap.get("userId") + "&timestamp=" + mStringMap.get("timestamp") +
                        "&appVersion=" + mStringMap.get("appVersion") + "&sign=" + params.get("sign"), "", null);
            }
        }

    }

    /**
     * 输入法
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Posts a bullet comment for the stored user, with the text URL-encoded in the query string
     * and no body. A 0000 reply clears the input. Failures and parse errors are ignored, and
     * nothing is sent when no user is stored.
     */
    private void sendMsg(final String sendmsg) {
        UserInfoBean UserInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (UserInfoBean != null) {
            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/mq/danmaku/" + UserInfoBean.getId() + "?msg=" + Uri.encode(sendmsg);
            HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseResponse responseResultBean = JSONUtils.jsonString2Bean(response, BaseResponse.class);
                        if (responseResultBean != null) {
                            if ("0000".equals(responseResultBean.getResultCode())) {
                                if (inputDanmuEt != null) {
                                    inputDanmuEt.setText("");
                                }
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            });
        }
    }

    @Bind(R.id.notice_tv)
    TextView noticeTv;
    @Bind(R.id.avatarImage)
    ImageView avatarImage;
    @Bind(R.id.tvTime)
    TextView tvTime;

    @Bind(R.id.startLayout)
    RelativeLayout startLayout;
    @Bind(R.id.addBtn)
    Button addBtn;
    @Bind(R.id.tvPeopleNum)
    TextView tvPeopleNum;
    @Bind(R.id.avatarImage1)
    ImageView avatarImage1;
    @Bind(R.id.avatarImage2)
    ImageView avatarImage2;
    @Bind(R.id.avatarImage3)
    ImageView avatarImage3;
    @Bind(R.id.avatarImage4)
    ImageView avatarImage4;
    @Bind(R.id.avatarImage5)
    ImageView avatarImage5;
    @Bind(R.id.operateLayout)
    LinearLayout operateLayout;
    @Bind(R.id.watchLayout)
    RelativeLayout mWatchLayout;
    @Bind(R.id.btnLayout)
    RelativeLayout btnLayout;
    @Bind(R.id.avatarLayout)
    LinearLayout avatarLayout;
    @Bind(R.id.btn_playing)
    TextView mBtnPlaying;
    @Bind(R.id.onLookerLayout)
    LinearLayout onLookerLayout;
    /**
     * Last raw queue message handled by incomingMessageHandler; an identical message that follows
     * it is skipped.
     */
    private String message;

    @Override
    protected void handleToolBar(ToolBarView toolBar) {
        super.handleToolBar(toolBar);

        // Without a room entry the title falls back to the app name.
        if (mDollBean != null) {
            toolBar.setTitleText(mDollBean.getAppGoodsName());
        } else {
            toolBar.setTitleText(getString(R.string.app_name));
        }
        toolBar.setRightIconVisibility(true);
        toolBar.setOnRightICONClickListener(new ToolBarView.OnBarRightICONClickListener() {
            @Override
            public void onRightICONClick(View v) {
                // canClick throttles repeated taps. The storage permission is requested when
                // missing, but sharing goes ahead at once without waiting for the user's answer.
                if (ViewClickUtil.canClick()) {
                    if (!EasyPermissions.hasPermissions(DollRoomActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        EasyPermissions.requestPermissions(DollRoomActivity.this,
                                "欧皇抓娃娃需要申请存储权限",
                                0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                    if (userInfoBean != null) {
                        // The shared link carries the goods id and the user id.
                        UmengSocialManager.openShare("我在【欧皇抓娃娃】抓" + mDollBean.getAppGoodsName(), "来和我一起抓吧，赠送你免费抓的机会哦", "",
                                "http://share.dollhost.example/h5/detail?appId=ouhuang&goodsid=" + mDollBean.getAppGoodsId() + "&userid=" + userInfoBean.getId(),
                                DollRoomActivity.this, new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // Shows dialog variant 2 when the share completes and
                                        // variant 3 on error; a cancel shows nothing.
                                        SDDialogManager.showNetworkDialog(2, DollRoomActivity.this);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        SDDialogManager.showNetworkDialog(3, DollRoomActivity.this);

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                });
                    }
                }
            }
        });
        toolBar.setBackPressed(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts both camera streams once the base class loads data.
        onLookerPlay();
    }

    /**
     * 保存游戏结果
     */

    private CatchReturnMq.BodyBean.AfricanChiefDTOBean AfricanChiefDTOBean;
    /**
     * Offer data from the last result message. A non-null AfricanChiefDTOBean sets the start price
     * and changes the back-press and failure dialogs. A non-null recommendRechargeableCard makes
     * postResult show the pay dialog instead of updating the level.
     */
    private CatchReturnMq.BodyBean.RecommendRechargeableCardBean recommendRechargeableCard;

    /**
     * Records the catch outcome on the server, then reacts to the reply. Nothing is sent when the
     * room entry or user is missing or the user has no avatar. With a recommended card pending it
     * shows the pay dialog and, once that is dismissed, the mission dialog. Otherwise it stores
     * the level data, opens the upgrade screen when coins were added, and shows the success dialog
     * for result 1 or the failure dialog for result 2. Any other value shows neither.
     */
    public void postResult(int result) {
        if (mDollBean != null) {
            UserInfoBean UserInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (UserInfoBean != null) {
                if (!TextUtils.isEmpty(UserInfoBean.getAvatar())) {
                    catchRecordRequset recordRequest = new catchRecordRequset();
                    recordRequest.setApiToken(UserInfoBean.getApi_token().replace("Bearer ", ""));
                    recordRequest.setTimestamp(System.currentTimeMillis());
                    recordRequest.setUserNo(UserInfoBean.getId() + "");
                    catchRecordVO catchRecordVO = new catchRecordVO();
                    catchRecordVO.setCoin(mDollBean.getDiscountAppGoodsPrice());
                    catchRecordVO.setOperateResult(result);
                    catchRecordVO.setUserId(UserInfoBean.getId());

                    // The sign is computed before catchRecordVO is attached, so it covers only the
                    // token, timestamp and user number. The record travels on its own as the JSON
                    // body.
                    String sign = signUtil.encryptSignWithMD5("SIGN_KEY_PLACEHOLDER", JSONUtils.toJsonString(recordRequest));
                    recordRequest.setCatchRecordVO(catchRecordVO);
                    String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/draw/" + recordRequest.getUserNo() + "/catchrecord?apiToken=" +
                            recordRequest.getApiToken() + "&timestamp=" + recordRequest.getTimestamp() + "&sign=" + sign;

                    HttpManager.postHttpJsonRequest(url, JSONUtils.toJsonString(catchRecordVO), new MyStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The reply can arrive after the screen closes, so no dialog is
                                // shown or screen started once it is finishing.
                                if (!isFinishing()) {
                                    if (recommendRechargeableCard != null) {
                                        ExclusivePayDialogFragment mDialog = new ExclusivePayDialogFragment();
                                        mDialog.setBean(recommendRechargeableCard);
                                        mDialog.show(getSupportFragmentManager(), mDialog.getTag());
                                        mDialog.setListener(new ExclusivePayDialogFragment.onListener() {
                                            @Override
                                            public void onDismiss() {
                                                if (!isFinishing()) {
                                                    GoMissionDialogFragment goMissionDialogFragment = new GoMissionDialogFragment();
                                                    goMissionDialogFragment.show(getSupportFragmentManager(), goMissionDialogFragment.getTag());
                                                }
                                            }

                                            @Override
                                            public void onPayClick() {
                                            }
                                        });
                                    } else {
                                        levelRsp levelResponse = JSONUtils.jsonString2Bean(response, levelRsp.class);
                                        if (levelResponse.getResult() != null) {
                                            SharedPrefUtils.getInstance().setNeedPoints(levelResponse.getResult().getNeedPoints());
                                            SharedPrefUtils.getInstance().setPoints(levelResponse.getResult().getPoints());
                                            SharedPrefUtils.getInstance().setLevelIcon(levelResponse.getResult().getLevelIcon());
                                            SharedPrefUtils.getInstance().setLevelName(levelResponse.getResult().getLevelName());
                                            // Any positive coin increase opens the upgrade share
                                            // screen with the full level result, and the result
                                            // dialog below still opens.
                                            if (levelResponse.getResult().getIncreaseCoins() > 0) {
                                                Intent i = new Intent(DollRoomActivity.this, upgradeShareActivity.class);
                                                i.putExtra("level", levelResponse.getResult());
                                                startActivity(i);
                                            }
                                            if (result == 1) {
                                                doSuccessDialog(levelResponse.getResult());
                                            } else if (result == 2) {
                                                doFailDialog(levelResponse.getResult());
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 在看娃娃机的人
     */
    private List<String> OnLoockerAvatarList;

    /**
     * Fetches the current watcher list once. Requires a stored user with a token and a room entry.
     * URLs that SystemUtil.getUrls pulls from the result are appended to avatars without removing
     * duplicates, and the strip is then redrawn.
     */
    private void getOnLookers() {
        UserInfoBean mUserInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (mUserInfoBean != null && mUserInfoBean.getApi_token() != null && mDollBean != null) {
            String url = ServerConstant.SERVER_ZHUANPAN_URL + "/crm/v2/onlookers/" + mDollBean.getAppGoodsId();
            Map<String, String> params = new HashMap<>();
            params.put("userId", mUserInfoBean.getId() + "");
            HttpManager.getHttpRequest(url, params, new MyStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseResultResponse onLookersResponse = JSONUtils.jsonString2Bean(response, BaseResultResponse.class);
                        if (onLookersResponse != null && "0000".equals(onLookersResponse.getResultCode())) {
                            OnLoockerAvatarList = SystemUtil.getUrls(onLookersResponse.getResult());
                            if (OnLoockerAvatarList != null && avatars != null) {
                                avatars.addAll(OnLoockerAvatarList);

                            }
                            Lookers();
                        }
                    } catch (JSONException e) {
                    }
                }

            });
        }
    }


    /**
     * Shows the watcher count as the full list size followed by 人 and fills at most five avatar
     * slots in list order. For example, 7 avatars show 7人 with slots 1 to 5 filled, and 0 avatars
     * hide all five slots while still showing 0人.
     */
    private void Lookers() {
        if (!isFinishing()) {
            onLookerLayout.setVisibility(View.VISIBLE);
            if (avatars != null) {
                tvPeopleNum.setText(avatars.size() + "人");
                if (avatars.size() == 0) {
                    avatarImage1.setVisibility(View.GONE);
                    avatarImage2.setVisibility(View.GONE);
                    avatarImage3.setVisibility(View.GONE);
                    avatarImage4.setVisibility(View.GONE);
                    avatarImage5.setVisibility(View.GONE);
                } else if (avatars.size() == 1) {
                    Glide.with(this).load(avatars.get(0).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage1);
                    avatarImage1.setVisibility(View.VISIBLE);
                    avatarImage2.setVisibility(View.GONE);
                    avatarImage3.setVisibility(View.GONE);
                    avatarImage4.setVisibility(View.GONE);
                    avatarImage5.setVisibility(View.GONE);
                } else if (avatars.size() == 2) {
                    Glide.with(this).load(avatars.get(0).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage1);
                    Glide.with(this).load(avatars.get(1).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage2);
                    avatarImage1.setVisibility(View.VISIBLE);
                    avatarImage2.setVisibility(View.VISIBLE);
                    avatarImage3.setVisibility(View.GONE);
                    avatarImage4.setVisibility(View.GONE);
                    avatarImage5.setVisibility(View.GONE);
                } else if (avatars.size() == 3) {
                    Glide.with(this).load(avatars.get(0).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage1);
                    Glide.with(this).load(avatars.get(1).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage2);
                    Glide.with(this).load(avatars.get(2).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage3);
                    avatarImage1.setVisibility(View.VISIBLE);
                    avatarImage2.setVisibility(View.VISIBLE);
                    avatarImage3.setVisibility(View.VISIBLE);
                    avatarImage4.setVisibility(View.GONE);
                    avatarImage5.setVisibility(View.GONE);
                } else if (avatars.size() == 4) {
                    Glide.with(this).load(avatars.get(0).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage1);
                    Glide.with(this).load(avatars.get(1).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage2);
                    Glide.with(this).load(avatars.get(2).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage3);
                    Glide.with(this).load(avatars.get(3).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage4);
                    avatarImage1.setVisibility(View.VISIBLE);
                    avatarImage2.setVisibility(View.VISIBLE);
                    avatarImage3.setVisibility(View.VISIBLE);
                    avatarImage4.setVisibility(View.VISIBLE);
                    avatarImage5.setVisibility(View.GONE);

                } else {
                    Glide.with(this).load(avatars.get(0).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage1);
                    Glide.with(this).load(avatars.get(1).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage2);
                    Glide.with(this).load(avatars.get(2).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage3);
                    Glide.with(this).load(avatars.get(3).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage4);
                    Glide.with(this).load(avatars.get(4).replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage5);
                    avatarImage1.setVisibility(View.VISIBLE);
                    avatarImage2.setVisibility(View.VISIBLE);
                    avatarImage3.setVisibility(View.VISIBLE);
                    avatarImage4.setVisibility(View.VISIBLE);
                    avatarImage5.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public DollOperatePresenter getPresenter() {
        // A new presenter is returned on every call.
        return new DollOperatePresenter();
    }

    /**
     * Refreshes the coin balance and resumes music only when sound is on.
     */
    @Override
    public void reLoadData() {
        super.reLoadData();
        getUserInfo();
        if (isSoundOn) {
            MediaManager.getInstance().resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        MediaManager.getInstance().pause();
        // The bullet-comment view pauses together with the music while the screen is hidden.
        mDanmuControl.pause();
    }

    /**
     * Pairs with onStart: each stop reports leaving the room and each start reports joining, so
     * the server's watcher list follows whether the screen is visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MediaManager.getInstance().pause();
        enterOrExitRoom(false);
    }

    @Override
    public void onBackPressed() {
        // While a round is running, back only shows a toast and the screen stays open.
        if (isGameStart) {
            ToastUtils.showShort("游戏中，请不要退出呀！");
        } else {
            // With an offer pending, the exit dialog is shown instead of leaving. The screen
            // closes only through its goGift button, while playAgain starts a new round and
            // dismissing keeps the room open.
            if (AfricanChiefDTOBean != null) {
                ExitRoomDialogFragment mDialog = new ExitRoomDialogFragment();
                mDialog.show(getSupportFragmentManager(), mDialog.getTag());
                mDialog.setOnClickList(new ExitRoomDialogFragment.onClickListener() {
                    @Override
                    public void goGift() {
                        closeActivity();
                        finish();
                    }

                    @Override
                    public void playAgain() {

                        doStartGame();
                    }

                    @Override
                    public void dissmiss() {
                    }
                });

            } else {
                // Cleanup runs before the default back handling finishes the activity.
                closeActivity();
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Releases everything the room holds: bullet comments, event bus, music, notice receiver,
     * countdown, both players and views, screen listener and AMQP links. It then reports leaving.
     * While a game is running it only shows a toast, which is why onDestroy clears isGameStart
     * before calling it.
     */
    private void closeActivity() {
        if (isGameStart) {
            ToastUtils.showShort("游戏中，请不要退出呀！");
        } else {
            mDanmuControl.destroy();
            EventBus.getDefault().unregister(this);
            MediaManager.getInstance().release();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            if (countDownTimer != null) {
                countDownTimer.stop();
            }
            if (mWatchLivePlayerFront != null) {
                mWatchLivePlayerFront.stopPlay(true);
            }
            if (mWatchLivePlayerSide != null)
                mWatchLivePlayerSide.stopPlay(true);

            mWatchVideoViewFont.onDestroy();
            mWatchVideoViewSide.onDestroy();

            if (mScreenListener != null) {
                // IllegalArgumentException is ignored so that a listener already removed does not
                // break shutdown.
                try {
                    mScreenListener.unregisterListener();
                } catch (IllegalArgumentException e) {
                }
            }
            // Each close runs on its own thread because closing an AMQP link does network I/O,
            // which Android rejects on the main thread. AlreadyClosedException is expected after a
            // dropped link and is ignored.
            if (connection != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            connection.close();
                        } catch (AlreadyClosedException e) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            if (connectionPut != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            connectionPut.close();
                        } catch (AlreadyClosedException e) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            if (channel != null) {
                try {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                channel.close();
                            } catch (AlreadyClosedException e) {
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reports leaving the room, the same request onStop sends.
            enterOrExitRoom(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                // canClick throttles taps, so a quick double press sends only one grab.
                if (ViewClickUtil.canClick())
                    CatchDone();
                break;
            case R.id.btn_playing:
            // The playing button and the start button both start a round.
            case R.id.btnStart:
                if (ViewClickUtil.canClick())
                    doStartGame();
                break;
            case R.id.imageCoin:
                // When pay is switched off in the config, the coin badge does nothing.
                if (!ConfigManager.getInstance().getClosePay()) {
                    if (ViewClickUtil.canClick())
                        startActivity(new Intent(this, MineRechargeActivity.class));
                }
                break;
            case R.id.imageSound:
                // Both checks read the old value before it is flipped. Turning sound off pauses
                // the music; turning it on releases the player and starts it again. The new value
                // is then persisted and the icon updated.
                if (isSoundOn) {
                    MediaManager.getInstance().pause();
                }
                if (!isSoundOn) {
                    MediaManager.getInstance().release();
                    MediaManager.getInstance().start();
                }
                isSoundOn = !isSoundOn;
                SharedPrefUtils.getInstance().putBgmSwitch(isSoundOn);
                Glide.with(this).load(isSoundOn ? R.mipmap.btn_operate_sound_open : R.mipmap.btn_operate_sound_close).into(imageSound);
                break;

            case R.id.btnSwitch:
                // Not throttled, so each tap swaps the camera view immediately.
                doSwitch();

                break;
            default:
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Joins the room each time the screen becomes visible again.
        enterOrExitRoom(true);
    }

    /**
     * Ends the player's part of a round: it stops the countdown, clears isGameStart, disables the
     * grab button, vibrates and sends the grab command. The outcome arrives later as a queue
     * message, not in reply to this request.
     */
    private void CatchDone() {
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        isGameStart = false;
        setOperateBtn(false);
        shake();
        ActionPut(ServerConstant.SERVER_ZHUANPAN_URL + "/app/clew");
    }

    /**
     * Starts a paid round. The coin balance is checked against the offer price when an offer is
     * pending, otherwise against the room's discount price. For example, 20 coins against a price
     * of 29 opens recharge and returns without sending anything. A 0000 assign reply switches to
     * the steering UI, stores the game token and plays the ready animation; any other code shows
     * the server's message.
     */
    private void doStartGame() {
        UserInfoBean mUserInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (mUserInfoBean != null) {
            if (AfricanChiefDTOBean != null) {
                if (UserInfoManager.getInstance().getUserInfoBean().getCoin() < AfricanChiefDTOBean.getDiscountPrice()) {
                    startActivity(new Intent(this, MineRechargeActivity.class));
                    return;
                }
            } else {
                if (UserInfoManager.getInstance().getUserInfoBean().getCoin() < mDollBean.getDiscountAppGoodsPrice()) {
                    startActivity(new Intent(this, MineRechargeActivity.class));
                    return;
                }
            }
            // If the result queue link is down it is requested again so the outcome message can
            // arrive. getGameQueue is asynchronous, so the assign request below does not wait for
            // the link.
            if (connection == null || !connection.isOpen()) {
                getGameQueue();
            }
            if (mDollBean != null) {
                mBtnAppointment.setVisibility(View.GONE);
                mBtnQueuing.setVisibility(View.GONE);
                UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", userInfoBean.getApi_token().replace("Bearer ", ""));
                params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");
                params.put("timestamp", System.currentTimeMillis() + "");
                params.put("appVersion", "101");
                params.put("appGoodsId", mDollBean.getAppGoodsId() + "");
                params.put("appId", "APP_ID_PLACEHOLDER");
                // The sign also covers deviceId, which is sent in the path rather than the query.
                Map<String, String> mStringMap = new HashMap<>();
                mStringMap.put("deviceId", mDollBean.getDeviceId());
                mStringMap.putAll(params);

                String sign = HttpManager.encryptSignByMD5WithKey("SIGN_KEY_PLACEHOLDER", mStringMap);
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/assign/" + mDollBean.getDeviceId() + "?apiToken=" + params.get("apiToken") + "&timestamp=" +
                        params.get("timestamp") + "&userId=" + params.get("userId") +
                        "&appVersion=" + params.get("appVersion") + "&appGoodsId=" + params.get("appGoodsId") + "&appId=" + params.get("appId") + "&sign=" + sign;


                HttpManager.putRequest(url, "", new MyStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!isFinishing()) {
                                BaseDollResponse baseResponse = JSONUtils.jsonString2Bean(response, BaseDollResponse.class);
                                if ("0000".equals(baseResponse.getResultCode())) {
                                    setOperateUi(true);
                                    // A 30-second countdown starts at once. When the ready
                                    // animation ends, doReadyDialog restarts it from gameSeconds
                                    // minus one, so 30 becomes 29 one-second periods.
                                    setCountdown(30);
                                    setOperateBtn(true);
                                    isGameStart = true;
                                    // Every later ActionPut sends this token.
                                    GameToken = baseResponse.getResult().getJwt();
                                    mBtnPlaying.setVisibility(View.GONE);
                                    doReadyDialog(baseResponse.getResult().getGameSeconds());
                                    if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                                        Glide.with(DollRoomActivity.this).load(userInfoBean.getAvatar().replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage);
                                    }
                                    tvUserName.setText(userInfoBean.getNickname());
                                    // Refreshes the stored user and the coin label after the round
                                    // starts.
                                    getUserInfo();
                                } else {
                                    Toast.makeText(DollRoomActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();

                                }
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed shows the generic machine-busy toast.
                            Toast.makeText(DollRoomActivity.this, "哎呀，娃娃机开小差啦，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                if (danmuLl.getVisibility() == View.VISIBLE) {
                    danmuLl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Swaps which camera view is shown. The side view's visibility is set from the front view's
     * old state before the front view flips, so a visible front view becomes hidden with the side
     * shown, and the reverse. Direction remapping turns on only for a device whose SN starts with
     * B while the side view is showing; any other or empty SN keeps the normal directions.
     */
    private void doSwitch() {
        mWatchVideoViewSide.setVisibility(mWatchVideoViewFont.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        mWatchVideoViewFont.setVisibility(mWatchVideoViewFont.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(mDollBean.getDeviceSN())) {
            if (mDollBean.getDeviceSN().startsWith("B")) {
                isPlayerModeSwitch = mWatchVideoViewSide.getVisibility() == View.VISIBLE ? true : false;
            } else {
                isPlayerModeSwitch = false;
            }

        } else {
            isPlayerModeSwitch = false;
        }
    }


    //播放直播流
    private void onLookerPlay() {
        // Restarts both streams: earlier playback is stopped first, hardware decoding is enabled,
        // and each player gets its camera's RTMP address, or an empty string when
        // checkStreamAddress fails for camera 0 or camera 1.
        mWatchLivePlayerFront.stopPlay(true);
        mWatchLivePlayerSide.stopPlay(true);
        mWatchLivePlayerFront.enableHardwareDecode(true);
        mWatchLivePlayerSide.enableHardwareDecode(true);
        mWatchLivePlayerFront.startPlay(checkStreamAddress(0) ? mDollBean.getCameras().get(0).getRtmpAddress() : "", TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        mWatchLivePlayerSide.startPlay(checkStreamAddress(1) ? mDollBean.getCameras().get(1).getRtmpAddress() : "", TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
    }

    /**
     * True only when the camera index exists in the list and has a non-empty RTMP address. An
     * entry with one camera gives true for 0 and false for 1.
     */
    private boolean checkStreamAddress(int index) {
        return mDollBean != null && mDollBean.getCameras() != null && mDollBean.getCameras().size() > index && mDollBean.getCameras().get(index) != null && !TextUtils.isEmpty(mDollBean.getCameras().get(index).getRtmpAddress());
    }

    /**
     * Enables the grab button at full opacity or disables it at 30 percent opacity.
     * setClickable(false) also stops its clicks.
     */
    private void setOperateBtn(boolean enable) {
        if (!isFinishing()) {
            if (mBtnDone != null) {
                mBtnDone.setAlpha(enable ? 1.0f : 0.3f);
                mBtnDone.setClickable(enable);
            }
        }
    }

    @Override
    protected void onResume() {
        // The flag is set before super.onResume so code running during resume already sees the
        // screen as in front.
        isForeground = true;
        super.onResume();
        mDanmuControl.resume();
    }

    @Override
    public void onDestroy() {
        // Clearing the flag first lets closeActivity release everything even if the screen is
        // destroyed in the middle of a round.
        isGameStart = false;
        closeActivity();
        super.onDestroy();
    }

    private DanmuControl mDanmuControl;

    /**
     * Handles queue messages relayed on the event bus, on the main thread. Text that parses as
     * JSON is routed by msgType: 100001 and 100002 update watchers, 100003 reacts to a result and
     * 100004 shows who started. Each type is ignored unless its goods or device id matches this
     * room. Text that fails to parse is shown as a bullet comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(danmuAccessEvent event) {
        try {
            if (!TextUtils.isEmpty(event.getMessage())) {
                BaseMq baseMq = JSONUtils.jsonString2Bean(event.getMessage(), BaseMq.class);
                switch (baseMq.getMsgType()) {
                    case 100001:
                    case 100002:
                        CatchStartRep CatchEnterOrExitRep = JSONUtils.jsonString2Bean(event.getMessage(), CatchStartRep.class);
                        CatchStartRep.BodyBean enterOrExitBody = CatchEnterOrExitRep.getBody();
                        if (enterOrExitBody != null && enterOrExitBody.getAppGoodsId() != 0l && mDollBean != null && mDollBean.getAppGoodsId() == enterOrExitBody.getAppGoodsId() && enterOrExitBody.getActionType() != 0) {
                            // Deduplicating first means the single remove that follows clears
                            // every copy of that avatar.
                            avatars = new ArrayList<>(new HashSet<String>(avatars));
                            avatars.remove(enterOrExitBody.getAvatar());
                            // Action type 1 puts the avatar at the front; any other non-zero type
                            // only removes it. A join with an empty avatar leaves the switch
                            // without redrawing the strip.
                            if (enterOrExitBody.getActionType() == 1) {
                                if (TextUtils.isEmpty(enterOrExitBody.getAvatar())) {
                                    break;
                                }
                                avatars.add(0, enterOrExitBody.getAvatar());
                            }
                            Lookers();
                        }
                        break;
                    case 100003:
                        CatchStartRep CatchResultRep = JSONUtils.jsonString2Bean(event.getMessage(), CatchStartRep.class);
                        CatchStartRep.BodyBean resultBody = CatchResultRep.getBody();
                        if (resultBody != null && !TextUtils.isEmpty(resultBody.getDeviceId())
                                && mDollBean != null && !TextUtils.isEmpty(mDollBean.getDeviceId()) && resultBody.getDeviceId().equals(mDollBean.getDeviceId())) {
                            // A non-zero result ends the visible round for everyone watching: the
                            // start controls return, and the timer and the playing button are
                            // hidden.
                            if (resultBody.getResult() != 0) {
                                setOperateUi(false);
                                mBtnPlaying.setVisibility(View.GONE);
                                tvTime.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 100004:
                        CatchStartRep catchStartRep = JSONUtils.jsonString2Bean(event.getMessage(), CatchStartRep.class);
                        CatchStartRep.BodyBean startBody = catchStartRep.getBody();
                        if (startBody != null && !TextUtils.isEmpty(startBody.getDeviceId())
                                && mDollBean != null && !TextUtils.isEmpty(mDollBean.getDeviceId()) && startBody.getDeviceId().equals(mDollBean.getDeviceId())) {
                            // Without a nickname the whole start event is ignored, including its
                            // status.
                            if (!TextUtils.isEmpty(startBody.getNickname())) {
                                tvUserName.setText(startBody.getNickname());
                                if (!TextUtils.isEmpty(startBody.getAvatar())) {
                                    Glide.with(this).load(startBody.getAvatar().replace("http://api.dollhost.example/storage/http", "http")).into(avatarImage);
                                }
                                //显示正在游戏
                                if (startBody.getStatus() == 1) {
                                    avatarLayout.setVisibility(View.VISIBLE);
                                    UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                                    // The playing button appears only when the starter is a
                                    // different user from the one stored here.
                                    if (userInfoBean != null && startBody.getUserId() != userInfoBean.getId()) {
                                        mBtnPlaying.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    avatarLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            // 非 JSON 消息作为弹幕显示
            List<Danmu> danmus = new ArrayList<>();
            // Builds a single bullet from the raw text, shown with the app logo.
            Danmu danmu = new Danmu(0l, 3, "Comment", R.mipmap.logo, event.getMessage());
            danmus.add(danmu);
            Collections.shuffle(danmus);
            mDanmuControl.addDanmuList(danmus);

        }
    }

    //游戏进入显示开始动画
    private void doReadyDialog(int time) {
        // Plays the ready animation. When it finishes, the timer is shown, the queue button
        // hidden, steering re-enabled and the countdown restarted at time minus one. Errors from
        // showing or updating a window that is already gone are swallowed.
        if (!isFinishing()) {
            final RxDialogReadyGo rxDialogReadyGo = new RxDialogReadyGo(this);
            rxDialogReadyGo.setOnAnimCompleteLister(new RxDialogReadyGo.OnAnimCompleteLister() {
                @Override
                public void onComplete() {
                    if (!isFinishing()) {
                        try {
                            tvTime.setVisibility(View.VISIBLE);
                            mBtnQueuing.setVisibility(View.GONE);
                            setOperateUi(true);
                            setCountdown(time - 1);
                            setOperateBtn(true);
                            rxDialogReadyGo.cancel();
                        } catch (Exception e) {

                        }
                    }
                }
            });
            if (!isFinishing()) {
                try {
                    rxDialogReadyGo.show();
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Switches between the start panel and the steering panel. The player badge is shown only
     * while steering.
     */
    private void setOperateUi(boolean isPlay) {
        startLayout.setVisibility(isPlay ? View.GONE : View.VISIBLE);
        operateLayout.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        avatarLayout.setVisibility(isPlay ? View.VISIBLE : View.GONE);
    }

    //抓取失败弹窗
    private void doFailDialog(levelRsp.ResultBean result) {
        // Without a pending offer the standard failure dialog opens. With one, the offer dialog
        // receives the offer and the room's normal price. In both cases playAgain starts a new
        // round.
        if (!isFinishing()) {
            if (AfricanChiefDTOBean == null) {
                CatchResultDialogFragment catchResultDialogFragment = new CatchResultDialogFragment();
                catchResultDialogFragment.setResult(false, mDollBean, result, roomType);
                catchResultDialogFragment.show(getSupportFragmentManager(), catchResultDialogFragment.getTag());
                catchResultDialogFragment.setOnClickList(new CatchResultDialogFragment.onClickListener() {
                    @Override
                    public void goGift() {

                    }

                    @Override
                    public void playAgain() {
                        doStartGame();
                    }

                    @Override
                    public void dissmiss() {

                    }
                });
            } else {
                CatchNonUAEDialogFragment catchNonUAEDialogFragment = new CatchNonUAEDialogFragment();
                catchNonUAEDialogFragment.setResult(false, mDollBean, result, roomType, AfricanChiefDTOBean, mDollBean.getDiscountAppGoodsPrice());
                catchNonUAEDialogFragment.show(getSupportFragmentManager(), catchNonUAEDialogFragment.getTag());
                catchNonUAEDialogFragment.setOnClickList(new CatchNonUAEDialogFragment.onClickListener() {
                    @Override
                    public void goGift() {

                    }

                    @Override
                    public void playAgain() {
                        doStartGame();
                    }

                    @Override
                    public void dissmiss() {

                    }
                });
            }

        }
    }

    private void doSuccessDialog(levelRsp.ResultBean result) {
        if (!isFinishing()) {
            // Win dialog; goGift opens the user's doll list and playAgain starts a new round.
            CatchResultDialogFragment catchResultDialogFragment = new CatchResultDialogFragment();
            catchResultDialogFragment.setResult(true, mDollBean, result, roomType);
            catchResultDialogFragment.show(getSupportFragmentManager(), "asda");
            catchResultDialogFragment.setOnClickList(new CatchResultDialogFragment.onClickListener() {

                @Override
                public void goGift() {
                    startActivity(new Intent(DollRoomActivity.this, MineDollActivity.class));
                }

                @Override
                public void playAgain() {

                    doStartGame();
                }

                @Override
                public void dissmiss() {

                }
            });
        }
    }

    /**
     * Replaces any running timer with one that emits once per second for time periods and then
     * calls handleCountdownFinish. A time of 0 does nothing, so an existing timer keeps running.
     */
    private void setCountdown(int time) {
        if (time != 0) {
            if (countDownTimer != null) {
                // Stopping the old timer first keeps only one countdown driving tvTime and the
                // automatic grab.
                countDownTimer.stop();
            }
            //超时计时
            countDownTimer = Rx2Timer.builder()
                    .initialDelay(0)
                    .period(1)
                    .take(time)
                    .unit(TimeUnit.SECONDS)
                    .onEmit(CountdownTickConsumer.create(this))
                    .onError(CountdownErrorConsumer.create(this))
                    .onComplete(CountdownFinishAction.create(this))
                    .build();
            countDownTimer.start();
        }
    }

    /**
     * Called on each tick through CountdownTickConsumer. Shows the emitted count with an s suffix,
     * so 12 is shown as 12s.
     */
    void handleCountdownTick(Long count) {
        if (tvTime != null) {
            tvTime.setText(count + "s");
        }
    }

    /**
     * Called on a timer error; the label is forced to 0s.
     */
    void handleCountdownError(Throwable e) {
        tvTime.setText("0s");
    }

    /**
     * Time-out path: the grab is sent automatically through CatchDone, which also stops the timer
     * and disables the button.
     */
    void handleCountdownFinish() {
        isGameStart = false;
        if (tvTime != null) {
            tvTime.setText("0s");
        }
        setOperateBtn(false);
        CatchDone();
    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {
        // The spinner hides when playback begins and shows again whenever a stream reports
        // loading.
        if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        } else if (i == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Refreshes the stored user without replacing its token and shows the coin balance. Failures
     * are ignored, and the label is not touched once the screen is finishing.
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
                    if (userInfoRespone.getData() != null && !isFinishing()) {
                        UserInfoManager.getInstance().setUserInfoBeanWithoutToken(userInfoRespone.getData());
                        tvCoin.setText("" + userInfoRespone.getData().getCoin());
                    }
                } catch (JSONException e) {
                }
            }

        });
    }


    /**
     * Shared connection settings, built in initRabbitMq and read by subscribe and putGameActionMq.
     */
    ConnectionFactory factory;
    /**
     * Main-thread side of the result queue: subscribe's consumer posts each body under the key
     * msg. A body equal to the previous one, or flagged by DuplicateMessageUtil, is dropped.
     * Otherwise it is parsed as a catch result and acted on only when its goods id matches this
     * room.
     */
    final Handler incomingMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (message == null || !message.equals(msg.getData().getString("msg"))) {
                if (!isFinishing()) {
                    message = msg.getData().getString("msg");
                    if (DuplicateMessageUtil.isDuplicate(message)) {
                        Log.i("isduplicate", "handleMessage: " + true);
                    } else {
                        try {
                            CatchReturnMq catchReturnMq = JSONUtils.jsonString2Bean(message, CatchReturnMq.class);
                            if (catchReturnMq != null && catchReturnMq.getBody() != null && catchReturnMq.getBody().getAppGoodsId() == mDollBean.getAppGoodsId()) {
                                if (tvTime != null) {
                                    tvTime.setVisibility(View.GONE);
                                }
                                setOperateUi(false);
                                // The result is posted before the offer fields below are
                                // refreshed, and the request runs asynchronously.
                                postResult(catchReturnMq.getBody().getResult());
                                AfricanChiefDTOBean = catchReturnMq.getBody().getAfricanChiefDTO();

                                //设置能量点进入游戏成本
                                if (AfricanChiefDTOBean != null) {
                                    // With an offer, the start labels show the offer's discount
                                    // price. A result of 1 then restores the room's own price, so
                                    // after a win the labels always show the normal price.
                                    mBtnStart.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(AfricanChiefDTOBean.getDiscountPrice())));
                                    mBtnAppointment.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(AfricanChiefDTOBean.getDiscountPrice())));
                                } else {
                                    AfricanChiefDTOBean = null;
                                }
                                if (catchReturnMq.getBody().getResult() == 1 && mDollBean != null) {
                                    mBtnStart.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(mDollBean.getDiscountAppGoodsPrice())));
                                    mBtnAppointment.setText(String.format(getString(R.string.operate_coin_every_time), String.valueOf(mDollBean.getDiscountAppGoodsPrice())));
                                }
                                // Replaced on every matching result, so a card from an earlier
                                // round does not carry over when the server sends none.
                                recommendRechargeableCard = catchReturnMq.getBody().getRecommendRechargeableCard();

                            }
                        } catch (com.alibaba.fastjson.JSONException e) {

                        }
                    }
                }
            }
        }
    };
    Thread subscribeThread;
    private String exchangeName, exchangeNamePut;
    private Channel channel, channelPut;
    /**
     * connection and channel belong to the result subscription, connectionPut and channelPut to
     * the push binding. closeActivity closes all of them on background threads.
     */
    private Connection connection, connectionPut;
    private String mMessage;

    /**
     * Only configures the factory and opens no connection. Automatic recovery retries a dropped
     * connection every 1000 ms.
     */
    private void initRabbitMq() {
        factory = new ConnectionFactory();
        factory.setHost(ServerConstant.MQ_IP);
        factory.setPort(ConnectionFactory.DEFAULT_AMQP_PORT);
        factory.setUsername("MQ_USERNAME_PLACEHOLDER");
        factory.setPassword(ServerConstant.MQ_PSW);
        factory.setVirtualHost("test-community");
        factory.setAutomaticRecoveryEnabled(true);
        factory.setNetworkRecoveryInterval(1000);
    }

    private String mQueue, mQueuePut;
    private String routingKey, routingKeyPut;

    //后台生成queue
    private void getGameQueue() {
        // Runs only while the result connection is absent or closed. Asks the server to create a
        // queue for this user and installation, stores the returned queue, routing key and
        // exchange, closes any old channel in the background and starts subscribe.
        if (connection == null || !connection.isOpen()) {
            UserInfoBean UserInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (UserInfoBean != null) {
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/mq/super/" + UserInfoBean.getId() + "?deviceId=" +
                        Installation.id(BaseApp.getInstance().getApplicationContext());
                HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; a later doStartGame tries again.
                        Toast.makeText(DollRoomActivity.this, R.string.libs_network_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mqQueueRsp baseResponse = JSONUtils.jsonString2Bean(response, mqQueueRsp.class);
                        if (baseResponse != null && "0000".equals(baseResponse.getResultCode())) {
                            if (channel != null) {
                                try {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                channel.close();
                                            } catch (AlreadyClosedException e) {
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            mQueue = baseResponse.getResult().getQueueName();
                            routingKey = baseResponse.getResult().getRoutingKey();
                            exchangeName = baseResponse.getResult().getTopicExchangeName();
                            subscribe(incomingMessageHandler);

                        }
                    }
                });
            }
        }

    }

    private void doTurnDialog() {
        if (!isFinishing()) {
            try {
                final RxDialogTurn rxDialogTurn = new RxDialogTurn(this);
                rxDialogTurn.setCountDown();
                rxDialogTurn.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doStartGame();
                        rxDialogTurn.cancelCountDown();
                        rxDialogTurn.cancel();
                    }
                });
                rxDialogTurn.setOnCountDownCompleteLister(new RxDialogSureCancel.OnCountDownCompleteLister() {
                    @Override
                    public void onComplete() {
                        if (!isFinishing()) {
                            try {
                                mBtnStart.setVisibility(View.VISIBLE);
                                setOperateUi(false);
                                rxDialogTurn.cancelCountDown();
                                rxDialogTurn.cancel();
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                if (!isFinishing()) {
                    rxDialogTurn.show();
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Opens a second connection on a background thread and binds the fixed push queue to the fixed
     * exchange. The routing key ends in the user id and installation id, so user 42 gives
     * InAppMQ.Push.RoutingKey.42. followed by the installation id. Prefetch is 1. I/O and timeout
     * failures are only printed.
     */
    public void putGameActionMq() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                    mQueuePut = "InAppMQ-Push-Queue";
                    exchangeNamePut = "InAppMQ-Push-TopicExchange";
                    routingKeyPut = "InAppMQ.Push.RoutingKey." + userInfoBean.getId() + "." + Installation.id(BaseApp.getInstance().getApplicationContext());
                    if (factory != null) {
                        connectionPut = factory.newConnection();
                        channelPut = connectionPut.createChannel();
                        channelPut.basicQos(1);
                        if (!TextUtils.isEmpty(mQueuePut) && !TextUtils.isEmpty(exchangeNamePut) && !TextUtils.isEmpty(routingKeyPut)) {
                            channelPut.queueBind(mQueuePut, exchangeNamePut, routingKeyPut);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                }
            }
        };
        Thread putThread = new Thread(runnable);
        putThread.start();
    }

    /**
     * Runs the consumer setup on its own thread. Each pass closes any previous connection, opens a
     * new connection and channel, binds the queue and starts consuming, after which the loop exits
     * while deliveries continue on the client's threads. A failure waits 2 seconds and retries
     * until the activity is finishing.
     */
    void subscribe(final Handler handler) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                while (true) {

                    try {

                        try {
                            if (connection != null) {
                                connection.close();
                            }
                        } catch (AlreadyClosedException e) {
                        }
                        if (factory == null) {
                            initRabbitMq();
                        }
                        connection = factory.newConnection();
                        channel = connection.createChannel();
                        channel.basicQos(1);
                        // With no queue, exchange or routing key the loop stops after opening the
                        // link and consumes nothing.
                        if (TextUtils.isEmpty(mQueue) || TextUtils.isEmpty(exchangeName) || TextUtils.isEmpty(routingKey)) {
                            break;
                        }
                        channel.queueBind(mQueue, exchangeName, routingKey);
                        QueueingConsumer consumer = new QueueingConsumer(channel) {
                            @Override
                            public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                                mMessage = new String(body, "UTF-8");
                                System.out.println(" [x] Received_Game '" +
                                        envelope.getRoutingKey() + "':'" + mMessage + "'");
                                Message msg = handler.obtainMessage();
                                Bundle bundle = new Bundle();
                                bundle.putString("msg", mMessage);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }
                        };

                        // With autoAck true each message leaves the queue as it is delivered, so
                        // one the handler drops as a duplicate is not redelivered.
                        channel.basicConsume(mQueue, true, consumer);

                    } catch (Exception e1) {
                        Log.d("", "Connection broken: " + e1.getClass().getName());
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {

                        }
                        if (!isFinishing()) {
                            continue;
                        }
                    }
                    Log.i("1111111111111111111111", "run: ");
                    break;
                }
            }
        };
        subscribeThread = new Thread(runnable);
        subscribeThread.start();
    }
}
