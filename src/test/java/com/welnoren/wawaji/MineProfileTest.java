/*
 * Exercises the profile tab and the screens it leads to. These cover each row's target activity,
 * the store rating link, settings with about and logout, and the in-app web page with its title,
 * share button and room links. MineFragment is hosted in a bare FragmentActivity, so the tab runs
 * without the app's home screen. The next helper and the MineScreensTest helpers read started
 * intents, view text and toasts from Robolectric's shadows.
 */
package com.welnoren.wawaji;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.umeng.socialize.ShareAction;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.activity.AboutActivity;
import com.welnoren.wawaji.views.activity.AgentWebActivity;
import com.welnoren.wawaji.views.activity.DollViewPagerActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineLevelActivity;
import com.welnoren.wawaji.views.activity.MineMissionActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.MoreSettingActivity;
import com.welnoren.wawaji.views.activity.OrderListActivity;
import com.welnoren.wawaji.views.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.welnoren.wawaji.MineScreensTest.text;
import static com.welnoren.wawaji.MineScreensTest.toast;
import static com.welnoren.wawaji.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab, settings, about and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    /**
     * Pops the next started intent and returns its target class name; a NullPointerException here
     * means no activity was started.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileShowsTheUserAndOpensEachRow() throws Exception {
        final UserInfoBean me = TestSupport.login();
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MineFragment tab = new MineFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab is marked visible as a pager would mark it, and the test then waits for the
        // user's id and level icon to appear.
        tab.setUserVisibleHint(true);
        waitFor(() -> ("ID:" + me.getId()).equals(text(tab.getView(), R.id.id_tv))
                && ((ImageView) tab.getView().findViewById(R.id.level_iv)).getDrawable() != null);
        assertEquals("100个", text(tab.getView(), R.id.coin_tv));
        assertEquals(me.getNickname(), text(tab.getView(), R.id.nickname_tv));
        // The level icon is checked by the resource id its drawable was created from.
        assertEquals(R.mipmap.lv1_ic, shadowOf(((ImageView) tab.getView().findViewById(R.id.level_iv)).getDrawable()).getCreatedFromResId());

        // rows and screens are parallel arrays, so click i must start screens[i]; more_iv and
        // mine_setting_ll both lead to MoreSettingActivity.
        int[] rows = {R.id.more_iv, R.id.mine_coin_ll, R.id.mine_level_ll, R.id.mine_mission_ll, R.id.mine_doll_ll,
                R.id.mine_order_ll, R.id.mine_invite_ll, R.id.mine_setting_ll};
        Class<?>[] screens = {MoreSettingActivity.class, MineRechargeActivity.class, MineLevelActivity.class,
                MineMissionActivity.class, MineDollActivity.class, OrderListActivity.class, MineInviteActivity.class,
                MoreSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.getView().findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(host));
            // Each intent is popped by next(), and the looper is run before the following click so
            // pending work does not spill into it.
            ShadowLooper.idleMainLooper();
        }

        tab.getView().findViewById(R.id.mine_good_ll).performClick();
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), market.getDataString());
        // Returning from the store with RESULT_CANCELED and no data must still show the follow-up
        // toast.
        shadowOf(host).receiveResult(market, Activity.RESULT_CANCELED, null);
        assertEquals("请在【意见反馈】提交好评截图和用户id，奖励将在2天内发放", toast());
    }

    @Test
    public void settingsLeadToAboutAndLogOutToTheLoginScreen() throws Exception {
        TestSupport.login();
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        settings.findViewById(R.id.about_ll).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // About is built from the exact intent that settings started, so its extras pass through;
        // the version label reads 1.0.1.
        assertEquals("当前版本：1.0.1", text(a.getWindow().getDecorView(), R.id.version_tv));
        a.findViewById(R.id.user_ll).performClick();
        // The user row opens the web screen with an agreement URL, and the shop row opens a
        // market: link.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("intent_webview_url").contains("/h5/agreement"));
        a.findViewById(R.id.open_shop_ll).performClick();
        assertEquals("market", shadowOf(a).getNextStartedActivity().getData().getScheme());
        a.findViewById(R.id.update_now_tv).performClick();
        assertEquals("立即更新", toast());

        settings.findViewById(R.id.logout_tv).performClick();
        assertEquals(LoginActivity.class.getName(), next(settings));
        // Logout starts LoginActivity, finishes settings and clears the stored token; a new login
        // afterwards still gets a token.
        assertTrue(settings.isFinishing());
        assertNull(UserInfoManager.getInstance().getUserInfoBean().getApi_token());
        assertNotNull(TestSupport.login().getApi_token());
    }

    @Test
    public void webPageLoadsTitlesSharesAndOpensRooms() throws Exception {
        TestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentWebActivity.class)
                .putExtra("intent_webview_url", "http://127.0.0.1/h5/news").putExtra("open_share", true);
        AgentWebActivity a = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        // The page's WebView is reached as the first child of agentweb_ll.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.agentweb_ll)).getChildAt(0);
        assertEquals("http://127.0.0.1/h5/news", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "一篇很长很长的活动文章标题");
        // A 13-character title is cut to its first 10 characters followed by "...".
        assertEquals("一篇很长很长的活动文...", text(a.getWindow().getDecorView(), R.id.tv_title));

        // The share tap runs with write-storage permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.market_iv).performClick();
        // ShareAction.last holds the most recent share built, and its media URL must be the page
        // URL.
        assertEquals("http://127.0.0.1/h5/news", ShareAction.last.getMedia().toUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "welnoren://openRoom/1"));
        final Activity page = a;
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(DollViewPagerActivity.class.getName(), room.getComponent().getClassName());
        // The room screen receives its doll through the key_dollbean parcelable extra.
        assertNotNull(room.getParcelableExtra("key_dollbean"));
    }
}
