/*
 * Exercises coin recharge and payment through Robolectric. The recharge list, the pay-way screen
 * and an offer dialog ask the backend for a payment, the app hands a PayReq to the WeChat open
 * SDK, and a result is fed back through WXPayEntryActivity. Before each test a user is logged in,
 * the PaymentManager singleton is zeroed and a WeChat package is installed so the SDK can start
 * it. awaitPayReq catches the intent sent to that package and answer plays the reply. Payments
 * stay unpaid on the backend until markPaid sets one paid and credits its coins, and tests change
 * the static PayRoutes data directly.
 */
package com.welnoren.wawaji;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welnoren.dolltwo.wxapi.WXPayEntryActivity;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.CatchReturnMq;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.PaymentManager;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.MineRechargeActivity;
import com.welnoren.wawaji.views.activity.PayRecordActivity;
import com.welnoren.wawaji.views.activity.PayWayListActivity;
import com.welnoren.wawaji.views.fragment.ExclusivePayDialogFragment;
import com.welnoren.wawaji.views.fragment.FirstGiftDialogFragment;
import com.welnoren.wawaji.views.fragment.PayDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;
import stub.backend.PayRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Backend whose recorded requests are searched with lastRequest and requests.
     */
    private Backend b;
    /**
     * The logged-in user; its id appears in the /data and /v1/draw paths.
     */
    private UserInfoBean user;

    @Before
    public void setUp() throws Exception {
        b = TestSupport.backend();
        user = TestSupport.login();
        // PaymentManager is a singleton that outlives a test, so the payment id and the amount in
        // fen are zeroed before each one.
        PaymentManager.getInstance().setPaymentId(0);
        PaymentManager.getInstance().setFen(0);
        // The WeChat app as the open SDK looks it up: its pay entry named in its meta-data.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Installed in the shadow package manager; awaitPayReq waits for an activity start
        // addressed to this package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    @Test
    public void rechargeScreenListsCardsHeaderAndBalanceAndRefreshes() throws Exception {
        MineRechargeActivity a = Robolectric.buildActivity(MineRechargeActivity.class).setup().get();
        final RecyclerView rv = recycler(a);
        // Five items: the header with a balance of 100 coins at position 0 and four grid cards
        // after it. lay forces a 1080 by 5000 layout so that the header row exists while polling.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 5 && "100".equals(text(lay(rv).getChildAt(0), R.id.coin_tv)));
        // type 1 cards first (the later one in front), types 4 and 5 left out, the rest in order
        assertEquals("[首充30欧币, 首充6欧币, 60欧币, 200欧币]", names(rv).toString());
        // Row 4, the 200-coin card, costs 19.99, shown after the currency sign and a space.
        assertEquals("￥ 19.99", text(row(rv, 4), R.id.recharge_total_tv));
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.recharge_gift_tv).getVisibility());
        // The header row carries both the week card and the month card.
        assertEquals("周卡", text(rv.getChildAt(0), R.id.recharge_name_tv));
        assertEquals("月卡", text(rv.getChildAt(0), R.id.month_name_tv));

        // CARDS is static and shared with other tests, hence the restore in finally.
        JSONObject week = PayRoutes.CARDS.getJSONObject(2);
        week.put("name", "新周卡"); // the server's week card changes: a refresh shows it in the week slot
        // Laid out 300 pixels high so the list has little room and can still be scrolled while the
        // refresh is pending.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        try {
            a.loadRefresh();
            rv.scrollBy(0, 3000); // a short screen, scrolled before the reply comes
            // The header, laid out again at full height, must show the changed week name.
            TestSupport.waitFor(() -> "新周卡".equals(text(lay(rv).getChildAt(0), R.id.recharge_name_tv)));
        } finally {
            week.put("name", "周卡");
        }
        // The refresh keeps the month card and replaces the list instead of appending to it: still
        // five items, in the same order.
        assertEquals("月卡", text(rv.getChildAt(0), R.id.month_name_tv));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("[首充30欧币, 首充6欧币, 60欧币, 200欧币]", names(lay(rv)).toString());

        // The title bar's right text opens the payment records.
        a.findViewById(R.id.text_right).performClick();
        assertEquals(PayRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeScreenShowsTheBackendMessage() throws Exception {
        // An expired token makes the backend refuse the card list; the screen shows the backend's
        // own message as a toast.
        SharedPrefUtils.getInstance().putApiToken("expired");
        Robolectric.buildActivity(MineRechargeActivity.class).setup();
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyingAGridCardPaysThroughWeChatAndOnlyAPaidStatusCounts() throws Exception {
        MineRechargeActivity a = Robolectric.buildActivity(MineRechargeActivity.class).setup().get();
        final RecyclerView rv = recycler(a);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // Row 4 is the 200-coin card priced 19.99.
        row(lay(rv), 4).performClick();
        PayReq req = awaitPayReq();
        int id = PaymentManager.getInstance().getPaymentId();
        // The prepay id is wxT followed by the payment id the app stored, e.g. wxT7 for payment 7.
        assertEquals("wxT" + id, req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        // The payment info request names the card as coinId 14 in its JSON body.
        assertEquals("14", b.lastRequest("/v1/crm/paymentinfo").json().getString("coinId"));
        assertEquals(1999, PaymentManager.getInstance().getFen()); // 19.99 yuan, rounded

        // WeChat says paid, the billing stand-in does not: nothing is credited
        WXPayEntryActivity result = answer(BaseResp.ErrCode.ERR_OK);
        // Waits for both the failure toast and the report to /data/{user id}, which is sent even
        // for the unpaid payment.
        TestSupport.waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()) && b.lastRequest("/data/" + user.getId()) != null);
        assertTrue(result.isFinishing());
        // The report carries the amount in fen as a form field, and no draw request follows an
        // unpaid payment.
        assertEquals("1999", b.lastRequest("/data/" + user.getId()).form.get("paidMoney"));
        assertNull(b.lastRequest("/v1/draw/" + user.getId()));

        // Sets this payment paid on the backend: the user's 100 coins plus the card's 200 make
        // 300.
        markPaid(id);
        result = answer(BaseResp.ErrCode.ERR_OK);
        // With the payment paid, the balance kept in preferences reaches 300 and the draw request
        // goes out.
        TestSupport.waitFor(() -> SharedPrefUtils.getInstance().getCoin() == 300 && b.lastRequest("/v1/draw/" + user.getId()) != null);
        assertEquals("订单支付成功", ShadowToast.getTextOfLatestToast());
        // The draw request names the payment by its id.
        assertEquals(id, b.lastRequest("/v1/draw/" + user.getId()).json().getIntValue("paymentId"));
        // The result screen hosts a PayDialogFragment as its first fragment; its OK button closes
        // the screen.
        PayDialogFragment dialog = (PayDialogFragment) result.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.pay_ok_tv).performClick();
        TestSupport.waitFor(result::isFinishing);
    }

    @Test
    public void emptyRepliesLeaveTheScreensWorking() throws Exception {
        // emptyOnce holds paths the backend answers empty a single time; a path leaves the set
        // once used, so waiting for an empty set waits for that reply.
        PayRoutes.emptyOnce.add("/v1/crm/virtualcards/101");
        MineRechargeActivity a = Robolectric.buildActivity(MineRechargeActivity.class).setup().get();
        final RecyclerView rv = recycler(a);
        TestSupport.waitFor(PayRoutes.emptyOnce::isEmpty);
        // After the empty card list, a refresh must still load all five items.
        a.loadRefresh();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // An empty payment-info reply leaves the screen able to pay: the second tap on the same
        // card reaches the SDK.
        PayRoutes.emptyOnce.add("/v1/crm/paymentinfo");
        row(lay(rv), 4).performClick();
        TestSupport.waitFor(PayRoutes.emptyOnce::isEmpty);
        row(lay(rv), 4).performClick();
        awaitPayReq();

        // One record exists, but the first page of records comes back empty; the refresh then
        // shows that one record.
        addRecord(user.getId(), "register", 20);
        PayRoutes.emptyOnce.add("/api/coin-records");
        PayRecordActivity records = Robolectric.buildActivity(PayRecordActivity.class).setup().get();
        TestSupport.waitFor(PayRoutes.emptyOnce::isEmpty);
        records.loadRefresh();
        TestSupport.waitFor(() -> recycler(records).getAdapter().getItemCount() == 1);
    }

    @Test
    public void payResultCancelAndFailureCloseTheScreen() throws Exception {
        // Cancel and other failures are reported by toast and close the result screen during its
        // setup, so both are asserted without waiting.
        Activity cancel = answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        Activity fail = answer(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(fail.isFinishing());
    }

    @Test
    public void weekAndMonthCardsPayFromTheHeader() throws Exception {
        MineRechargeActivity a = Robolectric.buildActivity(MineRechargeActivity.class).setup().get();
        final RecyclerView rv = recycler(a);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // Laid out first so the header row exists; its week card is coin 13.
        lay(rv).getChildAt(0).findViewById(R.id.week_rl).performClick();
        awaitPayReq();
        assertEquals("13", boughtCoinId());
        // The month card is coin 16 at 68.00, that is 6800 fen.
        rv.getChildAt(0).findViewById(R.id.month_rl).performClick();
        awaitPayReq();
        assertEquals("16", boughtCoinId());
        assertEquals(6800, PaymentManager.getInstance().getFen());
    }

    @Test
    public void payRecordsLabelSignAndPage() throws Exception {
        // 25 records: 20 coins for registering, 10 spent on a game and 23 payments of 60.
        // addRecord puts each new one first, so the payments take positions 0 to 22, the game 23
        // and the registration 24.
        addRecord(user.getId(), "register", 20);
        addRecord(user.getId(), "game", -10);
        for (int i = 0; i < 23; i++) addRecord(user.getId(), "payment", 60);
        PayRecordActivity a = Robolectric.buildActivity(PayRecordActivity.class).setup().get();
        final RecyclerView rv = recycler(a);
        // The first page shows 20, and loadMore brings the last 5.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 20);
        a.loadMore();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 25);
        // Forces a layout so row can find holders up to position 24.
        lay(rv);
        // Gains show a plus sign in one colour, while spending keeps its minus sign and uses the
        // main colour.
        assertRecord(rv, 0, "充值", "+60", R.color.c6cdd73);
        assertRecord(rv, 23, "游戏消费", "-10", R.color.main_color);
        assertRecord(rv, 24, "注册奖励", "+20", R.color.c6cdd73);
    }

    @Test
    public void payWayScreenShowsTheCardAndPays() throws Exception {
        // The card travels in the intent, so CARDS entry 3 is turned into the app's bean through a
        // JSON round trip.
        RechargeGoodsResponse.ResultBean card = JSON.parseObject(PayRoutes.CARDS.getJSONObject(3).toJSONString(),
                RechargeGoodsResponse.ResultBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWayListActivity.class).putExtra("intent_recharge_bean", card);
        PayWayListActivity a = Robolectric.buildActivity(PayWayListActivity.class, intent).setup().get();
        // Type, time and price are shown from the card passed in the extra.
        assertEquals("200欧币", text(a.getWindow().getDecorView(), R.id.recharge_type_tv));
        assertEquals("2024-01-01 10:00:00", text(a.getWindow().getDecorView(), R.id.recharge_time_tv));
        assertEquals("￥ 19.99", text(a.getWindow().getDecorView(), R.id.recharge_price_tv));
        RecyclerView ways = (RecyclerView) a.findViewById(R.id.pay_way_rv);
        // The first pay way starts the payment for 19.99, i.e. 1999 fen.
        lay(ways).getChildAt(0).performClick();
        awaitPayReq();
        assertEquals(1999, PaymentManager.getInstance().getFen());

        // Without the card extra the screen shows an error toast and finishes.
        PayWayListActivity none = Robolectric.buildActivity(PayWayListActivity.class).setup().get();
        assertEquals("获取充值产品信息异常", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void exclusiveOfferShowsPaysAndCloses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CatchReturnMq.BodyBean.RecommendRechargeableCardBean card = new CatchReturnMq.BodyBean.RecommendRechargeableCardBean();
        card.setCoinId(11);
        card.setCoins(60);
        // discountPrice is in fen: 500 shows as ￥ 5.
        card.setDiscountPrice(500);
        // An array, because the anonymous listener may only capture effectively final variables
        // yet must flip the flag.
        final boolean[] closed = new boolean[1];
        ExclusivePayDialogFragment f = show(host, card, closed);
        assertEquals("X60", text(f.getView(), R.id.coin_num_tv));
        assertEquals("￥ 5", text(f.getView(), R.id.pay_num_tv));
        // Paying ends in onDismiss, which closes the dialog, and buys coin 11.
        f.getView().findViewById(R.id.pay_rl).performClick();
        awaitPayReq();
        TestSupport.waitFor(() -> closed[0]);
        assertEquals("11", boughtCoinId());

        // The close icon ends in onDismiss as well.
        closed[0] = false;
        show(host, card, closed).getView().findViewById(R.id.close_iv).performClick();
        TestSupport.waitFor(() -> closed[0]);
    }

    @Test
    public void firstGiftMarksTheFirstLoginSeenAndOpensMyDolls() throws Exception {
        // Showing the gift dialog must store first_login as false.
        SharedPrefUtils.getInstance().setFirstLogin(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FirstGiftDialogFragment f = new FirstGiftDialogFragment();
        f.show(host.getSupportFragmentManager(), "gift");
        host.getSupportFragmentManager().executePendingTransactions();
        Field prefs = SharedPrefUtils.class.getDeclaredField("sp"); // the app's stored settings, as the app keeps them
        prefs.setAccessible(true);
        // Read from the preferences held in the private sp field; the default true makes a missing
        // key fail the check.
        assertFalse(((SharedPreferences) prefs.get(SharedPrefUtils.getInstance())).getBoolean("first_login", true));
        // The button starts the dolls screen and removes the dialog.
        f.getView().findViewById(R.id.go_to_doll_tv).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(MineDollActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(f.isAdded());
    }

    /**
     * Shows the dialog with the card and a listener whose onDismiss sets closed[0] while
     * onPayClick does nothing; executePendingTransactions makes getView usable on return.
     */
    private static ExclusivePayDialogFragment show(FragmentActivity host, CatchReturnMq.BodyBean.RecommendRechargeableCardBean card,
                                                  final boolean[] closed) {
        ExclusivePayDialogFragment f = new ExclusivePayDialogFragment();
        f.setBean(card);
        f.setListener(new ExclusivePayDialogFragment.onListener() {
            @Override
            public void onPayClick() {
            }

            @Override
            public void onDismiss() {
                closed[0] = true;
            }
        });
        f.show(host.getSupportFragmentManager(), "exclusive");
        host.getSupportFragmentManager().executePendingTransactions();
        return f;
    }

    /** The WeChat app stand-in: takes the PayReq the SDK started it with. */
    private static PayReq awaitPayReq() throws Exception {
        // getNextStartedActivity removes each intent it returns, so starts of other screens are
        // consumed and skipped while polling for the one aimed at the WeChat package.
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] sent = new Intent[1];
        TestSupport.waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) sent[0] = i;
            return sent[0] != null;
        });
        // fromBundle reads back the fields the SDK wrote into the extras.
        PayReq req = new PayReq();
        req.fromBundle(sent[0].getExtras());
        return req;
    }

    /** The WeChat app stand-in answers: it starts the app's pay entry with the extras the SDK checks. */
    private static WXPayEntryActivity answer(int errCode) {
        // The result code travels in the extras in the form the SDK's PayResp writes.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The checksum comes from the SDK's own routine over the same content, SDK version and
        // package that are passed beside it, so the three must agree with it.
        String content = "weixin://sendresp?appid=wxstandin";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 638058496)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
        // Built and set up at once, so by return the result has been handled and a test can read
        // its toast.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /**
     * Walks the recorded requests from the newest back and returns coin_id of the latest POST to
     * /api/payments; with none, get(-1) throws and the test fails.
     */
    private String boughtCoinId() {
        List<Backend.Req> all = b.requests();
        for (int i = all.size() - 1; ; i--) {
            if (all.get(i).method.equals("POST") && all.get(i).path.equals("/api/payments")) return all.get(i).form.get("coin_id");
        }
    }

    /**
     * The recharge and record screens both keep their list under refresh_recycler_view.
     */
    private static RecyclerView recycler(Activity a) {
        return (RecyclerView) a.findViewById(R.id.refresh_recycler_view);
    }

    /**
     * Lays the list out at 1080 by 5000 pixels, tall enough for the rows these tests read to get
     * holders, and returns it for chaining.
     */
    private static RecyclerView lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /**
     * Looks the holder up by adapter position; a position not laid out gives null, and reading its
     * view then throws.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Card names from position 1 on, skipping the header at 0.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) names.add(text(row(rv, i), R.id.coin_num_tv));
        return names;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Checks a record row's label, its signed amount, that amount's colour resolved from the
     * resource, and a non-empty time.
     */
    private static void assertRecord(RecyclerView rv, int position, String name, String coin, int color) {
        View row = row(rv, position);
        assertEquals(name, text(row, R.id.tvName));
        assertEquals(coin, text(row, R.id.tvCoin));
        assertEquals(rv.getContext().getResources().getColor(color), ((TextView) row.findViewById(R.id.tvCoin)).getCurrentTextColor());
        assertFalse(text(row, R.id.tvTime).isEmpty());
    }

    /** The billing stand-in never pays: here the money of a payment arrives, with its coins and record. */
    private static void markPaid(int paymentId) {
        // A payment of 200 coins for a user with 100 leaves 300, and a +200 payment record goes to
        // the front of the list.
        JSONObject p = PayRoutes.payments.get(paymentId);
        p.put("status", "paid");
        JSONObject user = Backend.get().user(p.getLongValue("user_id"));
        user.put("coin", user.getIntValue("coin") + p.getIntValue("coins"));
        addRecord(user.getLongValue("id"), "payment", p.getIntValue("coins"));
    }

    /** A coin record of the user, e.g. ("register", 20) or ("game", -10). */
    private static void addRecord(long userId, String type, int coin) {
        // JSONObject(true) keeps keys in insertion order. Each record goes to the front of the
        // user's list, so the last one added comes first, and computeIfAbsent starts a list for a
        // user who has none.
        JSONObject r = new JSONObject(true);
        r.put("recordable_type", type);
        r.put("coin", coin);
        r.put("created_at", "2024-01-01 10:00:00");
        PayRoutes.records.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, r);
    }
}
