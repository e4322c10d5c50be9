/*
 * Robolectric tests that drive HomeActivity against the local Backend from TestSupport, checking
 * its bottom tabs, category strip and pager, room lists, header and logout paths. Each test first
 * calls startHome. startHome logs a user in, stores HomeRoutes' tabs, builds home and waits until
 * the first category page has laid out its first five rows. The helpers reach views through the
 * fragment tree: shown lists home's top-level fragments of one exact class, page looks a category
 * page up in the home tab's child manager, and rooms, header, tab and text reach views inside it.
 * All waiting goes through await, which moves the clock 20 ms per round so answers and layout
 * passes happen. Tests that change HomeRoutes data restore it in finally, and closeHome destroys
 * the activity after every test.
 */
package com.welnoren.wawaji;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.activity.AgentWebActivity;
import com.welnoren.wawaji.views.activity.CheckinActivity;
import com.welnoren.wawaji.views.activity.DollViewPagerActivity;
import com.welnoren.wawaji.views.activity.HomeActivity;
import com.welnoren.wawaji.views.activity.LoginActivity;
import com.welnoren.wawaji.views.activity.LuckPanNewActivity;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.TreeActivity;
import com.welnoren.wawaji.views.fragment.DollFragment;
import com.welnoren.wawaji.views.fragment.HomeFragment;
import com.welnoren.wawaji.views.fragment.promotionAllopenDialogFragment;
import com.welnoren.wawaji.views.fragment.promotionDialogFragment;
import com.welnoren.wawaji.views.widget.HomeHeadLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.backend.HomeRoutes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets the lists lay out enough rows at once; findViewHolderForAdapterPosition
 * returns null for a row that was never laid out, so rows such as 4 of the first page must fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class StartHomeTest {
    /**
     * Started activities are read from this application's shadow, which keeps one queue of intents
     * per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so closeHome can destroy home; it stays null when a test fails before startHome builds
     * it.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * Set by startHome; its id forms the per-user backend paths checked below.
     */
    private UserInfoBean user;

    @Test
    public void homeTabsRechargeLoginGuardAndLoginUpload() throws Exception {
        Backend b = startHome();
        TextView homeText = (TextView) home.findViewById(R.id.tab_text_home);
        TextView meText = (TextView) home.findViewById(R.id.tab_text_me);
        // The home tab starts selected, so only its label has the selected colour.
        assertEquals(Color.parseColor("#2C3B61"), homeText.getCurrentTextColor());
        // Tapping the "me" tab moves the main pager to page 1 and swaps which label has the
        // selected colour.
        home.findViewById(R.id.doll_me).performClick();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals(Color.parseColor("#2C3B61"), meText.getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), homeText.getCurrentTextColor());

        home.findViewById(R.id.go_to_pay_tv).performClick();
        // next() takes the intent off the queue, so each later next() sees the activity started
        // after it.
        assertEquals(MineRechargeActivity.class.getName(), next());

        // Home sends the login record without blocking, so the test polls until the backend has
        // received it; lastRequest is null until then.
        await(() -> b.lastRequest("/data/" + user.getId() + "/login") != null);
        JSONObject upload = b.lastRequest("/data/" + user.getId() + "/login").json();
        assertEquals("bugly", upload.getString("channel"));
        assertEquals(user.getId(), upload.getLongValue("userId"));

        // With the stored user gone, the next resume finds no token and home starts LoginActivity.
        UserInfoManager.getInstance().clearUserInfo();
        controller.pause().resume();
        assertEquals(LoginActivity.class.getName(), next());
        // The new login opens home again; as the one main screen, the open one is reused.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(home.getComponentName(), 0).launchMode);
    }

    @Test
    public void categoryTabsAndPagerMoveEachOther() throws Exception {
        startHome();
        RecyclerView strip = (RecyclerView) home.findViewById(R.id.recycler_view_header);
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // Position 1 of the strip holds the first category name from HomeRoutes.tabs.
        assertEquals("毛绒", tab(strip, 1).getText().toString());
        // A tab click moves the category pager to the same position.
        tab(strip, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The selected tab's text grows after the click is handled, so the size is polled rather
        // than read at once.
        await(() -> tab(strip, 2).getTextSize() > tab(strip, 1).getTextSize());
        // Moving the pager by code must update the strip too: tab 1 takes the title bar colour and
        // tab 2 goes back to white.
        pager.setCurrentItem(1);
        await(() -> tab(strip, 1).getCurrentTextColor() == home.getResources().getColor(R.color.title_bar_color));
        assertEquals(Color.WHITE, tab(strip, 2).getCurrentTextColor());
    }

    @Test
    public void roomListShowsEachRoomOpensOneAndShowsEmptyCategory() throws Exception {
        startHome();
        RecyclerView rooms = rooms(0);
        // Row 0 is the header, so the first room of the category is row 1; its price reads 20 per
        // play.
        assertEquals("皮卡丘", text(rooms, 1, R.id.name_tv));
        assertEquals("20欧币/次", text(rooms, 1, R.id.pay_type_tv));
        // The status texts keep the spaces around them as the adapter sets them; rows 1, 2 and 4
        // are free, playing and under maintenance.
        assertEquals(" 空闲中 ", text(rooms, 1, R.id.room_status_tv));
        assertEquals(" 游戏中 ", text(rooms, 2, R.id.room_status_tv));
        assertEquals(" 维护中 ", text(rooms, 4, R.id.room_status_tv));

        // The room is started for a result, so its intent is read from the activity's shadow, not
        // from the application's queue.
        openRoom(rooms, 1);
        Intent room = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DollViewPagerActivity.class.getName(), room.getComponent().getClassName());
        // The key_dollbean extra carries the whole room bean as a Parcelable; its goods id is 1
        // here.
        assertEquals(1, ((RoomListRsp.ResultBean.ResultListBean) room.getParcelableExtra("key_dollbean")).getAppGoodsId());

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Page 3 is built only once the pager reaches it, so its fragment and view are polled
        // before its empty layout is checked.
        await(() -> page(3) != null && page(3).getView() != null
                && page(3).getView().findViewById(R.id.refresh_empty_ll).getVisibility() == View.VISIBLE);
        // With no rooms for this category, the list adapter holds no row, not even the header.
        assertEquals(0, rooms(3).getAdapter().getItemCount());
    }

    @Test
    public void categoryPagesComeBackWhenTheHomeViewIsBuiltAgain() throws Exception {
        startHome();
        // The home tab's view is dropped and built again, as a pager does: its category pages come back in it.
        HomeFragment tab = shown(HomeFragment.class).get(0);
        // commitNow applies each step at once; the detach drops HomeFragment's view and the attach
        // builds it again.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // The page must sit in the new view_pager; a page still held by the old pager view would
        // fail this wait.
        await(() -> page(0).getView() != null && page(0).getView().getParent() == home.findViewById(R.id.view_pager));
        // The rebuilt page loads its rooms again: header plus at least four rooms.
        await(() -> rooms(0).getAdapter().getItemCount() >= 5);
    }

    @Test
    public void loadMoreAppendsTheNextPageAndPullRefreshStartsAgain() throws Exception {
        // Adds 21 rooms of category 3 with ids 100 to 120; a first page of 20 leaves exactly one
        // for load-more.
        for (int i = 0; i < 21; i++) {
            HomeRoutes.room(100 + i, 3, "新品" + i, 0, 10);
        }
        try {
            startHome();
            ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
            await(() -> page(3) != null && page(3).getView() != null && rooms(3).getAdapter().getItemCount() == 20);
            // Scrolling far past the end reaches the last row and triggers loading the next page.
            rooms(3).scrollBy(0, 100000);
            await(() -> rooms(3).getAdapter().getItemCount() == 21);
            ((DollFragment) page(3)).loadRefresh();
            // A refresh asks for the first page again and replaces the list, so it goes back to 20
            // rows rather than 41.
            await(() -> rooms(3).getAdapter().getItemCount() == 20);
        } finally {
            // HomeRoutes.rooms is static and shared by all tests; dropping everything after the
            // first four entries removes the added rooms even when an assert failed.
            HomeRoutes.rooms.subList(4, HomeRoutes.rooms.size()).clear();
        }
    }

    @Test
    public void closingARoomRefreshesTheListAndRedrawsReplacedRows() throws Exception {
        // These are the very objects the backend serves, so changing them changes its next
        // answers.
        JSONObject pikachu = HomeRoutes.rooms.get(0);
        JSONObject duck = HomeRoutes.rooms.get(1);
        try {
            Backend b = startHome();
            ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
            // Page 1 is built lazily; the wait ends once its row 1 is laid out.
            await(() -> page(1) != null && page(1).getView() != null && rooms(1).findViewHolderForAdapterPosition(1) != null);
            // Row 0 of this category page is the room whose name changes below.
            openRoom(rooms(1), 0);
            Intent room = shadowOf(home).getNextStartedActivityForResult().intent;
            // While the player was in the room, one room changed and the other left the category.
            pikachu.put("appGoodsName", "皮卡丘 新款");
            // Type 9 takes this room out of category 1, so the reloaded list holds one room fewer.
            duck.put("type", 9);
            // Requests are counted before the result so the wait below sees only the reload it
            // triggers.
            int asked = StartSplashLoginTest.count(b, "/app/appgoods/appgoodslist/1");
            // Returning RESULT_OK from the room is what makes home ask for the list again.
            shadowOf(home).receiveResult(room, android.app.Activity.RESULT_OK, null);
            await(() -> StartSplashLoginTest.count(b, "/app/appgoods/appgoodslist/1") > asked);
            // The row at position 0 must be redrawn with the new name, not kept from before.
            await(() -> "皮卡丘 新款".equals(text(rooms(1), 0, R.id.name_tv)));
        } finally {
            // Restored in finally so later tests get the original rooms even after a failure.
            pikachu.put("appGoodsName", "皮卡丘");
            duck.put("type", 1);
        }
    }

    @Test
    public void headerShowsBannerNoticeActivitiesPromotionsAndCheckIn() throws Exception {
        Backend b = TestSupport.backend();
        // Counted before home is built, so every adverts request home makes is counted in the
        // difference below.
        int asked = StartSplashLoginTest.count(b, "/app/advert/adverts");
        startHome();
        HomeHeadLayout head = header();
        ViewFlipper banner = (ViewFlipper) head.findViewById(R.id.img_string_scroll_layout);
        // The banner holds one view per advert; there are two.
        await(() -> banner.getChildCount() == 2);
        assertEquals("本周新品", banner.getChildAt(0).getContentDescription());
        // Each winner line is followed by the same run of spaces, the last one included.
        assertEquals("小明抓中了皮卡丘       小红抓中了小黄鸭       ", ((TextView) head.findViewById(R.id.hit_user_tv)).getText().toString());
        // Four activity entries, in the order the next test taps them.
        assertEquals(4, ((RecyclerView) head.findViewById(R.id.activity_rv)).getAdapter().getItemCount());

        // The header asks for the adverts when built and, when its first rooms come after that, again.
        // Each answer shows the login promotion; the full-screen one shows on the first answer and,
        // asked to, on the builder's: once or twice by which comes back first. A refresh after that
        // must not show it again.
        await(() -> shown(promotionDialogFragment.class).size() == StartSplashLoginTest.count(b, "/app/advert/adverts") - asked);
        // Counts taken after the first answers so the refresh below can be compared with them.
        int logins = shown(promotionDialogFragment.class).size();
        int allOpen = shown(promotionAllopenDialogFragment.class).size();
        assertTrue(allOpen > 0);
        // A refresh asks for the adverts once more, which adds exactly one login promotion.
        head.refresh();
        await(() -> shown(promotionDialogFragment.class).size() == logins + 1);
        assertEquals(allOpen, shown(promotionAllopenDialogFragment.class).size());
        promotionDialogFragment login = shown(promotionDialogFragment.class).get(0);
        // Tapping the promotion's picture opens recharge and closes the dialog.
        login.getDialog().findViewById(R.id.promotion_iv).performClick();
        assertEquals(MineRechargeActivity.class.getName(), next());
        // The dismissal is committed through the main looper, so it is run before isAdded is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(login.isAdded());

        TextView checkIn = (TextView) head.findViewById(R.id.go_check_in_tv);
        // The sign-in count comes from its own request, so the test waits until its text is
        // filled.
        await(() -> ((TextView) head.findViewById(R.id.total_days_tv)).getText().toString().matches("已连续签到 \\d+ 天"));
        assertEquals("立即签到", checkIn.getText().toString());
        checkIn.performClick();
        // Check-in is started through the application, so it is in that queue, with the sign-in
        // answer passed as an extra.
        Intent checkin = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckinActivity.class.getName(), checkin.getComponent().getClassName());
        assertTrue(checkin.hasExtra("signInInfoRsp"));
    }

    @Test
    public void advertJumpsByTypeAndNoTokenSendsToLogin() throws Exception {
        startHome();
        HomeHeadLayout head = header();
        RecyclerView grid = (RecyclerView) head.findViewById(R.id.activity_rv);
        // The expected screen for each activity grid position, in adapter order; each type of
        // entry opens a different activity.
        Class<?>[] byType = {LuckPanNewActivity.class, MineRechargeActivity.class, TreeActivity.class, MineInviteActivity.class};
        for (int i = 0; i < byType.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(byType[i].getName(), next());
        }
        ViewFlipper banner = (ViewFlipper) head.findViewById(R.id.img_string_scroll_layout);
        // Banner taps go through the double-tap guard, so half a second must pass before each.
        allowClick();
        banner.getChildAt(1).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        // A link advert opens the web screen with its URL and with sharing turned on.
        assertEquals("http://wawaji.example/rules", web.getStringExtra("intent_webview_url"));
        assertTrue(web.getBooleanExtra("open_share", false));
        allowClick();
        banner.getChildAt(0).performClick();
        // A room advert starts the room only after an answer comes back, so the test waits for the
        // start.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(DollViewPagerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1, ((RoomListRsp.ResultBean.ResultListBean) room.getParcelableExtra("key_dollbean")).getAppGoodsId());

        UserInfoManager.getInstance().clearUserInfo();
        head.refresh();
        // A refresh with no stored token finishes home and sends the user to login.
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), next());
    }

    /** Closes home, and with it its queue connection, which would outlive the test. */
    @After
    public void closeHome() {
        // Null when the test failed before startHome built home.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private Backend startHome() throws Exception {
        // Starts the backend and points the app's server URLs at it before anything sends a
        // request.
        Backend b = TestSupport.backend();
        user = TestSupport.login();
        // Stored as the splash's config answer stores them; home builds its category strip from
        // these.
        SharedPrefUtils.getInstance().setTabs(HomeRoutes.tabs.toJSONString());
        // setup() runs create, start, resume and the first layout.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // page(0) is checked first because rooms(0) dereferences it; row 4 means the header and
        // four rooms are laid out.
        await(() -> page(0) != null && rooms(0).getAdapter().getItemCount() >= 5
                && rooms(0).findViewHolderForAdapterPosition(4) != null);
        return b;
    }

    /** Waits as TestSupport does, letting the clock run for layout frames too. */
    private static void await(Callable<Boolean> condition) throws Exception {
        TestSupport.waitFor(() -> {
            // Moving the clock 20 ms lets delayed posts, animations and layout frames run;
            // TestSupport.waitFor idles between rounds and gives up after 30 s.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    private Fragment page(int i) {
        List<HomeFragment> tab = shown(HomeFragment.class);
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus ":" plus
        // the position, so page 3 is found under a tag ending ":3". Null until the home tab is
        // added.
        return tab.isEmpty() ? null : tab.get(0).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
    }

    /** The fragments of one kind that home holds: its dialogs, its home tab. */
    private <T> List<T> shown(Class<T> kind) {
        List<T> all = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The class must match exactly, so subclasses are not counted; order follows the
            // fragment manager's list.
            if (f.getClass() == kind) all.add(kind.cast(f));
        }
        return all;
    }

    private RecyclerView rooms(int i) {
        // Fails with a NullPointerException if the page or its view is missing, so await
        // conditions check page(i) first.
        return (RecyclerView) page(i).getView().findViewById(R.id.refresh_recycler_view);
    }

    private HomeHeadLayout header() {
        // The header is row 0 of the first category page's list.
        return (HomeHeadLayout) rooms(0).findViewHolderForAdapterPosition(0).itemView;
    }

    private static TextView tab(RecyclerView strip, int i) {
        // Throws if the tab cell is not laid out; the tall screen keeps the strip's cells in view.
        return (TextView) strip.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv);
    }

    private static String text(RecyclerView rooms, int position, int id) {
        RecyclerView.ViewHolder holder = rooms.findViewHolderForAdapterPosition(position);
        // A row not yet laid out gives null, so await conditions can keep polling instead of
        // throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static void openRoom(RecyclerView rooms, int position) {
        allowClick();
        // The click is on the inner room_list_item_ll, which carries the listener, not on the row
        // itself.
        rooms.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.room_list_item_ll).performClick();
    }

    /** The double-tap guard lets a tap through half a second after the last one. */
    private static void allowClick() {
        // 600 ms is past the half-second guard, so the next tap always counts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private String next() {
        // Takes the next started intent off the queue; it throws if nothing was started.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
