/*
 * Drives TreeActivity under Robolectric through sowing, watering, sharing and harvesting, checking
 * its views and toasts against the per-user tree records in TreeRoutes.trees and the requests
 * Backend records. Each test logs in through TestSupport.login before open() builds the activity
 * and waits until the total-coin text is filled, that is, until the first load has been shown.
 * plant() writes a tree record straight into that map, so a test picks grow coins, shares and both
 * countdowns before the screen opens.
 */
package com.welnoren.wawaji;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.views.activity.TreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Date;

import stub.backend.Backend;
import stub.backend.TreeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TreeMoneyTreeTest {
    private static final long HOUR = 3600 * 1000L;

    private TreeActivity open() throws Exception {
        final TreeActivity a = Robolectric.buildActivity(TreeActivity.class).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.coin_all_tv).length() > 0);
        return a;
    }

    /**
     * Idling the main looper runs what the click posted before the caller asserts; backend replies
     * can come later, so steps that depend on them use TestSupport.waitFor.
     */
    private static void tap(TreeActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(TreeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(TreeActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A tree of the logged-in user, put straight into the stand-in. */
    private static JSONObject plant(UserInfoBean user, int growCoins, int shareTimes, long harvestIn, long waterIn) {
        long now = new Date().getTime();
        JSONObject tree = new JSONObject();
        tree.put("userCoinTreeId", 1L);
        tree.put("growCoins", growCoins);
        tree.put("shareTimes", shareTimes);
        tree.put("status", 1);
        // Times are absolute milliseconds, now plus the offset, so an offset of 0 or less gives a
        // time already passed.
        tree.put("nextHarvestTime", now + harvestIn);
        tree.put("nextWaterTime", now + waterIn);
        // A later put for the same user id replaces this record, which is how each loop case
        // starts afresh.
        TreeRoutes.trees.put(user.getId(), tree);
        return tree;
    }

    @Test
    public void sowWaterShareAndHarvest() throws Exception {
        UserInfoBean user = TestSupport.login();
        final TreeActivity a = open();
        TestSupport.waitFor(() -> "去播种".equals(text(a, R.id.sow_info_tv)) && !text(a, R.id.sow_price_tv).isEmpty());
        assertEquals("X20", text(a, R.id.sow_price_tv));

        tap(a, R.id.sow_rl);
        TestSupport.waitFor(() -> "已播种".equals(text(a, R.id.sow_info_tv)));
        assertTrue(shown(a, R.id.tree_litter_iv) && shown(a, R.id.tree_pick_time_ll));
        // These toasts are checked straight after tap() with no wait, so they must appear without
        // any backend reply.
        tap(a, R.id.sow_rl);
        assertEquals("您已播种,浇水可以缩短收获时间噢！", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.tree_pick_tv);
        assertEquals("欧币还没有成熟，过一会再来摘取吧", ShadowToast.getTextOfLatestToast());

        tap(a, R.id.tree_watering_tv);
        TestSupport.waitFor(() -> shown(a, R.id.tree_watering_time_ll));
        tap(a, R.id.tree_watering_tv);
        assertEquals("您已经浇过水啦，过一会再来浇吧", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a, R.id.tree_share_tv);
        TestSupport.waitFor(() -> shown(a, R.id.floor_iv1));
        assertEquals("（今日分享 1 / 3次）", text(a, R.id.share_num_tv));
        // lastRequest gives the parameters of the newest call to that route; a successful share is
        // reported with result "1".
        assertEquals("1", Backend.get().lastRequest("/v1/tree/sharecallback").get("result"));

        // Once ripe, the next refresh enables harvest: seed 1 + water 1 + two shares = 4 coins.
        TreeRoutes.trees.get(user.getId()).put("nextHarvestTime", 0);
        tap(a, R.id.tree_share_tv);
        // nextHarvestTime 0 is in the past, so the refresh after this share hides the harvest
        // countdown and the pick that follows succeeds.
        TestSupport.waitFor(() -> shown(a, R.id.floor_iv2) && !shown(a, R.id.tree_pick_time_ll));
        tap(a, R.id.tree_pick_tv);
        TestSupport.waitFor(() -> "去播种".equals(text(a, R.id.sow_info_tv)));
        assertEquals("共累计收获欧币：4", text(a, R.id.coin_all_tv));
        assertEquals(84, Backend.get().user(user.getId()).getIntValue("coin"));
    }

    @Test
    public void growthStageFollowsGrowCoinsLessShares() throws Exception {
        UserInfoBean user = TestSupport.login();
        // {growCoins, shareTimes, coins shown on the tree, coins on the floor}
        int[][] cases = {{1, 0, 0, 0}, {2, 0, 0, 0}, {7, 2, 5, 2}, {14, 4, 8, 3}, {2, 2, 0, 2}};
        int[] coins = {R.id.tree_coin_iv1, R.id.tree_coin_iv2, R.id.tree_coin_iv3, R.id.tree_coin_iv4,
                R.id.tree_coin_iv5, R.id.tree_coin_iv6, R.id.tree_coin_iv7, R.id.tree_coin_iv8};
        int[] floor = {R.id.floor_iv1, R.id.floor_iv2, R.id.floor_iv3};
        // Trace: {7, 2, 5, 2} leaves 7 - 2 = 5, so the first five tree coins show, plus two floor
        // coins, one per share. {14, 4, 8, 3} leaves 10, but only eight coin views exist, and four
        // shares fill only the three floor views. A difference of 1 or 2 shows the shoot or
        // sapling image instead of coins.
        for (int[] c : cases) {
            plant(user, c[0], c[1], HOUR, HOUR);
            TreeActivity a = open();
            for (int i = 0; i < 8; i++) assertEquals(i < c[2], shown(a, coins[i]));
            for (int i = 0; i < 3; i++) assertEquals(i < c[3], shown(a, floor[i]));
            int litter = c[0] - c[1] == 1 ? R.mipmap.tree_shoot : c[0] - c[1] == 2 ? R.mipmap.tree_sapling : 0;
            assertEquals(litter != 0, shown(a, R.id.tree_litter_iv));
            if (litter != 0) {
                assertEquals(litter, shadowOf(((ImageView) a.findViewById(R.id.tree_litter_iv)).getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void countdownEnablesItsButton() throws Exception {
        UserInfoBean user = TestSupport.login();
        plant(user, 3, 0, 61 * HOUR, 2000);
        final TreeActivity a = open();
        // Harvest is 61 hours away, so after the few seconds that setup takes, the countdown reads
        // 60:59:5x; hours are not folded into days.
        assertTrue(text(a, R.id.RushBuyCountDownTimerView).startsWith("60:59:5"));
        tap(a, R.id.tree_watering_tv);
        assertEquals("您已经浇过水啦，过一会再来浇吧", ShadowToast.getTextOfLatestToast());

        // Three seconds pass the 2-second watering countdown, which hides it, while the 61-hour
        // harvest countdown stays.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(!shown(a, R.id.tree_watering_time_ll) && shown(a, R.id.tree_pick_time_ll));
        // Enabled now, the tap goes to the stand-in, whose answers the screen shows.
        TreeRoutes.trees.get(user.getId()).put("nextWaterTime", new Date().getTime() + HOUR);
        tap(a, R.id.tree_watering_tv);
        TestSupport.waitFor(() -> "还没到浇水时间".equals(ShadowToast.getTextOfLatestToast()));
        // With no record for the user, the backend answers the watering tap with the no-tree
        // toast.
        TreeRoutes.trees.remove(user.getId());
        tap(a, R.id.tree_watering_tv);
        TestSupport.waitFor(() -> "您还没有种树哦".equals(ShadowToast.getTextOfLatestToast()));
    }
}
