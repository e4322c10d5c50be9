/*
 * Robolectric tests of SplashActivity's countdown and exits, of the config answer that stores the
 * category tabs, and of LoginActivity's WeChat sign-in through WXEntryActivity. WeChatApp handles
 * the intent the app sends towards WeChat and yields the reply intent, which signIn hands back to
 * the app. count and settle are shared with StartHomeTest: count tallies backend requests by path
 * prefix, and settle gives answers already in flight time to reach the main looper. Tests that
 * change WeChatApp.answer or HomeRoutes.tabs restore them in finally.
 */
package com.welnoren.wawaji;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welnoren.dolltwo.wxapi.WXEntryActivity;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;
import com.welnoren.wawaji.views.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stub.backend.Backend;
import stub.backend.HomeRoutes;
import stub.wechat.WeChatApp;

import static android.os.Looper.getMainLooper;
import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED;
import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartSplashLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashCountsDownThenOpensLoginWithoutToken() {
        // Without a stored user, the splash must end at login.
        UserInfoManager.getInstance().clearUserInfo();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = (TextView) splash.findViewById(R.id.skip_tv);
        // Each second of clock lowers the shown number by one; at 0 the splash finishes and opens
        // login.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1 s 跳过", skip.getText().toString());
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0 s 跳过", skip.getText().toString());
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void splashTapLeavesAtOnceForHomeWithStoredTokenElseForLogin() throws Exception {
        UserInfoBean user = TestSupport.login();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A tap on the picture leaves at once, without waiting for the countdown.
        splash.findViewById(R.id.iv).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), next());
        // The push alias is set to the user's id as text.
        assertEquals(user.getId() + "", JPushInterface.alias);

        UserInfoManager.getInstance().clearUserInfo();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The skip label leaves at once too, and without a token it goes to login.
        splash.findViewById(R.id.skip_tv).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void configSavesTabsOnlyWhenTheyComeBackAndHomeBuildsItsTabsFromThem() throws Exception {
        Backend b = TestSupport.backend();
        String tabs = HomeRoutes.tabs.toJSONString();
        // The splash asks for the config as it starts; the tabs are stored when the answer comes.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.waitFor(() -> SharedPrefUtils.getInstance().getTabs() != null);
        assertEquals(tabs, SharedPrefUtils.getInstance().getTabs());

        // An empty tab list is served next, to check it does not replace the stored one.
        HomeRoutes.tabs.clear();
        try {
            int asked = count(b, "/app/v2/config/config/1");
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Waits for the new config request only; settle then lets its answer be handled.
            TestSupport.waitFor(() -> count(b, "/app/v2/config/config/1") > asked);
            settle();
            assertEquals(tabs, SharedPrefUtils.getInstance().getTabs());
        } finally {
            // Rebuilt from the saved JSON text because the shared list was cleared in place.
            HomeRoutes.tabs.addAll(JSON.parseArray(tabs));
        }
        TestSupport.login();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView strip = (RecyclerView) home.get().findViewById(R.id.recycler_view_header);
        // Home's strip has one cell per stored tab.
        assertEquals(HomeRoutes.tabs.size(), strip.getAdapter().getItemCount());
        home.pause().stop().destroy();
    }

    @Test
    public void wechatLoginStoresTheUserOpensHomeAndClosesLogin() throws Exception {
        Backend b = TestSupport.backend();
        UserInfoManager.getInstance().clearUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // WXEntryActivity gets WeChat's reply; login finishes once the user is stored.
        Robolectric.buildActivity(WXEntryActivity.class, signIn(login)).setup();
        TestSupport.waitFor(login::isFinishing);
        UserInfoBean user = UserInfoManager.getInstance().getUserInfoBean();
        JSONObject served = b.user(user.getId());
        // The stored token is the served apiToken with "Bearer " in front.
        assertEquals("Bearer " + served.getString("apiToken"), user.getApi_token());
        assertEquals(served.getString("nickname"), user.getNickname());
        assertEquals(HomeActivity.class.getName(), next());
    }

    @Test
    public void cancelOrDenialClosesWithoutLoginAndEachCodeLogsInOnce() throws Exception {
        Backend b = TestSupport.backend();
        UserInfoManager.getInstance().clearUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Counted before the attempts, so only logins from this test count.
        int asked = count(b, "/user/login/");
        try {
            for (int answer : new int[]{ERR_USER_CANCEL, ERR_AUTH_DENIED}) {
                WeChatApp.answer = answer;
                // For a cancel or a denial the entry activity finishes at once and sends no login.
                assertTrue(Robolectric.buildActivity(WXEntryActivity.class, signIn(login)).setup().get().isFinishing());
            }
        } finally {
            WeChatApp.answer = ERR_OK;
        }
        // Gives any login request time to show up before checking that there was none.
        settle();
        assertEquals(asked, count(b, "/user/login/"));
        assertFalse(login.isFinishing());

        // The umeng base and the entry both hand the answer over: one login for its code.
        Robolectric.buildActivity(WXEntryActivity.class, signIn(login)).setup();
        // After a successful reply the login screen closes.
        TestSupport.waitFor(login::isFinishing);
        // Exactly one login for the code, though two places hand the reply over.
        assertEquals(asked + 1, count(b, "/user/login/"));
    }

    /** Taps WeChat login and lets the WeChat stand-in answer; returns its answer to the app. */
    private Intent signIn(LoginActivity login) {
        // The button starts an intent towards WeChat, which WeChatApp answers.
        login.findViewById(R.id.wx_login_tv).performClick();
        assertTrue(WeChatApp.handle(app, shadowOf(app).getNextStartedActivity()));
        // The reply WeChatApp started, to be given to WXEntryActivity.
        return shadowOf(app).getNextStartedActivity();
    }

    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    static int count(Backend b, String prefix) {
        int n = 0;
        // Matches by prefix, so "/user/login/" counts logins of any code.
        for (Backend.Req r : b.requests()) {
            if (r.path.startsWith(prefix)) n++;
        }
        return n;
    }

    /** Lets answers already on their way arrive. */
    static void settle() throws Exception {
        // Ten rounds of idling and 30 ms of sleep, about 300 ms of real time; no condition is
        // checked.
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(30);
        }
    }
}
