/*
 * Hosts a two-page pager, with home at page 0 and mine at page 1, and a bottom tab bar that tracks
 * it. Creation binds the views, uploads login data, configures an AMQP connection factory, then
 * asks the server for queue details. When the server answers, subscribe opens a connection on a
 * worker thread, binds the queue and consumes it. Each delivery goes through
 * incomingMessageHandler to the main thread, is filtered for duplicates and posted on EventBus as
 * a danmuAccessEvent. The worker thread and the main thread share connection, channel and the
 * three queue-name fields.
 */
package com.welnoren.wawaji.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.QueueingConsumer;
import com.tencent.stat.StatConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.BaseApp;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.UserDataCollectionVo;
import com.welnoren.wawaji.respone.mqQueueRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.DuplicateMessageUtil;
import com.welnoren.wawaji.utils.Installation;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.ActivityManager;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.fragment.HomeFragment;
import com.welnoren.wawaji.views.fragment.MineFragment;
import com.welnoren.wawaji.views.widget.view.danmuAccessEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Page order is fixed: index 0 is HomeFragment and index 1 is MineFragment, matching the cases
     * in changeSelectedTabState and onViewClicked.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Kept so onActivityResult can refresh the home page directly.
     */
    private HomeFragment homeFragment;
    @Bind(R.id.main_viewpager)
    ViewPager mainViewpager;
    @Bind(R.id.tab_img_home)
    ImageView tabImgHome;
    @Bind(R.id.tab_text_home)
    TextView tabTextHome;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.doll_home)
    RelativeLayout dollHome;
    @Bind(R.id.tab_img_me)
    ImageView tabImgMe;
    @Bind(R.id.tab_text_me)
    TextView tabTextMe;
    @Bind(R.id.mine_red)
    ImageView mineRed;
    @Bind(R.id.doll_me)
    RelativeLayout dollMe;
    @Bind(R.id.main_bottom)
    LinearLayout mainBottom;
    /**
     * Overwritten by the consumer callback with each delivery's body, so it holds only the latest
     * message.
     */
    private String mMessage;
    /**
     * Filled from the queue response before subscribe runs. subscribe binds nothing while any of
     * the three is empty.
     */
    private String mQueue;
    private String routingKey;
    private String exchangeName;
    /**
     * Replaced on each subscribe run by a worker thread, and closed from another thread in
     * onDestroy.
     */
    private Connection connection;
    ConnectionFactory factory;
    private Channel channel;
    @Bind(R.id.go_to_pay_tv)
    ImageView goToPayTv;
    /**
     * Holds only the thread from the most recent subscribe call.
     */
    Thread subscribeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        setHeadVisibility(View.GONE);
        // Resetting both tabs first and then highlighting tab 0 gives the starting tab state
        // before any page-selected callback.
        changeTextViewColor();
        changeSelectedTabState(0);
        initMainViewPager();
        LoginUpload();
        // Must run before getDanmukuqueue, because subscribe builds its connections from this
        // factory.
        initRabbitMq();
        SharedPrefUtils.getInstance().setIsOpen(false);
        ActivityManager.getAppManager().addActivity(this);
        goToPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, MineRechargeActivity.class));

            }
        });
        getDanmukuqueue();
    }

    /**
     * 初始化主界面viewpager
     */
    private void initMainViewPager() {
        // Reassigns the same view ButterKnife already bound to this field.
        mainViewpager = (ViewPager) findViewById(R.id.main_viewpager);
        // Clearing first keeps a repeated call from appending a second pair of pages.
        mFragment.clear();
        homeFragment = new HomeFragment();
        mFragment.add(homeFragment);
        mFragment.add(new MineFragment());
        FragmentStatePagerAdapter fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the adapter treat every page as changed whenever the data
                // set changes, so pages are rebuilt instead of reused.
                return POSITION_NONE;
            }

        };
        mainViewpager.setAdapter(fragmentPagerAdapter);
        // The limit of 4 is above the page count of 2, so both pages stay alive whichever one is
        // shown.
        mainViewpager.setOffscreenPageLimit(4);
        // Registering this activity makes swipes and tab clicks both reach onPageSelected, which
        // updates the tab bar.
        mainViewpager.setOnPageChangeListener(this);
        mainViewpager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        changeTextViewColor();
        changeSelectedTabState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Despite the name, this puts both tabs back to their normal icon as well as grey text.
     */
    private void changeTextViewColor() {
        tabImgHome.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bottom_home_normal));
        tabImgMe.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bottom_mine_normal));
        tabTextHome.setTextColor(Color.parseColor("#999999"));
        tabTextMe.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * 当前选中状态
     */
    private void changeSelectedTabState(int position) {
        // Any position other than 0 or 1 leaves both tabs in the normal state.
        switch (position) {
            case 0:
                tabTextHome.setTextColor(Color.parseColor("#2C3B61"));
                tabImgHome.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bottom_home_select));
                break;
            case 1:
                tabTextMe.setTextColor(Color.parseColor("#2C3B61"));
                tabImgMe.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bottom_mine_select));
                break;
        }
    }

    @OnClick({R.id.doll_home, R.id.doll_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doll_home:
                mainViewpager.setCurrentItem(0, false);
                break;
            case R.id.doll_me:
                mainViewpager.setCurrentItem(1, false);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The close runs on a new thread because Android does not allow network I/O on the main
        // thread.
        new Thread(() -> {
            if (connection != null) {
                try {
                    connection.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (AlreadyClosedException e) {
                }
            }
        }).start();
    }

    /**
     * Only configures the factory. No connection is opened until subscribe runs.
     */
    private void initRabbitMq() {
        factory = new ConnectionFactory();
        factory.setHost(ServerConstant.MQ_IP);
        factory.setPort(ConnectionFactory.DEFAULT_AMQP_PORT);
        factory.setUsername("nihome");
        factory.setPassword(ServerConstant.MQ_PSW);
        factory.setVirtualHost("test-community");
        // With recovery enabled, the client library reconnects a dropped connection by itself,
        // separately from the retry loop in subscribe.
        factory.setAutomaticRecoveryEnabled(true);
        // attempt recovery every 10 seconds
        factory.setNetworkRecoveryInterval(10 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the user to login when there is no user or no token. This activity is not
        // finished, so it stays beneath the login screen.
        if (UserInfoManager.getInstance().getUserInfoBean() == null || UserInfoManager.getInstance().getUserInfoBean().getApi_token() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void getDanmukuqueue() {
        // The queue details are requested only when no open connection exists.
        if (connection == null || !connection.isOpen()) {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                // The user id goes in the path and the installation id goes in the query. For
                // example, user 42 gives ".../v1/mq/danmakuqueue/42?deviceId=" followed by that
                // id.
                String url = ServerConstant.SERVER_ZHUANPAN_URL + "/v1/mq/danmakuqueue/" + userInfoBean.getId() + "?deviceId=" + Installation.id(BaseApp.getInstance().getApplicationContext());
                HttpManager.postHttpRequest(url, null, new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mqQueueRsp baseResponse = JSONUtils.jsonString2Bean(response, mqQueueRsp.class);
                        // Continues only when a response was parsed and its result code equals the
                        // literal compared here.
                        if (baseResponse != null && "0000".equals(baseResponse.getResultCode())) {
                            // The previous channel is closed on its own thread so the blocking
                            // close does not run on the callback's thread.
                            if (channel != null) {
                                try {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                channel.close();
                                            } catch (AlreadyClosedException e) {
                                                // do nothing
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // These fields are set before subscribe starts the worker thread that
                            // reads them.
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

    /**
     * Runs on a new thread. It closes any previous connection, opens a fresh connection and
     * channel, binds the queue, and starts one consumer. On a failure it waits two seconds and
     * runs again while Home is open. Messages reach the main thread only through the given handler.
     */
    void subscribe(final Handler handler) {
        // Everything below runs on the worker thread created at the end of subscribe.
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    // The inner try ignores only an already-closed previous connection. Any other
                    // failure reaches the outer catch and triggers a retry.
                    try {
                        if (connection != null) {
                            connection.close();
                        }
                    } catch (AlreadyClosedException e1) {
                    }
                    // Blocks until the broker answers. A failure here goes to the retry path
                    // below.
                    connection = factory.newConnection();
                    // Home may have closed while this connected, and onDestroy's close missed it.
                    if (isFinishing() || isDestroyed()) {
                        connection.close();
                        return;
                    }
                    channel = connection.createChannel();
                    // Limits the broker to one unacknowledged delivery at a time on this channel.
                    channel.basicQos(1);
                    // Without all three names, the connection and channel stay open but nothing is
                    // bound or consumed.
                    if (TextUtils.isEmpty(mQueue) || TextUtils.isEmpty(exchangeName) || TextUtils.isEmpty(routingKey)) {
                        return;
                    }
                    // Routes messages published on the exchange with this routing key into the
                    // queue.
                    channel.queueBind(mQueue, exchangeName, routingKey);
                    QueueingConsumer consumer = new QueueingConsumer(channel) {
                        // Overriding handleDelivery handles each message in the client's callback
                        // as it arrives, instead of taking it from the consumer's internal queue.
                        @Override
                        public void handleDelivery(String consumerTag,
                                                   Envelope envelope,
                                                   AMQP.BasicProperties properties,
                                                   byte[] body)
                                throws IOException {
                            // The body is decoded as UTF-8 and kept in the shared mMessage field.
                            mMessage = new String(body, "UTF-8");
                            System.out.println(" [x] Received '" + envelope.getRoutingKey() + "':'" + mMessage + "'");
                            // The text travels under the key "msg", which is the key
                            // incomingMessageHandler reads.
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", mMessage);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    };
                    // With autoAck true, the broker treats each message as acknowledged once it is
                    // delivered. basicConsume returns at once, so this run finishes while
                    // deliveries keep arriving on the client's threads.
                    channel.basicConsume(mQueue, true, consumer);
                } catch (Exception e1) {
                    Log.d("", "Connection broken: " + e1.getClass().getName());
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) {

                    }
                    if (!isFinishing() && !isDestroyed()) {
                        subscribe(handler);
                    }
                }
                // Logged on every exit path except the early returns.
                Log.i("1111111111111111111111", "run: ");
            }
        };
        subscribeThread = new Thread(runnable);
        subscribeThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper and handleMessage runs on the main thread.
     */
    final Handler incomingMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = msg.getData().getString("msg");
            // A message judged a duplicate is only logged. Any other message is padded with two
            // spaces on each side before posting, so "hi" becomes "  hi  ".
            if (DuplicateMessageUtil.isDuplicate(message)) {
                Log.i("isduplicate", "handleMessage: true");
            } else {
                EventBus.getDefault().post(new danmuAccessEvent("  " + message + "  "));
            }

        }
    };

    /**
     * 登录时上传用户数据
     */
    private void LoginUpload() {
        try {
            // With no stored user, nothing is sent.
            UserInfoBean bean = UserInfoManager.getInstance().getUserInfoBean();
            if (bean != null) {
                //自定义用户ID
                StatConfig.setCustomUserId(HomeActivity.this, bean.getNickname() + "_" + bean.getId());
                UserDataCollectionVo userDataCollectionVo = new UserDataCollectionVo();
                userDataCollectionVo.setAppVersion(101);
                userDataCollectionVo.setCatchTimes(0);
                userDataCollectionVo.setChannel("bugly");
                userDataCollectionVo.setLoginTimes(0);
                // Spaces are removed from the device model, so "AB 12" becomes "AB12".
                userDataCollectionVo.setModel(Build.MODEL.replaceAll(" ", ""));
                userDataCollectionVo.setPaidMoney(0);
                userDataCollectionVo.setSysVersion(Build.VERSION.RELEASE);
                userDataCollectionVo.setUserId(bean.getId());
                userDataCollectionVo.setNickname(bean.getNickname());
                userDataCollectionVo.setPlatform("Android");
                String json = JSONUtils.toJsonString(userDataCollectionVo);
                // The callback is null, so the server's reply is ignored.
                HttpManager.postHttpJsonRequest(ServerConstant.SERVER_ZHUANPAN_URL + "/data/" + bean.getId() + "/login", json, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 页面返回后，刷新首页fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the home page after any activity returns, whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        if (homeFragment != null)
         homeFragment.refreshFragment();
    }
}
