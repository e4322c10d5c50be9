/*
 * Drives the doll machine room under Robolectric against a local HTTP backend and a RabbitMQ
 * server, checking what the room sends, shows and records. Each test calls open, which registers a
 * fresh goods id in HomeRoutes, builds DollViewPagerActivity from a parsed room bean and takes the
 * embedded DollRoomActivity out of the host's LocalActivityManager. The view, click, touch and
 * text helpers then act on that room. setUp resets the static RoomRoutes switches and notes how
 * many backend requests already exist, so request and waitForRequest see only this test's
 * requests. tearDown destroys whatever activities are left and takes the goods off the shared
 * static room list.
 */
package com.welnoren.wawaji;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.umeng.socialize.ShareAction;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.MediaManager;
import com.welnoren.wawaji.views.OnTopEvent;
import com.welnoren.wawaji.views.activity.DollDetailActivity;
import com.welnoren.wawaji.views.activity.DollRoomActivity;
import com.welnoren.wawaji.views.activity.DollViewPagerActivity;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.MineCatchListActivity;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineLevelActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.RoomDetailActivity;
import com.welnoren.wawaji.views.activity.upgradeShareActivity;
import com.welnoren.wawaji.views.fragment.CatchNonUAEDialogFragment;
import com.welnoren.wawaji.views.fragment.CatchResultDialogFragment;
import com.welnoren.wawaji.views.fragment.ExclusivePayDialogFragment;
import com.welnoren.wawaji.views.fragment.ExitRoomDialogFragment;
import com.welnoren.wawaji.views.fragment.GoMissionDialogFragment;
import com.welnoren.wawaji.views.fragment.OperateCatchRecordFragment;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;
import com.welnoren.wawaji.views.widget.dialog.RxDialogReadyGo;
import com.welnoren.wawaji.views.widget.view.danmuAccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import stub.backend.Backend;
import stub.backend.HomeRoutes;
import stub.backend.RoomRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The machine room, on the backend stand-in and the RabbitMQ server (build/rabbitmq.sh). */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(shadows = RoomTest.ShadowSdkSandboxActivityAuthority.class)
public class RoomTest {
    /** The room is embedded (LocalActivityManager), whose launch asks this; Robolectric can't answer it. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class ShadowSdkSandboxActivityAuthority {
        /**
         * Every intent is answered with false, so each embedded launch is handled as an ordinary
         * activity intent.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(android.content.Context context, Intent intent) {
            return false;
        }
    }

    /**
     * Static, so the counter survives across test instances and each open takes an id not used
     * earlier in the run; incrementAndGet adds before returning, so the first room gets 7001.
     */
    private static final AtomicLong goodsIds = new AtomicLong(7000);
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private UserInfoBean me;
    private long goodsId;
    /**
     * Index in backend.requests() where this test's requests begin; request searches only from
     * here to the newest, and tests move it forward to skip requests they have already matched.
     */
    private int mark;
    /**
     * Goods price given both to the room list entry and to the bean; a test may change it before
     * open, as the leaving test does with 18.
     */
    private int price = 20;
    private ActivityController<HomeActivity> home;
    private ActivityController<DollViewPagerActivity> host;
    private LocalActivityManager manager;
    private DollRoomActivity room;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        me = TestSupport.login();
        // Taken after login, so the login's own requests are never matched by request.
        mark = backend.requests().size();
        // RoomRoutes fields are static, so each test starts from a caught result with no failure
        // offer, no recommended card, no extra coins and a 30 second game.
        RoomRoutes.caught = true;
        RoomRoutes.africanChiefDTO = null;
        RoomRoutes.recommendRechargeableCard = null;
        RoomRoutes.increaseCoins = 0;
        RoomRoutes.gameSeconds = 30;
    }

    @After
    public void tearDown() {
        // Tests that destroy the host themselves set it to null, so it is not destroyed a second
        // time here.
        if (host != null) host.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
        // HomeRoutes.rooms is static; without this removal every test's goods would stay on the
        // room list that later tests load.
        HomeRoutes.rooms.removeIf(r -> r.getLongValue("appGoodsId") == goodsId);
    }

    /** Opens a room of a new goods as the room list does; with the home screen, its danmaku queue runs. */
    private void open(String deviceSN, boolean withHome) throws Exception {
        if (withHome) {
            home = Robolectric.buildActivity(HomeActivity.class).setup();
            // The home screen posts to the danmaku queue endpoint for this user; waiting for that
            // request keeps the room from opening before the queue is asked for.
            waitForRequest("POST", "/v1/mq/danmakuqueue/" + me.getId());
            Thread.sleep(300); // the stand-in declares and binds the queue as it answers
        }
        // A fresh id per open keeps the server's records, people count and game state for this
        // room apart from earlier tests.
        goodsId = goodsIds.incrementAndGet();
        HomeRoutes.room(goodsId, 9, "皮卡丘", 0, price);
        // The bean is parsed from JSON as the room list would receive it; deviceId is "dev" plus
        // the goods id, the segment the tests match in paths such as /app/lineup/enter/dev7001,
        // and the two camera addresses back the front and side views. deviceSN is "A1" or "B1" in
        // these tests, and only "B1" turns the arrow commands when the side camera is on.
        RoomListRsp.ResultBean.ResultListBean bean = JSON.parseObject("{appGoodsId:" + goodsId + ",appGoodsName:'皮卡丘',deviceId:'dev"
                + goodsId + "',deviceSN:'" + deviceSN + "',discountAppGoodsPrice:" + price + ",coverImg:'http://127.0.0.1/c.png',"
                + "cameras:[{rtmpAddress:'rtmp://127.0.0.1/a'},{rtmpAddress:'rtmp://127.0.0.1/b'}]}", RoomListRsp.ResultBean.ResultListBean.class);
        host = Robolectric.buildActivity(DollViewPagerActivity.class,
                new Intent(app, DollViewPagerActivity.class).putExtra("key_dollbean", bean)).setup();
        // The room has no controller of its own; the host keeps it in its private manager field
        // under the id "ItemActivity".
        manager = ReflectionHelpers.getField(host.get(), "manager");
        room = (DollRoomActivity) manager.getActivity("ItemActivity");
        // The room is treated as ready once the coin view reads 100 and the people count reads one
        // person, which is the player's own presence.
        TestSupport.waitFor(() -> "100".equals(text(R.id.tvCoin)) && text(R.id.tvPeopleNum).equals("1人"));
    }

    private View view(int id) {
        return room.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // Every click first waits 600 ms of wall time, so two clicks in a row are always at least
        // that far apart.
        SystemClock.sleep(600);
        view(id).performClick();
    }

    private void touch(int id, int action) {
        // Down and up are dispatched as separate events, so a test can check the request sent for
        // each half of a press.
        view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** The newest request of this test to a path starting with the prefix, or null. */
    private Backend.Req request(String method, String prefix) {
        List<Backend.Req> all = backend.requests();
        // Walks from the newest request back to mark, so the first hit is the newest match; with
        // mark 3 and five requests, indices 4 and then 3 are checked.
        for (int i = all.size() - 1; i >= mark; i--) {
            if (all.get(i).method.equals(method) && all.get(i).path.startsWith(prefix)) return all.get(i);
        }
        return null;
    }

    private Backend.Req waitForRequest(String method, String prefix) throws Exception {
        // The request is looked up again after the wait, which returns the newest match at that
        // moment.
        TestSupport.waitFor(() -> request(method, prefix) != null);
        return request(method, prefix);
    }

    /** The text of the latest toast made by utilcode's ToastUtils (Robolectric reads only plain toasts). */
    private String utilToast() {
        // The message view is found inside the toast's own view, since these toasts carry a custom
        // view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private Intent nextStarted() {
        // Robolectric removes the intent from the started queue, so each call returns the next
        // activity in the order they were started.
        return shadowOf(app).getNextStartedActivity();
    }

    private void startGame() throws Exception {
        click(R.id.btnStart);
        // The game has started once the control layout is visible; a further second of main looper
        // time lets the ready-go dialog close, as the start test shows.
        TestSupport.waitFor(() -> view(R.id.operateLayout).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Another player's request to the stand-in, as a second client would send it. */
    private JSONObject call(String method, String path) throws Exception {
        // Sent over plain HTTP to the server URL rather than through the app, so the room only
        // learns of it through what the server pushes back.
        HttpURLConnection c = (HttpURLConnection) new URL(ServerConstant.SERVER_ZHUANPAN_URL + path).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes the Scanner return the whole response body as a single token.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private long otherPlayer() throws Exception {
        // The id comes from the backend's own counter so it can't collide with the logged-in user;
        // the user entry gives the name the room shows once this player takes the machine.
        long other = backend.ids.incrementAndGet();
        backend.users.put(other, JSON.parseObject("{id:" + other + ",nickname:'路人" + other + "',avatar:'http://127.0.0.1/o" + other + ".png',coin:100}"));
        return other;
    }

    /** A profile list screen once it lists that many rows. */
    private static <T extends Activity> T screen(Class<T> type, int rows) throws Exception {
        T a = Robolectric.buildActivity(type).setup().get();
        // Waits until the screen's adapter, read through MineScreensTest.adapter, reports exactly
        // that many rows.
        TestSupport.waitFor(() -> MineScreensTest.adapter(a).getItemCount() == rows);
        return a;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of that type, or null when none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private <T extends Fragment> T dialog(Class<T> type) throws Exception {
        // Waits until the room attaches a fragment of that type, then returns it.
        TestSupport.waitFor(() -> fragment(room, type) != null);
        return fragment(room, type);
    }

    private boolean danmakuShown(String text) {
        // Reads the room's private danmaku view and matches visible danmakus by substring, so
        // extra text around the message still counts.
        for (BaseDanmaku d : ReflectionHelpers.<IDanmakuView>getField(room, "mDanmakuView").getCurrentVisibleDanmakus().getCollection()) {
            if (String.valueOf(d.text).contains(text)) return true;
        }
        return false;
    }

    // Jobs

    @Test
    public void opensRoomAndDetailAsTwoPagesOrClosesWithoutBean() throws Exception {
        // Without the home screen; this test checks only the pager and its pages.
        open("A1", false);
        ViewPager pager = host.get().findViewById(R.id.vertical_viewpager);
        // The pager has two pages: the room and the goods detail, both embedded activities.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(manager.getActivity("ExpandableActivity") instanceof RoomDetailActivity);
        pager.setCurrentItem(1);
        // An OnTopEvent on the event bus sends the pager back to the first page.
        EventBus.getDefault().post(new OnTopEvent());
        assertEquals(0, pager.getCurrentItem());

        // Built without the "key_dollbean" extra, the host finishes itself at once and shows an
        // error toast.
        DollViewPagerActivity bare = Robolectric.buildActivity(DollViewPagerActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals("获取房间信息异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveViewHidesLoadingOnPlayBeginAndSwitchesCamera() throws Exception {
        open("A1", false);
        // The loading layout goes away once the live view starts playing.
        TestSupport.waitFor(() -> view(R.id.progressLayout).getVisibility() == View.GONE);
        click(R.id.btnSwitch);
        // After a switch the side camera view is shown and the front one hidden.
        assertEquals(View.VISIBLE, view(R.id.watchVideoViewSide).getVisibility());
        assertEquals(View.GONE, view(R.id.watchVideoViewFont).getVisibility());
    }

    @Test
    public void coinsOpenRechargeAndMusicSwitchIsKept() throws Exception {
        // The music switch is saved as on, and media info is registered for the raw bgm resource
        // so the shadow player can prepare and play it.
        SharedPrefUtils.getInstance().putBgmSwitch(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bgm),
                new ShadowMediaPlayer.MediaInfo());
        open("A1", false);
        // The player is read from MediaManager's private field to check that music started with
        // the room.
        assertTrue(ReflectionHelpers.<MediaPlayer>getField(MediaManager.getInstance(), "player").isPlaying());
        click(R.id.imageCoin);
        assertEquals(MineRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.imageSound);
        // The sound button turns the saved music switch off.
        assertFalse(SharedPrefUtils.getInstance().getBgmSwitch());
    }

    @Test
    public void presenceEntersShowsOnlookersAndLeavesOnClose() throws Exception {
        open("A1", false);
        // Entering the room posts the player's id for this device, and the onlooker avatar then
        // becomes visible.
        assertEquals(me.getId() + "", waitForRequest("POST", "/app/lineup/enter/dev" + goodsId).get("userId"));
        assertEquals(View.VISIBLE, view(R.id.avatarImage1).getVisibility());
        // The room follows its host: it leaves when the host stops and enters again when it comes back.
        host.pause().stop();
        assertEquals(me.getId() + "", waitForRequest("DELETE", "/app/out/dev" + goodsId).get("userId"));
        // mark moves past the first enter, so the wait below matches only the new enter sent on
        // resume.
        mark = backend.requests().size();
        host.restart().resume();
        waitForRequest("POST", "/app/lineup/enter/dev" + goodsId);
        // Destroying the host makes the room leave once more; host is cleared so tearDown skips
        // it.
        host.pause().stop().destroy();
        host = null;
        waitForRequest("DELETE", "/app/out/dev" + goodsId);
    }

    @Test
    public void shareLinkNamesRoomAndPlayerButNotTheLoginToken() throws Exception {
        // The storage permission is granted up front so sharing can go ahead without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open("A1", false);
        click(R.id.tool_bar_right_iv);
        // ShareAction.last is the last share the app built; its media URL is what the player would
        // send.
        String url = ShareAction.last.getMedia().toUrl();
        assertTrue(url, url.endsWith("goodsid=" + goodsId + "&userid=" + me.getId()));
        // The token is compared without its "Bearer " prefix, so the raw token must not appear
        // anywhere in the URL.
        assertFalse(url.contains(me.getApi_token().replace("Bearer ", "")));
    }

    @Test
    public void roomEventsArriveThroughHomeDanmakuQueue() throws Exception {
        // The home screen is built here, so room events reach the room through the home's danmaku
        // queue.
        open("A1", true);
        long other = otherPlayer();
        // Another player's enter raises the people count from one to two.
        call("POST", "/app/lineup/enter/dev" + goodsId + "/" + goodsId + "?userId=" + other);
        TestSupport.waitFor(() -> text(R.id.tvPeopleNum).equals("2人"));
        // The other player takes the machine; the returned jwt is that game's token and is needed
        // to end it.
        String jwt = call("PUT", "/app/assign/dev" + goodsId + "?userId=" + other + "&appGoodsId=" + goodsId)
                .getJSONObject("result").getString("jwt");
        TestSupport.waitFor(() -> view(R.id.btn_playing).getVisibility() == View.VISIBLE);
        assertEquals("路人" + other, text(R.id.tvUserName));
        // Dropping the claw with that token ends the other player's game, so the playing badge
        // hides and the start layout returns.
        call("PUT", "/app/clew?deviceId=dev" + goodsId + "&jwt=" + jwt);
        TestSupport.waitFor(() -> view(R.id.btn_playing).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(R.id.startLayout).getVisibility());
    }

    @Test
    public void sentDanmakuComesBackThroughTheQueue() throws Exception {
        open("A1", true);
        // The danmaku button opens the input row first.
        click(R.id.send_danmu_ll);
        assertEquals(View.VISIBLE, view(R.id.danmu_ll).getVisibility());
        ((EditText) view(R.id.input_danmu_et)).setText("冲呀");
        click(R.id.send_danmu_tv);
        // The request body carries the typed text as msg.
        assertEquals("冲呀", waitForRequest("POST", "/v1/mq/danmaku/" + me.getId()).get("msg"));
        // The queue may bring the danmaku back before the POST's answer clears the input.
        TestSupport.waitFor(() -> danmakuShown("冲呀") && text(R.id.input_danmu_et).isEmpty());
        // After sending, the input row is hidden again.
        assertEquals(View.GONE, view(R.id.danmu_ll).getVisibility());
    }

    @Test
    public void startTakesTheMachineShowsReadyGoAndCountsDown() throws Exception {
        // A three second game keeps the countdown short.
        RoomRoutes.gameSeconds = 3;
        open("A1", false);
        click(R.id.btnStart);
        // Start assigns the machine with the room's goods id.
        assertEquals(goodsId + "", waitForRequest("PUT", "/app/assign/dev" + goodsId).get("appGoodsId"));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogReadyGo);
        // One second of main looper time is enough for the ready-go dialog to close and show the
        // controls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, view(R.id.operateLayout).getVisibility());
        // At 1s left the next tick ends the game on its own: the claw drop is sent and the clock
        // reads 0s.
        TestSupport.waitFor(() -> text(R.id.tvTime).equals("1s"));
        waitForRequest("PUT", "/app/clew");
        assertEquals("0s", text(R.id.tvTime));
    }

    @Test
    public void arrowsAndCatchSendTheClawCommandsWithTheGameToken() throws Exception {
        open("A1", false);
        startGame();
        // On an A machine with the front camera, up sends /app/back with the game's jwt on press
        // and /app/release on lift.
        touch(R.id.up_tv, MotionEvent.ACTION_DOWN);
        String jwt = waitForRequest("PUT", "/app/back").get("jwt");
        assertNotNull(jwt);
        touch(R.id.up_tv, MotionEvent.ACTION_UP);
        waitForRequest("PUT", "/app/release");
        click(R.id.btnDone);
        // The catch button drops the claw with the same jwt the arrows used.
        assertEquals(jwt, waitForRequest("PUT", "/app/clew").get("jwt"));
    }

    @Test
    public void caughtResultIsRecordedAndShownThenGoesToMyDolls() throws Exception {
        // The result adds 5 coins, so with a 20 coin game the server balance goes 100, 80, 85.
        RoomRoutes.increaseCoins = 5;
        open("A1", false);
        startGame();
        // The room shows 80 once the game's price is taken off 100.
        TestSupport.waitFor(() -> text(R.id.tvCoin).equals("80"));
        click(R.id.btnDone);
        CatchResultDialogFragment result = dialog(CatchResultDialogFragment.class);
        // The catch record is posted with operateResult 1 for a caught doll.
        assertEquals("1", waitForRequest("POST", "/v1/draw/" + me.getId() + "/catchrecord").json().getString("operateResult"));
        // The doll, the game's record and its points stay with the player; the level-up gift is added.
        assertEquals(85, backend.user(me.getId()).getIntValue("coin"));
        // My dolls lists 4 rows after a win, with the new doll first and its status waiting to be
        // claimed.
        View won = MineScreensTest.row(screen(MineDollActivity.class, 4), 0);
        assertEquals("皮卡丘 待领取", MineScreensTest.text(won, R.id.doll_name_tv) + " " + MineScreensTest.text(won, R.id.doll_status_tv));
        assertEquals("抓取成功", MineScreensTest.text(MineScreensTest.row(screen(MineCatchListActivity.class, 1), 0), R.id.tvResult));
        View level = Robolectric.buildActivity(MineLevelActivity.class).setup().get().getWindow().getDecorView();
        // The result dialog's level name and points must match what the level screen shows, the
        // screen's points without spaces.
        TestSupport.waitFor(() -> MineScreensTest.text(result.getView(), R.id.level_name_tv).equals(MineScreensTest.text(level, R.id.level_name_tv)));
        assertEquals(MineScreensTest.text(result.getView(), R.id.current_points_tv), MineScreensTest.text(level, R.id.current_points_tv).replace(" ", ""));
        assertEquals(10, ((ProgressBar) level.findViewById(R.id.left_mine_grade_progress)).getProgress());
        // The level-up opens the share screen first, ahead of the result dialog's own button.
        assertEquals(upgradeShareActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("恭喜！皮卡丘get!", ((TextView) result.getView().findViewById(R.id.result_tv)).getText().toString());
        // The dialog's button then opens my dolls.
        result.getView().findViewById(R.id.go_room_tv).performClick();
        assertEquals(MineDollActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void detailShowsGoodsSpecificationAndPagedCatchRecords() throws Exception {
        // Detail data is stored under goodsIds.get() + 1, the id that open is about to take.
        RoomRoutes.goods.put(goodsIds.get() + 1, JSON.parseObject("{imgs:'http://127.0.0.1/1.png,http://127.0.0.1/2.png',"
                + "keyValuesJson:'[{\"颜色\":\"红\"}]'}"));
        open("A1", false);
        RoomDetailActivity detail = (RoomDetailActivity) manager.getActivity("ExpandableActivity");
        OperateCatchRecordFragment records = fragment(detail, OperateCatchRecordFragment.class);
        // Before any records exist the records list shows its empty text.
        TestSupport.waitFor(() -> "暂无数据".equals(((TextView) records.getView().findViewById(R.id.refresh_empty_tv)).getText().toString()));
        // 25 records are added for the room: one full page of 20 and a second page of 5.
        for (int i = 0; i < 25; i++) {
            RoomRoutes.records.computeIfAbsent(goodsId, k -> new ArrayList<>()).add(JSON.parseObject("{username:'u',dateString:'d',userAvatar:'a'}"));
        }
        TestSupport.waitFor(() -> "颜色: 红\n".equals(((TextView) detail.findViewById(R.id.attr_tv)).getText().toString())
                && ((RecyclerView) detail.findViewById(R.id.photo_list)).getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = ReflectionHelpers.getField(records, "mAdapter");
        records.loadRefresh();
        // A refresh loads the first page of 20.
        TestSupport.waitFor(() -> adapter.getItemCount() == 20);
        // A load-more that fails is asked for again by the next one.
        RefreshRecycleViewLayout list = records.getView().findViewById(R.id.recyclerView);
        // loading is set by hand so the failing loadMore runs as a real load-more; the test then
        // waits until it is cleared.
        list.setLoading(true);
        TestSupport.unreachable(records::loadMore);
        TestSupport.waitFor(() -> !ReflectionHelpers.<Boolean>getField(list, "loading"));
        records.loadMore();
        // The next loadMore asks for the same page again and reaches all 25.
        TestSupport.waitFor(() -> adapter.getItemCount() == 25);
        // A page that arrives after the screen closed is taken without its list view.
        records.loadRefresh();
        // The host is destroyed while the refresh is in flight; the page still lands in the
        // adapter, which goes back to 20 rows.
        host.pause().stop().destroy();
        host = null;
        TestSupport.waitFor(() -> adapter.getItemCount() == 20);

        // The doll detail screen hands its goods id to the same records page.
        DollDetailActivity doll = Robolectric.buildActivity(DollDetailActivity.class,
                new Intent(app, DollDetailActivity.class).putExtra("key_machine_id", (int) goodsId)).setup().get();
        // The records request's first path parameter is the goods id given to the doll detail
        // screen as an int.
        assertEquals(goodsId + "", waitForRequest("GET", "/app/playrecord/appgoodsplayrecords/").param(0));
        assertNotNull(doll);
    }

    @Test
    public void leavingStopsTheRoomOrAsksWhileAnOfferWaitsWhoseGameCostsTheOfferedPrice() throws Exception {
        price = 18;
        open("A1", false);
        // The server balance is set to 53 after open, so the game costs are traced from there.
        backend.user(me.getId()).put("coin", 53);
        startGame();
        // Back during a game stays in the room and shows a toast.
        room.onBackPressed();
        assertEquals("游戏中，请不要退出呀！", utilToast());

        // The next result fails and carries an offer with a discount price of 9.
        RoomRoutes.caught = false;
        RoomRoutes.africanChiefDTO = JSON.parseObject("{discountPrice:9,title:'差一点',desc:'再来',countDown:0}");
        click(R.id.btnDone);
        // Taking the offer starts another game right away.
        dialog(CatchNonUAEDialogFragment.class).getView().findViewById(R.id.welfare_discounts_ll).performClick();
        TestSupport.waitFor(() -> view(R.id.operateLayout).getVisibility() == View.VISIBLE);
        // 53 less the 18 coin game and the 9 coin offer leaves 26.
        assertEquals(53 - 18 - 9, backend.user(me.getId()).getIntValue("coin"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.btnDone);
        // With the failure dialog closed, back now asks through the exit dialog instead of the
        // toast.
        dialog(CatchNonUAEDialogFragment.class).dismiss();
        room.onBackPressed();
        ExitRoomDialogFragment exit = dialog(ExitRoomDialogFragment.class);
        exit.getView().findViewById(R.id.exit_room_tv).performClick();
        // Confirming the exit leaves the device and finishes the room.
        waitForRequest("DELETE", "/app/out/dev" + goodsId);
        assertTrue(room.isFinishing());
    }

    // Rules

    @Test
    public void danmakuMustHaveOneToThirtyCharacters() throws Exception {
        open("A1", false);
        // An empty input is rejected with a toast.
        click(R.id.send_danmu_tv);
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.input_danmu_et)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        click(R.id.send_danmu_tv);
        assertEquals("发送内容不能超过三十字", ShadowToast.getTextOfLatestToast());
        assertNull(request("POST", "/v1/mq/danmaku/"));
        ((EditText) view(R.id.input_danmu_et)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        click(R.id.send_danmu_tv);
        waitForRequest("POST", "/v1/mq/danmaku/" + me.getId());
    }

    @Test
    public void tooFewCoinsOpenRechargeInsteadOfAGame() throws Exception {
        open("A1", false);
        // The saved balance is set to 19, below the 20 coin price, so start opens recharge and
        // assigns nothing.
        SharedPrefUtils.getInstance().setCoin(19);
        click(R.id.btnStart);
        assertEquals(MineRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(request("PUT", "/app/assign/"));
        // At exactly the price, start assigns the machine.
        SharedPrefUtils.getInstance().setCoin(20);
        click(R.id.btnStart);
        waitForRequest("PUT", "/app/assign/dev" + goodsId);
    }

    @Test
    public void arrowsTurnOnTheSideCameraOfABMachineOnly() throws Exception {
        // "B1" marks the machine whose arrows turn with the side camera.
        open("B1", false);
        startGame();
        click(R.id.btnSwitch);
        int[] arrows = {R.id.up_tv, R.id.down_tv, R.id.left_tv, R.id.right_tv};
        // With the side camera on, up, down, left and right send left, right, front and back in
        // that order.
        String[] rotated = {"/app/left", "/app/right", "/app/front", "/app/back"};
        for (int i = 0; i < 4; i++) {
            touch(arrows[i], MotionEvent.ACTION_DOWN);
            waitForRequest("PUT", rotated[i]);
            touch(arrows[i], MotionEvent.ACTION_UP);
        }
        click(R.id.btnSwitch);
        // After switching back, mark skips the earlier /app/back, so the match below comes from
        // the front-camera press of up.
        mark = backend.requests().size();
        touch(R.id.up_tv, MotionEvent.ACTION_DOWN);
        waitForRequest("PUT", "/app/back");
    }

    @Test
    public void closingTheRoomDuringAGameStillReleasesItsQueuesAndEvents() throws Exception {
        open("A1", false);
        startGame();
        // The room's put channel is read once it exists, to check its connection after the host is
        // destroyed.
        TestSupport.waitFor(() -> ReflectionHelpers.getField(room, "channelPut") != null);
        Channel put = ReflectionHelpers.getField(room, "channelPut");
        host.pause().stop().destroy();
        host = null;
        // Destroying the host mid-game unregisters the room from the event bus and closes both the
        // channel's connection and the room's own connection.
        assertFalse(EventBus.getDefault().isRegistered(room));
        TestSupport.waitFor(() -> !put.getConnection().isOpen() && !ReflectionHelpers.<Connection>getField(room, "connection").isOpen());
    }

    @Test
    public void roomEventsForAnotherMachineOrNotJsonAreNoGameEvents() throws Exception {
        open("A1", false);
        EventBus bus = EventBus.getDefault();
        // An event for another device id leaves the playing badge hidden.
        bus.post(new danmuAccessEvent("{msgType:100004,body:{deviceId:'other',nickname:'甲',status:1,userId:1}}"));
        assertEquals(View.GONE, view(R.id.btn_playing).getVisibility());
        // Text that isn't JSON is shown as a danmaku.
        bus.post(new danmuAccessEvent("  好厉害  "));
        assertTrue(danmakuShown("好厉害"));
    }

    @Test
    public void resultDialogFollowsWhatTheResultCarries() throws Exception {
        // The first result fails.
        RoomRoutes.caught = false;
        open("A1", false);
        startGame();
        click(R.id.btnDone);
        CatchResultDialogFragment fail = dialog(CatchResultDialogFragment.class);
        // The failure text shows, the catch list records a failure, and my dolls stays at 3 rows
        // rather than the 4 after a win.
        assertEquals("嗨呀！这也没抓到好气啊！", ((TextView) fail.getView().findViewById(R.id.result_tv)).getText().toString());
        assertEquals("抓取失败", MineScreensTest.text(MineScreensTest.row(screen(MineCatchListActivity.class, 1), 0), R.id.tvResult));
        screen(MineDollActivity.class, 3);
        // The try-again button starts a new game.
        fail.getView().findViewById(R.id.result_again_tv).performClick();
        TestSupport.waitFor(() -> view(R.id.operateLayout).getVisibility() == View.VISIBLE);

        // A recommended card on the next failed result shows the exclusive pay dialog, and after
        // it closes the mission dialog.
        RoomRoutes.recommendRechargeableCard = JSON.parseObject("{coins:60,discountPrice:600,coinId:3}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.btnDone);
        dialog(ExclusivePayDialogFragment.class).dismiss();
        dialog(GoMissionDialogFragment.class);
    }
}
