/*
 * Drives the order list screen and its detail and logistics screens through Robolectric, against
 * the backend from TestSupport, with a user logged in before each test. Each test builds a fresh
 * OrderListActivity. Replies arrive asynchronously, so each test polls with TestSupport.waitFor
 * before it asserts on the views. Tab pages are reached as fragments of the activity's support
 * fragment manager, and their rows through the list's layout manager or child views, so only rows
 * that have been laid out can be checked. The last test binds OrderAdapter directly, with no
 * network, to pin down its status labels, colours and buttons.
 */
package com.welnoren.wawaji;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welnoren.wawaji.respone.OrderListRsp;
import com.welnoren.wawaji.views.activity.OrderDetailActivity;
import com.welnoren.wawaji.views.activity.OrderListActivity;
import com.welnoren.wawaji.views.activity.ShippingDetailActivity;
import com.welnoren.wawaji.views.adapter.OrderAdapter;
import com.welnoren.wawaji.views.fragment.OrderFragment;
import com.welnoren.wawaji.views.widget.NoPreloadViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order screens on the backend stand-in: tabs, paged lists, detail, logistics, confirm receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /**
     * Shared backend, searched after an action to check which request a screen sent.
     */
    private Backend backend;
    private OrderListActivity screen;

    @Before
    public void setUp() throws Exception {
        // The backend and the login come before the activity, so the activity built next loads its
        // tabs and orders as a logged-in user.
        backend = TestSupport.backend();
        TestSupport.login();
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // when a test begins.
        screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
    }

    @Test
    public void tabTapsMoveThePagerAndSwipesMoveTheHighlight() throws Exception {
        RecyclerView header = (RecyclerView) screen.findViewById(R.id.recycler_view_header);
        NoPreloadViewPager pager = (NoPreloadViewPager) screen.findViewById(R.id.view_pager);
        // The header fills in later than setup(), so the test waits until it holds four tabs; tab
        // 2 is the to-receive tab.
        TestSupport.waitFor(() -> header.getChildCount() == 4);
        assertEquals("待收货", tab(header, 2).getText().toString());
        // A tap moves the pager at once, which is checked without waiting, while the highlight
        // colour changes later and is polled for.
        tab(header, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        TestSupport.waitFor(() -> tab(header, 2).getCurrentTextColor() == screen.getResources().getColor(R.color.main_color));
        // Moving the pager directly, as a swipe does, must move the highlight to tab 3 and turn
        // tab 2 back to black.
        pager.setCurrentItem(3);
        TestSupport.waitFor(() -> tab(header, 3).getCurrentTextColor() == screen.getResources().getColor(R.color.main_color));
        assertEquals(Color.BLACK, tab(header, 2).getCurrentTextColor());
    }

    @Test
    public void listPagesWithWaresPerStatus() throws Exception {
        RecyclerView all = rows(0);
        // The first page of the all-orders tab holds 10 orders.
        TestSupport.waitFor(() -> all.getAdapter().getItemCount() == 10);
        OrderFragment page = (OrderFragment) screen.getSupportFragmentManager().getFragments().get(0);
        TestSupport.unreachable(() -> all.scrollBy(0, 100000)); // the network drops one load-more
        // The retry below waits until the failed attempt has ended, which the refresh layout's
        // private loading flag, read by reflection, shows.
        TestSupport.waitFor(() -> !(Boolean) ReflectionHelpers.getField(page.getView().findViewById(R.id.refresh_recycle_view_layout), "loading"));
        // Scrolling back a little first gives the next scroll room to move; a scroll at the very
        // bottom moves nothing and so reaches no scroll listener.
        all.scrollBy(0, -100);
        all.scrollBy(0, 100000);
        // After the retry the list holds 12, the 10 of page 1 and 2 more, asked for as page 2.
        TestSupport.waitFor(() -> all.getAdapter().getItemCount() == 12);
        assertEquals("2", backend.lastRequest("/api/orders").query.get("page"));
        all.scrollToPosition(0); // a pull to refresh starts at the top
        page.loadRefresh();
        // A refresh replaces the list with page 1 again: 10 rows, not 10 added to the 12.
        TestSupport.waitFor(() -> all.getAdapter().getItemCount() == 10);
        all.scrollBy(0, 100000);
        // Paging after a refresh starts over and reaches 12 again.
        TestSupport.waitFor(() -> all.getAdapter().getItemCount() == 12);
        // Each order row nests its own list of wares; the first row shows one ware line whose
        // count reads like 共3件商品.
        RecyclerView wares = (RecyclerView) all.getChildAt(0).findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> wares.getChildCount() == 1);
        assertTrue(((TextView) wares.getChildAt(0).findViewById(R.id.ware_num_tv)).getText().toString().matches("共\\d件商品"));

        ((NoPreloadViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Pager page 1 is the to-ship tab. The loop walks child views, not adapter items, so only
        // rows laid out at the time are checked for the 待发货 label.
        RecyclerView toShip = rows(1);
        TestSupport.waitFor(() -> toShip.getAdapter().getItemCount() > 0);
        for (int i = 0; i < toShip.getChildCount(); i++) {
            assertEquals("待发货", ((TextView) toShip.getChildAt(i).findViewById(R.id.order_status_tv)).getText().toString());
        }
    }

    @Test
    public void detailShowsOrderAndLeadsToLogistics() throws Exception {
        // Rows of the to-receive tab offer both the logistics link and the detail link used below.
        RecyclerView toReceive = rows(2);
        TestSupport.waitFor(() -> toReceive.getChildCount() > 0);
        View row = toReceive.getChildAt(0);
        row.findViewById(R.id.goto_logistics_tv).performClick();
        // getNextStartedActivity takes the oldest started intent off the queue, so the detail
        // click below is read as the next one.
        assertEquals(ShippingDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.goto_detail_tv).performClick();
        Intent toDetail = shadowOf(screen).getNextStartedActivity();
        // The detail screen is built from the very intent the row started, so it loads the same
        // order.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        TextView shippingNo = (TextView) detail.findViewById(R.id.order_shipping_no_tv);
        // The shipping number arrives with the detail reply, so it is polled for; the fields after
        // it are read once it is there.
        TestSupport.waitFor(() -> shippingNo.getText().toString().startsWith("快递编号：SF"));
        assertTrue(((TextView) detail.findViewById(R.id.order_no_tv)).getText().toString().startsWith("订单编号：SN"));
        assertEquals("张三     13800000000", ((TextView) detail.findViewById(R.id.order_name_phone_tv)).getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) detail.findViewById(R.id.order_address_tv)).getText().toString());

        detail.findViewById(R.id.shipping_detail_ll).performClick();
        Intent toTrace = shadowOf(detail).getNextStartedActivity();
        // The two defaults, 0 and -1, differ, so the check fails when either intent lacks orderId
        // instead of passing on two missing values.
        assertEquals(toDetail.getLongExtra("orderId", 0), toTrace.getLongExtra("orderId", -1));
        ShippingDetailActivity trace = Robolectric.buildActivity(ShippingDetailActivity.class, toTrace).setup().get();
        RecyclerView steps = (RecyclerView) trace.findViewById(R.id.refresh_recycler_view);
        // The logistics screen lists two steps for this order, the first titled 运输中.
        TestSupport.waitFor(() -> steps.getChildCount() == 2);
        assertEquals("运输中", ((TextView) steps.getChildAt(0).findViewById(R.id.shipping_title_tv)).getText().toString());
    }

    /**
     * The 4000dp-tall screen lets all 10 rows of the first page be laid out at once, so getChildAt
     * reaches each of them.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    public void confirmReceiptAsksThenListShowsOrderDoneOnce() throws Exception {
        RecyclerView all = rows(0);
        TestSupport.waitFor(() -> all.getAdapter().getItemCount() == 10 && all.getChildCount() == 10);
        // Finds the first laid-out row waiting for receipt; the test needs one among the first 10
        // orders.
        int position = 0;
        while (!"待收货".equals(status(all.getChildAt(position)))) position++;
        // Confirming opens a dialog, and the positive button sends the confirmation.
        all.getChildAt(position).findViewById(R.id.confirm_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A copy of the position, because the lambda below cannot capture the loop variable that
        // was counted up.
        int confirmed = position;
        // The row at that adapter position must turn to 已完成 while the count stays at 10, so the
        // order is updated in place, not removed or added a second time.
        TestSupport.waitFor(() -> "已完成".equals(status(all.getLayoutManager().findViewByPosition(confirmed))));
        assertEquals(10, all.getAdapter().getItemCount());
    }

    @Test
    public void rowsLabelTheirStatusAndOfferOnlyWhatItAllows() {
        // Four orders with statuses 100, 200, 1000 and 300 are handed straight to the adapter.
        OrderAdapter adapter = new OrderAdapter(screen, 0);
        adapter.setProductData(JSON.parseArray("[{\"id\":1,\"status\":100},{\"id\":2,\"status\":200},{\"id\":3,\"status\":1000},"
                + "{\"id\":4,\"status\":300}]", OrderListRsp.DataBean.class));
        // Expected label and text colour for positions 0 to 2, that is statuses 100, 200 and 1000.
        String[] labels = {"待发货", "待收货", "已完成"};
        int[] colours = {Color.GRAY, Color.YELLOW, Color.GRAY};
        for (int i = 0; i < 3; i++) {
            // Each position gets a new holder, so only the rebinding to position 3 tests reuse.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
            adapter.onBindViewHolder(holder, i);
            TextView status = (TextView) holder.itemView.findViewById(R.id.order_status_tv);
            assertEquals(labels[i], status.getText().toString());
            assertEquals(colours[i], status.getCurrentTextColor());
            // Only status 200, at position 1, may show the logistics link and the confirm button.
            int shown = i == 1 ? View.VISIBLE : View.GONE;
            assertEquals(shown, holder.itemView.findViewById(R.id.goto_logistics_tv).getVisibility());
            assertEquals(shown, holder.itemView.findViewById(R.id.confirm_tv).getVisibility());
            if (i == 1) {
                adapter.onBindViewHolder(holder, 3); // recycled for a cancelled order: nothing of the last one stays
                // Status 300 has no label, so the text must be cleared to empty rather than left
                // at 待收货.
                assertEquals("", status.getText().toString());
                assertEquals(View.GONE, holder.itemView.findViewById(R.id.confirm_tv).getVisibility());
                assertEquals(View.GONE, holder.itemView.findViewById(R.id.goto_logistics_tv).getVisibility());
            }
        }
    }

    /**
     * Looks a tab up by adapter position through the layout manager; findViewByPosition gives null
     * for a tab without a view, and the lookup on it then throws, so callers wait for the header
     * first.
     */
    private static TextView tab(RecyclerView header, int i) {
        return (TextView) header.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv);
    }

    /** The order rows of a tab's page. */
    private RecyclerView rows(int tab) {
        // Fragments are taken in the order the manager lists them, with index 0 used as the
        // all-orders tab and 2 as the to-receive tab.
        FragmentActivity a = screen;
        return (RecyclerView) a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.refresh_recycler_view);
    }

    /**
     * Gives null for a missing row instead of throwing, so a waitFor over findViewByPosition keeps
     * polling while the row is not laid out.
     */
    private static String status(View row) {
        return row == null ? null : ((TextView) row.findViewById(R.id.order_status_tv)).getText().toString();
    }
}
