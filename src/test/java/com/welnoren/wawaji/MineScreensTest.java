/*
 * Tests the profile's secondary screens against the Backend routes, and holds the package-private
 * helpers that the other screen tests import. adapter and row reach the list behind
 * refresh_recycler_view, while text and toast read what the user sees. get performs a GET through
 * HttpManager, and settle waits until the shared OkHttp client has no running calls, then runs the
 * main looper. Static MineRoutes fields such as plays and levelIcon feed the routes, and levelIcon
 * is set back to "" in a finally block.
 */
package com.welnoren.wawaji;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.levelRsp;
import com.welnoren.wawaji.respone.signInInfoRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.views.activity.CheckinActivity;
import com.welnoren.wawaji.views.activity.MineCatchListActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineLevelActivity;
import com.welnoren.wawaji.views.activity.MineMissionActivity;
import com.welnoren.wawaji.views.activity.MissionListActivity;
import com.welnoren.wawaji.views.activity.upgradeShareActivity;
import com.welnoren.wawaji.views.widget.VerificationCodeInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import stub.backend.Backend;
import stub.backend.MineRoutes;

import static com.welnoren.wawaji.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile's screens on the backend stand-in: catch history, invite, level, tasks, check-in, level-up. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * The activities passed in keep their list under refresh_recycler_view.
     */
    static RecyclerView.Adapter adapter(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.refresh_recycler_view)).getAdapter();
    }

    /** Row i of the screen's list, bound as the list binds it. */
    static View row(Activity a, int i) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.refresh_recycler_view);
        // A fresh holder of the row's view type is created and bound on its own, so this works for
        // rows never laid out on screen; it does not return the on-screen child.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, also for toasts that carry it only in their view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        // Returns the shadow's text when there is one, or null when no toast exists; otherwise the
        // text is read from the toast's own view through android.R.id.message.
        return s != null || t == null ? s : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Lets every HTTP answer asked for so far reach the main thread. */
    static void settle() throws Exception {
        // HttpManager's private static client is read by reflection, and the wait holds until its
        // dispatcher has no running calls.
        OkHttpClient client = ReflectionHelpers.getStaticField(HttpManager.class, "client");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // Answers handed to the main thread run only once the looper is idled.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void catchHistoryPagesAndStopsAtTheTotal() throws Exception {
        List<JSONObject> history = new ArrayList<>();
        // Twenty-five records alternate playResult 1 and 2 (i % 2 + 1), so row 0 is a success and
        // row 1 a failure.
        for (int i = 0; i < 25; i++) history.add(new JSONObject().fluentPut("appGoodsName", "娃娃" + i).fluentPut("playResult", i % 2 + 1));
        MineRoutes.plays.put(TestSupport.login().getId(), history);
        final MineCatchListActivity a = Robolectric.buildActivity(MineCatchListActivity.class).setup().get();
        // The first page holds 20 of the 25 records.
        waitFor(() -> adapter(a).getItemCount() == 20);
        View first = row(a, 0);
        assertEquals("抓取成功", text(first, R.id.tvResult));
        assertEquals(a.getResources().getColor(R.color.cEC6564), ((TextView) first.findViewById(R.id.tvResult)).getCurrentTextColor());
        assertEquals("抓取失败", text(row(a, 1), R.id.tvResult));
        TestSupport.unreachable(a::loadMore); // the network drops one load-more
        // loading is read from the refresh layout by reflection; the dropped request must leave it
        // false so loadMore can run again.
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(a.findViewById(R.id.refresh_recycle_view_layout), "loading"));
        a.loadMore();
        waitFor(() -> adapter(a).getItemCount() == 25);
        // After the remaining 5 records arrive, the layout's canMore flag is false, and a refresh
        // goes back to the first 20.
        assertFalse((Boolean) ReflectionHelpers.getField(a.findViewById(R.id.refresh_recycle_view_layout), "canMore"));
        a.loadRefresh();
        waitFor(() -> adapter(a).getItemCount() == 20);
    }

    @Test
    public void inviteShowsMyCodeAndSharingReportsTheTask() throws Exception {
        Backend b = TestSupport.backend();
        UserInfoBean me = TestSupport.login();
        final MineInviteActivity a = Robolectric.buildActivity(MineInviteActivity.class).setup().get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.rule_title_tv).length() > 0);
        VerificationCodeInput code = (VerificationCodeInput) a.findViewById(R.id.code_input_et);
        // The sixth input cell shows the last digit of the zero-padded id: id 42 gives "000042",
        // and substring(5) gives "2".
        assertEquals(String.format("%06d", me.getId()).substring(5), ((TextView) code.getChildAt(5)).getText().toString());
        assertEquals("填写邀请码", text(a.getWindow().getDecorView(), R.id.text_right));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.invite_share_tv).performClick();
        // The share link ends with the full six-digit code, and the share is reported as task 1003
        // to the task route, checked once the dialog appears.
        assertTrue(ShareAction.last.getMedia().toUrl().endsWith("&code=" + String.format("%06d", me.getId())));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(b.lastRequest("/v1/task/" + me.getId() + "/share"));
        assertEquals("1003", b.lastRequest("/v1/task/" + me.getId() + "/share").query.get("taskId"));
    }

    @Test
    public void inviteBindBranches() throws Exception {
        // The code comes from the account of the first login, and the screen then runs under the
        // second login.
        String friendCode = String.format("%06d", TestSupport.login().getId());
        TestSupport.login();
        final MineInviteActivity a = Robolectric.buildActivity(MineInviteActivity.class).setup().get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.rule_title_tv).length() > 0);
        a.findViewById(R.id.text_right).performClick();
        ShadowLooper.idleMainLooper();
        // The bind dialog is the first fragment in the screen's manager.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        View send = dialog.getView().findViewById(R.id.send_invitation_code_tv);
        // With nothing typed, the dialog answers with a prompt toast that is read without waiting.
        send.performClick();
        assertEquals("请输入邀请码", toast());
        ShadowLooper.idleMainLooper();

        VerificationCodeInput input = (VerificationCodeInput) dialog.getView().findViewById(R.id.input_et);
        // An unknown code gets the server's not-found toast.
        input.setText("999999");
        send.performClick();
        waitFor(() -> "邀请码不存在".equals(toast()));

        input.setText(friendCode);
        send.performClick();
        // A valid code changes the right header label, shows a success toast and dismisses the
        // dialog, leaving no fragments.
        waitFor(() -> "已填写".equals(text(a.getWindow().getDecorView(), R.id.text_right)));
        assertEquals("填写成功", toast());
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());

        a.findViewById(R.id.text_right).performClick();
        // Once bound, tapping the header again gives the already-bound toast.
        assertEquals("已填写过邀请码，只能绑定一个哦", toast());
    }

    @Test
    public void tasksClaimARewardAndListItsRecord() throws Exception {
        UserInfoBean me = TestSupport.login();
        final MineMissionActivity a = Robolectric.buildActivity(MineMissionActivity.class).setup().get();
        // The counter starts at one of four tasks done, and claiming row 3 raises it to two.
        waitFor(() -> "任务数（1/4）".equals(text(a.getWindow().getDecorView(), R.id.mission_num_tv)));
        row(a, 3).findViewById(R.id.get_task_tv).performClick();
        waitFor(() -> "任务数（2/4）".equals(text(a.getWindow().getDecorView(), R.id.mission_num_tv)));
        assertEquals("领取首次充值成功", toast());
        // Row 3's button then reads as claimed with the same 20 coins; row 1 is not complete, so
        // its tap is answered by a toast.
        assertEquals("已领取20币", text(row(a, 3), R.id.get_task_tv));
        row(a, 1).findViewById(R.id.get_task_tv).performClick();
        waitFor(() -> "任务未完成".equals(toast()));

        a.findViewById(R.id.text_right).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        final MissionListActivity list = Robolectric.buildActivity(MissionListActivity.class, next).setup().get();
        // The record list's first page shows 10 entries, and the next page brings the total to 12.
        waitFor(() -> adapter(list).getItemCount() == 10);
        assertEquals("+20币", text(row(list, 0), R.id.add_tv));
        assertEquals("首次充值", text(row(list, 0), R.id.mission_title_tv));
        // A load-more refused for an expired login, then tried again, brings the next page.
        JSONObject user = Backend.get().user(me.getId());
        String token = user.getString("apiToken");
        // Changing the stored apiToken makes the app's token mismatch, so the server answers with
        // an expired-login reply; restoring it lets the retry through.
        user.put("apiToken", token + "-renewed");
        list.loadMore();
        waitFor(() -> "登录已失效".equals(toast()));
        user.put("apiToken", token);
        list.loadMore();
        waitFor(() -> adapter(list).getItemCount() == 12);
    }

    @Test
    public void taskLabelsFollowTheirStatus() throws Exception {
        TestSupport.login();
        final MineMissionActivity a = Robolectric.buildActivity(MineMissionActivity.class).setup().get();
        waitFor(() -> adapter(a).getItemCount() == 4);
        TextView claimed = (TextView) row(a, 0).findViewById(R.id.get_task_tv);
        assertEquals("已领取5币", claimed.getText().toString());
        assertEquals(Color.WHITE, claimed.getCurrentTextColor());
        assertEquals("未完成", text(row(a, 1), R.id.get_task_tv));
        assertEquals("未完成", text(row(a, 2), R.id.get_task_tv));
        TextView open = (TextView) row(a, 3).findViewById(R.id.get_task_tv);
        assertEquals("领取20币", open.getText().toString());
        assertEquals(a.getResources().getColor(R.color.title_bar_color), open.getCurrentTextColor());
    }

    /** The answer of a GET through the app's HttpManager. */
    static String get(String url) throws Exception {
        // A one-cell array lets the anonymous callback hand the body back; only onResponse is
        // overridden.
        final String[] answer = new String[1];
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                answer[0] = response;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void checkinSignsTodayOnce() throws Exception {
        UserInfoBean me = TestSupport.login();
        // The check-in data is fetched from SERVER_ZHUANPAN_URL, with the token's "Bearer " prefix
        // stripped for the apiToken query, and passed to the screen as an extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckinActivity.class)
                .putExtra("signInInfoRsp", JSONUtils.jsonString2Bean(get(ServerConstant.SERVER_ZHUANPAN_URL
                        + "/v1/signin/signininfo/" + me.getId() + "?apiToken=" + me.getApi_token().replace("Bearer ", "")), signInInfoRsp.class));
        final CheckinActivity a = Robolectric.buildActivity(CheckinActivity.class, intent).setup().get();
        View v = a.getWindow().getDecorView();
        // The user starts with a two-day streak and an unsigned today worth 10 coins.
        assertEquals("已连续签到2天", text(v, R.id.continuous_days_tv));
        assertEquals("今日奖励", text(v, R.id.today_or_tomorrow_tv));
        assertEquals("10欧币", text(v, R.id.today_coin_tv));
        assertEquals("签到", text(v, R.id.sign_in_tv));

        a.findViewById(R.id.sign_in_tv).performClick();
        waitFor(() -> "已签到".equals(text(a.getWindow().getDecorView(), R.id.sign_in_tv)));
        // Signing raises the streak to three, switches to tomorrow's reward, shows 20 coins earned
        // in total and marks slot three claimed.
        assertEquals("已连续签到3天", text(v, R.id.continuous_days_tv));
        assertEquals("明日奖励", text(v, R.id.today_or_tomorrow_tv));
        assertEquals("共获得20欧币", text(v, R.id.total_get_coins_tv));
        assertEquals("已领取", text(v, R.id.step_three_name_tv));

        a.findViewById(R.id.sign_in_tv).performClick();
        // A second tap on the signed screen gives a toast that is read at once, without waiting
        // for the network.
        assertEquals("今日已签到，明天再来吧", toast());

        // Home still holds the unsigned day: a second screen from it is refused, and a new tap asks again.
        final CheckinActivity stale = Robolectric.buildActivity(CheckinActivity.class, intent).setup().get();
        // The stale screen was built from the same unsigned data; settle lets its first reply land
        // before the second tap.
        stale.findViewById(R.id.sign_in_tv).performClick();
        settle();
        stale.findViewById(R.id.sign_in_tv).performClick();
        // count comes from StartSplashLoginTest and counts requests to this user's sign-in route.
        waitFor(() -> StartSplashLoginTest.count(TestSupport.backend(), "/v1/signin/signin/" + me.getId()) == 3);
    }

    @Test
    public void levelScreenLeftBeforeItsAnswer() throws Exception {
        TestSupport.login();
        // A non-empty levelIcon gives the level reply an icon URL; the finally block resets it to
        // "" for later tests.
        MineRoutes.levelIcon = "http://127.0.0.1/level/1.png";
        try {
            // Only create runs before back and destroy, so the request from create is still
            // pending when the screen goes away.
            ActivityController<MineLevelActivity> level = Robolectric.buildActivity(MineLevelActivity.class).create();
            level.get().findViewById(R.id.btn_back).performClick();
            level.destroy();
            settle(); // the answer lands after the screen is gone and must not load its icon there
        } finally {
            MineRoutes.levelIcon = "";
        }
    }

    @Test
    public void checkinSlotsForSignedAndUnsignedDays() throws Exception {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Ten days with getCoins 1 to 10; signIn is true for days 1 to 6 and day 10, so days 7
            // to 9 are unsigned and seven entries are signed.
            days.append(i == 0 ? "" : ",").append("{\"getCoins\":").append(i + 1).append(",\"signIn\":").append(i < 6 || i == 9).append("}");
        }
        signInInfoRsp info = JSONUtils.jsonString2Bean("{\"resultCode\":\"0000\",\"result\":{\"todaySign\":true,\"totalGetCoins\":30,"
                + "\"continuousUserSignInVO\":[" + days + "]}}", signInInfoRsp.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckinActivity.class).putExtra("signInInfoRsp", info);
        View v = Robolectric.buildActivity(CheckinActivity.class, intent).setup().get().getWindow().getDecorView();
        // Signed slots show the claimed label in gray, and slot seven, the first unsigned one,
        // shows its 7 coins in orange. The connectors into signed slots five and ten are shown,
        // while six-to-seven is gone.
        assertEquals("已领取", text(v, R.id.step_six_name_tv));
        assertEquals(Color.GRAY, ((TextView) v.findViewById(R.id.step_six_name_tv)).getCurrentTextColor());
        assertEquals(View.VISIBLE, v.findViewById(R.id.step_four_to_five_v).getVisibility());
        assertEquals("7欧币", text(v, R.id.step_seven_name_tv));
        assertEquals(Color.parseColor("#FF783E"), ((TextView) v.findViewById(R.id.step_seven_name_tv)).getCurrentTextColor());
        assertEquals(View.GONE, v.findViewById(R.id.step_six_to_seven_v).getVisibility());
        assertEquals("已领取", text(v, R.id.step_ten_name_tv));
        assertEquals(View.VISIBLE, v.findViewById(R.id.step_nine_to_ten_v).getVisibility());
        // The streak of 7 matches the seven signed entries, and the coin shown is day 8's 8 coins.
        assertEquals("已连续签到7天", text(v, R.id.continuous_days_tv));
        assertEquals("8欧币", text(v, R.id.today_coin_tv));
    }

    @Test
    public void levelUpPopupSharesToChatOrMomentsAndCloses() throws Exception {
        // The intent is parcelled on its way; a level whose answer left out its point range keeps it null.
        Parcel p = Parcel.obtain();
        // The level is written into a Parcel and read back through Intent.CREATOR;
        // setDataPosition(0) rewinds the Parcel before reading.
        new Intent().putExtra("level", JSONUtils.jsonString2Bean("{\"levelName\":\"Lv3\"}", levelRsp.ResultBean.class)).writeToParcel(p, 0);
        p.setDataPosition(0);
        // A maximumPoints left out of the JSON must come back as null, not 0, after the round
        // trip.
        assertNull(((levelRsp.ResultBean) Intent.CREATOR.createFromParcel(p).getParcelableExtra("level")).getMaximumPoints());
        levelRsp.ResultBean level = JSONUtils.jsonString2Bean("{\"levelName\":\"Lv3\",\"levelIcon\":\"\",\"increaseCoins\":20,"
                + "\"maximumPoints\":600,\"minimumPoints\":400,\"nextIncreaseCoins\":30}", levelRsp.ResultBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), upgradeShareActivity.class).putExtra("level", level);
        upgradeShareActivity a = Robolectric.buildActivity(upgradeShareActivity.class, intent).setup().get();
        // The title and gift coins come from levelName and increaseCoins: "Lv3" and "+20".
        assertEquals("恭喜你升到Lv3啦！", text(a.getWindow().getDecorView(), R.id.grade_tv));
        assertEquals("+20", text(a.getWindow().getDecorView(), R.id.grade_gift_coin_tv));
        a.findViewById(R.id.share_wx_ll).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.getPlatform());
        // After each share the looper is idled before isFinishing is checked; the close button
        // below is checked without idling.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());

        // Each case uses a new popup, since the previous one has finished.
        a = Robolectric.buildActivity(upgradeShareActivity.class, intent).setup().get();
        a.findViewById(R.id.share_friends_wx_ll).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.getPlatform());
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(upgradeShareActivity.class, intent).setup().get();
        a.findViewById(R.id.share_close_iv).performClick();
        assertTrue(a.isFinishing());
    }
}
