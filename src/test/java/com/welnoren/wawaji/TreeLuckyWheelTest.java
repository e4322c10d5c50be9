/*
 * Robolectric tests of the two lucky-wheel screens, LuckPanNewActivity and LuckPanActivity,
 * against the Backend, whose draws are set through TreeRoutes. spin taps "go", waits until a new
 * request has arrived and the button is enabled again, then runs the clock until the wheel stops
 * and turns its rotation into a slot. Results are read from dialog fragments found by exact class.
 * The private lists images and strs, read by reflection, tell when the prizes have loaded.
 * TreeRoutes fields are static, so each test sets nextAward and missingImage back to 0 at its end.
 */
package com.welnoren.wawaji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.views.activity.LuckPanActivity;
import com.welnoren.wawaji.views.activity.LuckPanNewActivity;
import com.welnoren.wawaji.views.fragment.PanDialogFragment;
import com.welnoren.wawaji.views.fragment.PanFailDialogFragment;
import com.welnoren.wawaji.views.fragment.PanFailNewDialogFragment;
import com.welnoren.wawaji.views.fragment.PanNewDialogFragment;
import com.welnoren.wawaji.views.widget.view.LuckPanLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import stub.backend.Backend;
import stub.backend.TreeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TreeLuckyWheelTest {

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * First fragment of exactly this class, or null when none is shown.
     */
    private static <T extends Fragment> T dialog(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return type.cast(f);
        }
        return null;
    }

    private static int size(Object activity, String listField) throws Exception {
        // Reads a field declared on the activity's own class; a wrong name throws
        // NoSuchFieldException, and a null list counts as 0.
        Field f = activity.getClass().getDeclaredField(listField);
        f.setAccessible(true);
        List<?> list = (List<?>) f.get(activity);
        return list == null ? 0 : list.size();
    }

    /** Taps "go" and lets the wheel turn to its end; returns the slot under the pointer. */
    private static int spin(AppCompatActivity a) throws Exception {
        // Moves the clock 2 s first so delayed work already queued runs before the request count
        // is taken.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        final int requests = Backend.get().requests().size();
        a.findViewById(R.id.go).performClick();
        // A new request and a re-enabled button mean the draw's answer was handled.
        TestSupport.waitFor(() -> Backend.get().requests().size() > requests && a.findViewById(R.id.go).isEnabled());
        // Five seconds of clock let the turn run to its end.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        float turned = ((LuckPanLayout) a.findViewById(R.id.luckpan_layout)).getRotePan().getRotation();
        // Eight slots of 45 degrees counted back from the pointer: a rotation of 1215 leaves 135,
        // 360 - 135 = 225, 225 / 45 = 5, slot 5. A rotation of 0 gives 360 / 45 = 8 and 8 % 8 = 0.
        return Math.round((360 - turned % 360) / 45) % 8;
    }

    @Test
    public void newWheelShowsPrizesAndSpinsToTheDrawnAward() throws Exception {
        UserInfoBean user = TestSupport.login();
        List<JSONObject> winners = new ArrayList<>();
        for (String name : new String[]{"甲", "乙", "丙"}) {
            JSONObject w = new JSONObject();
            w.put("userName", name);
            w.put("awardName", "贴纸");
            winners.add(w);
        }
        // Winners for wheel "2", the one the new screen loads; the old screen reads "1".
        TreeRoutes.winners.put("2", winners);
        final LuckPanNewActivity a = Robolectric.buildActivity(LuckPanNewActivity.class).setup().get();
        // Eight prize pictures mean the wheel has loaded.
        TestSupport.waitFor(() -> size(a, "images") == 8);
        assertTrue(text(a, R.id.rule_tv).startsWith("每次抽奖消耗10欧币"));
        RecyclerView gifts = (RecyclerView) a.findViewById(R.id.gift_detail_rv);
        assertEquals(8, gifts.getAdapter().getItemCount());
        RecyclerView ticker = (RecyclerView) a.findViewById(R.id.gift_auto_view);
        // The ticker reports Integer.MAX_VALUE items, not the three winners.
        assertEquals(Integer.MAX_VALUE, ticker.getAdapter().getItemCount());

        // Awards count from 1 and slots from 0: award 4 lands on slot 3, award 8 on slot 7.
        TreeRoutes.nextAward = 4;
        assertEquals(3, spin(a));
        PanNewDialogFragment won = dialog(a, PanNewDialogFragment.class);
        assertEquals("恭喜您获得“兔子娃娃”", ((TextView) won.getView().findViewById(R.id.pan_title_tv)).getText().toString());
        assertNotNull(((ImageView) won.getView().findViewById(R.id.pan_prize_iv)).getDrawable());
        // One draw takes 10 from the 100 coins login gives.
        assertEquals(90, Backend.get().user(user.getId()).getIntValue("coin"));
        TestSupport.waitFor(() -> Backend.get().lastRequest("/api/user") != null);

        TreeRoutes.nextAward = 8;
        assertEquals(7, spin(a));
        // With no coins left, the next spin shows the failure dialog instead of a prize.
        Backend.get().user(user.getId()).put("coin", 0);
        spin(a);
        assertNotNull(dialog(a, PanFailNewDialogFragment.class));
        TreeRoutes.nextAward = 0;
    }

    @Test
    public void oldWheelDrawsWithATokenThenSpins() throws Exception {
        UserInfoBean user = TestSupport.login();
        List<JSONObject> winners = new ArrayList<>();
        JSONObject w = new JSONObject();
        w.put("userName", "丁");
        w.put("awardName", "钥匙扣");
        w.put("lastUpdated", "2026-01-01 10:00");
        winners.add(w);
        TreeRoutes.winners.put("1", winners);
        final LuckPanActivity a = Robolectric.buildActivity(LuckPanActivity.class).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.hit_user_tv).length() > 0 && size(a, "strs") == 8);
        assertTrue(text(a, R.id.hit_user_tv).startsWith("丁获得奖品“钥匙扣”    2026-01-01 10:00"));

        TreeRoutes.nextAward = 2;
        assertEquals(1, spin(a));
        assertNotNull(dialog(a, PanDialogFragment.class));
        // The old wheel asks for a token before it draws.
        assertTrue(Backend.get().lastRequest("/v1/auth/" + user.getId() + "/requesttoken/") != null);
        Backend.get().user(user.getId()).put("coin", 0);
        spin(a);
        assertNotNull(dialog(a, PanFailDialogFragment.class));
        TreeRoutes.nextAward = 0;
    }

    @Test
    public void newWheelStaysEmptyWhenTheLoginHasExpired() throws Exception {
        UserInfoBean user = TestSupport.login();
        // The backend no longer knows the user, so its requests fail as for an expired login.
        Backend.get().users.remove(user.getId());
        final LuckPanNewActivity a = Robolectric.buildActivity(LuckPanNewActivity.class).setup().get();
        final OkHttpClient http = ReflectionHelpers.getStaticField(HttpManager.class, "client");
        // Both wheel requests must have arrived and no HTTP call may still run, so that both
        // failures have reached the main looper.
        TestSupport.waitFor(() -> Backend.get().lastRequest("/v1/roulette/" + user.getId()) != null
                && Backend.get().lastRequest("/v1/draw/" + user.getId()) != null && http.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.go).performClick();
        // With nothing loaded, tapping go only shows this toast.
        assertEquals("获取转盘信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawAnswersReachingALeftScreenShowOnItsReturn() throws Exception {
        TestSupport.login();
        final ActivityController<LuckPanActivity> old = Robolectric.buildActivity(LuckPanActivity.class).setup();
        TestSupport.waitFor(() -> size(old.get(), "images") == 8);
        // Left before the tap or after it is the same here: the answers wait for the main looper.
        old.pause().saveInstanceState(new Bundle()).stop();
        // A value of -1 makes the draw fail, so this spin ends with the failure dialog.
        TreeRoutes.nextAward = -1;
        spin(old.get());
        TreeRoutes.nextAward = 2;
        spin(old.get());
        old.start().resume();
        // Both dialogs are showing once the screen is back.
        assertTrue(dialog(old.get(), PanFailDialogFragment.class).getDialog().isShowing());
        assertTrue(dialog(old.get(), PanDialogFragment.class).getDialog().isShowing());

        // The new wheel wins a prize whose picture never loaded.
        TreeRoutes.missingImage = 3;
        final ActivityController<LuckPanNewActivity> c = Robolectric.buildActivity(LuckPanNewActivity.class).setup();
        // The wait is for two entries in images.
        TestSupport.waitFor(() -> size(c.get(), "images") == 2);
        c.pause().saveInstanceState(new Bundle()).stop();
        TreeRoutes.nextAward = 4;
        assertEquals(3, spin(c.get()));
        c.start().resume();
        PanNewDialogFragment won = dialog(c.get(), PanNewDialogFragment.class);
        assertEquals("恭喜您获得“兔子娃娃”", ((TextView) won.getView().findViewById(R.id.pan_title_tv)).getText().toString());
        // Reset so later tests draw with the default settings.
        TreeRoutes.nextAward = TreeRoutes.missingImage = 0;
    }
}
