/*
 * Drives the doll screen against the Backend routes: the first page of three dolls, choosing a
 * delivery address through the address list, claiming dolls into an order, the link to catch
 * history and a retried load-more. A second test binds hand-made beans through a new
 * MineDollListAdapter to check status labels, colours and times for each ware_status. Helpers come
 * from MineScreensTest and TestSupport. MineRoutes.refusedClaims is static state that the first
 * test adds to and then removes from.
 */
package com.welnoren.wawaji;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.MineDollRsp;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.activity.MineCatchListActivity;
import com.welnoren.wawaji.views.activity.MineDollActivity;
import com.welnoren.wawaji.views.activity.OrderListActivity;
import com.welnoren.wawaji.views.adapter.MineDollListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import stub.backend.Backend;
import stub.backend.MineRoutes;

import static com.welnoren.wawaji.MineScreensTest.adapter;
import static com.welnoren.wawaji.MineScreensTest.get;
import static com.welnoren.wawaji.MineScreensTest.row;
import static com.welnoren.wawaji.MineScreensTest.text;
import static com.welnoren.wawaji.MineScreensTest.toast;
import static com.welnoren.wawaji.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My dolls: the list, the address, claiming into an order, the catch history link. */
@RunWith(RobolectricTestRunner.class)
public class MineDollTest {

    @Test
    public void dollsAreClaimedToTheChosenAddressAndLeadToTheOrders() throws Exception {
        Backend b = TestSupport.backend();
        UserInfoBean me = TestSupport.login();
        final long myId = me.getId();
        final MineDollActivity a = Robolectric.buildActivity(MineDollActivity.class).setup().get();
        // onCreate and onResume both ask for the first page; both answers replace the list.
        waitFor(() -> adapter(a).getItemCount() == 3 && a.findViewById(R.id.confirm_order_address_rl).getVisibility() == View.VISIBLE);

        a.findViewById(R.id.confirm_order_address_rl).performClick();
        // Clicking the address row must start MineAddressListActivity with seclectAddress true;
        // the intent is kept so results can be handed back through receiveResult.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(MineAddressListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("seclectAddress", false));
        // The address list is fetched through the app's HttpManager, and its last entry is used as
        // the chosen address.
        List<addressListRsp.DataBean> all = JSONUtils.jsonString2Bean(get(ServerConstant.SERVER_URL + "/api/addresses"), addressListRsp.class).getData();
        addressListRsp.DataBean other = all.get(all.size() - 1);
        shadowOf(a).receiveResult(pick, 1, new Intent().putExtra("selectaddress", other));
        // The label joins province, city, district and street with single spaces, e.g. "P C D
        // street".
        assertEquals(other.getProvince().getName() + " " + other.getCity().getName() + " " + other.getDistrict().getName() + " "
                + other.getAddress(), text(a.getWindow().getDecorView(), R.id.confirm_order_address_tv));

        // A JSON round trip makes an independent copy, so changing its id leaves the other bean
        // intact for the later result.
        addressListRsp.DataBean gone = JSONUtils.jsonString2Bean(JSONUtils.toJsonString(other), addressListRsp.DataBean.class);
        gone.setId(Integer.MAX_VALUE); // an address deleted meanwhile: the server makes no order
        shadowOf(a).receiveResult(pick, 1, new Intent().putExtra("selectaddress", gone));
        a.findViewById(R.id.get_my_doll_tv).performClick();
        waitFor(() -> "领取失败，请联系客服".equals(toast()));
        // A failed claim must not open the success dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // Clearing the toasts keeps the next wait from matching this same failure text.
        ShadowToast.reset();
        // The valid address is handed back again so the following claims carry a real address id.
        shadowOf(a).receiveResult(pick, 1, new Intent().putExtra("selectaddress", other));

        // With this user's id in refusedClaims the order is refused, which must show the same
        // failure toast; the id is removed right after so the next claim goes through.
        MineRoutes.refusedClaims.add(myId);
        a.findViewById(R.id.get_my_doll_tv).performClick();
        waitFor(() -> "领取失败，请联系客服".equals(toast()));
        MineRoutes.refusedClaims.remove(myId);

        a.findViewById(R.id.get_my_doll_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The order request must carry the chosen address id and exactly two doll record ids,
        // after which rows 0 and 1 show the claimed label.
        assertEquals(other.getId(), b.lastRequest("/api/orders").json().getIntValue("address_id"));
        assertEquals(2, b.lastRequest("/api/orders").json().getJSONArray("doll_record_ids").size());
        waitFor(() -> "已领取".equals(text(row(a, 0), R.id.doll_status_tv)) && "已领取".equals(text(row(a, 1), R.id.doll_status_tv)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run so anything the positive button posts has happened before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(OrderListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With the claimable dolls already claimed, another tap gives the nothing-to-claim toast.
        a.findViewById(R.id.get_my_doll_tv).performClick();
        waitFor(() -> "当前没有可以领取的娃娃".equals(toast()));

        // The right-hand header text must sit in the right half of the title bar: its left edge
        // lies past half the header's width.
        assertTrue(a.findViewById(R.id.text_right).getLeft() > a.findViewById(R.id.layout_head).getWidth() / 2);
        a.findViewById(R.id.text_right).performClick();
        assertEquals(MineCatchListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestSupport.unreachable(a::loadMore); // the network drops one load-more
        View list = a.findViewById(R.id.refresh_recycle_view_layout);
        // loading is a private flag of the refresh layout, read by reflection; it must fall back
        // to false once the dropped request ends.
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(list, "loading"));
        a.loadMore();
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(list, "loading"));
        // The retried load asks for page 2, so the dropped request did not advance the page count.
        assertEquals("2", b.lastRequest("/api/doll-records").query.get("page"));
    }

    /**
     * Builds three beans by hand with ware_status 1, 2 and 3 and binds them through a new adapter
     * set on the screen's own RecyclerView, so row() binds these rather than server data.
     */
    @Test
    public void dollStatusAndExpiryTime() throws Exception {
        TestSupport.login();
        MineDollActivity a = Robolectric.buildActivity(MineDollActivity.class).setup().get();
        MineDollListAdapter adapter = new MineDollListAdapter(a);
        MineDollRsp.DataBean gift = JSONUtils.jsonString2Bean("{\"ware_name\":\"首次登陆送娃娃\",\"ware_status\":1,"
                + "\"created_at\":\"2026-12-31 23:00:00\"}", MineDollRsp.DataBean.class);
        MineDollRsp.DataBean won = JSONUtils.jsonString2Bean("{\"ware_name\":\"小熊\",\"ware_status\":2,"
                + "\"created_at\":\"2026-12-01 10:00:00\"}", MineDollRsp.DataBean.class);
        MineDollRsp.DataBean odd = JSONUtils.jsonString2Bean("{\"ware_name\":\"兔子\",\"ware_status\":3}", MineDollRsp.DataBean.class);
        adapter.setList(Arrays.asList(gift, won, odd));
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.refresh_recycler_view);
        rv.setAdapter(adapter);

        View first = row(a, 0);
        assertEquals("待领取", text(first, R.id.doll_status_tv));
        assertEquals(Color.parseColor("#FF783E"), ((TextView) first.findViewById(R.id.doll_status_tv)).getCurrentTextColor());
        // Status 1 shows an expiry one day after created_at: 2026-12-31 23:00:00 plus a day gives
        // 2027-01-01 23:00:00, crossing into the next year.
        assertEquals("过期时间 2027-01-01 23:00:00", text(first, R.id.doll_time_tv));
        assertEquals(Color.parseColor("#FF5248"), ((TextView) first.findViewById(R.id.doll_time_tv)).getCurrentTextColor());
        View second = row(a, 1);
        assertEquals("已领取", text(second, R.id.doll_status_tv));
        // Status 2 shows the catch time in gray, which is created_at unchanged.
        assertEquals("抓取时间 2026-12-01 10:00:00", text(second, R.id.doll_time_tv));
        assertEquals(Color.GRAY, ((TextView) second.findViewById(R.id.doll_time_tv)).getCurrentTextColor());
        assertEquals("异常", text(row(a, 2), R.id.doll_status_tv));
        // addOneDay returns an empty string for a null time instead of throwing.
        assertEquals("", adapter.addOneDay(null));
    }
}
