/*
 * Robolectric tests that drive the address activities against the backend object from TestSupport,
 * clicking views and reading rows, toasts, dialogs and result intents. Each test takes the backend
 * and logs in before running. Because network replies arrive asynchronously, every check on loaded
 * data first polls with TestSupport.waitFor. Started child activities are not launched
 * automatically, so the tests build them from the captured Intent or feed their results back with
 * receiveResult.
 */
package com.welnoren.wawaji;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.views.Address.CityActivity;
import com.welnoren.wawaji.views.Address.ManageShippingAddressActivity;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.Address.ProvinceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address screens on the backend stand-in: list, select, default, delete, editor, region picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        TestSupport.login();
    }

    @Test
    public void selectModeHandsTheTappedAddressBack() throws Exception {
        MineAddressListActivity list = openList(true);
        View row = firstRow(list);
        String shown = text(row, R.id.address_name_tv);
        row.performClick();
        assertTrue(list.isFinishing());
        // Select mode ends the list with result code 1 and the chosen entry under "selectaddress";
        // the name line is consignee, five spaces, then phone.
        assertEquals(1, shadowOf(list).getResultCode());
        addressListRsp.DataBean picked = shadowOf(list).getResultIntent().getParcelableExtra("selectaddress");
        assertEquals(shown, picked.getConsignee() + "     " + picked.getPhone());
        assertTrue(text(row, R.id.address_detail_tv).startsWith(picked.getProvince().getName() + " " + picked.getCity().getName()));
    }

    @Test
    public void listSetsDefaultThenDeletesTheTappedRows() throws Exception {
        // A one-slot array lets the anonymous callback count replies, since it cannot assign a
        // captured local.
        final int[] added = new int[1];
        for (String name : new String[]{"东方不败", "令狐冲"}) {
            HttpManager.postHttpJsonRequest(ServerConstant.SERVER_URL + "/api/addresses",
                    "{\"consignee\":\"" + name + "\",\"phone\":\"13700000000\",\"address\":\"南京路2号\",\"district_id\":310101,\"is_default\":0}",
                    new MyStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            added[0]++;
                        }
                    });
            // n is fixed before waiting, so each loop pass waits for its own reply and the two
            // posts complete in order.
            int n = added[0] + 1;
            TestSupport.waitFor(() -> added[0] == n);
        }
        MineAddressListActivity list = openList(false);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.refresh_recycler_view);
        // Two added plus one the backend already held gives three rows; the new entries come last,
        // with the second one at index 2.
        TestSupport.waitFor(() -> rows.getChildCount() == 3);
        View last = rows.getChildAt(2);
        assertEquals("设为默认", text(last, R.id.address_default_tv));
        last.findViewById(R.id.address_default_tv).performClick();
        TestSupport.waitFor(() -> "默认地址".equals(text(rows.getChildAt(2), R.id.address_default_tv)));
        // Once row 2 is the default, row 0 must offer the set-default label, so only one row is
        // marked.
        assertEquals("设为默认", text(rows.getChildAt(0), R.id.address_default_tv));

        // Both deletes are tapped on the rows as they stand, before the list reloads; only the
        // second added entry should remain.
        rows.getChildAt(0).findViewById(R.id.address_delete_tv).performClick();
        rows.getChildAt(1).findViewById(R.id.address_delete_tv).performClick();
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        assertTrue(text(rows.getChildAt(0), R.id.address_name_tv).startsWith("令狐冲"));
    }

    @Test
    public void editorChecksEachFieldInTurnThenSavesNewAddress() throws Exception {
        ManageShippingAddressActivity editor = Robolectric.buildActivity(ManageShippingAddressActivity.class).setup().get();
        View save = editor.findViewById(R.id.text_right);
        // Each save with a field missing toasts the first missing one, in the order name, phone,
        // region, detail.
        save.performClick();
        assertEquals("请输入收货人姓名", toast());
        ((EditText) editor.findViewById(R.id.manage_shipping_address_name_et)).setText("李四");
        save.performClick();
        assertEquals("请输入手机号码", toast());
        ((EditText) editor.findViewById(R.id.manage_shipping_address_phone_et)).setText("13900000000");
        save.performClick();
        assertEquals("请选择所在地区", toast());
        editor.findViewById(R.id.manage_shipping_address_loc_rl).performClick();
        // The picker is not launched; its result is fed back with comma-joined names and area code
        // 330106, which the editor shows space-joined.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("intent_string_result", "浙江省,杭州市,西湖区").putExtra("intent_area_code", 330106));
        assertEquals("浙江省 杭州市 西湖区", text(editor.getWindow().getDecorView(), R.id.manage_shipping_address_loc_tv));
        save.performClick();
        assertEquals("请输入详细地址", toast());
        ((EditText) editor.findViewById(R.id.buy_product_remark_et)).setText("文三路1号");
        save.performClick();
        TestSupport.waitFor(editor::isFinishing);
        assertEquals("保存地址成功", toast());
        // A new address is a plain request to /api/addresses carrying the picked district and no
        // "_method" field.
        JSONObject sent = backend.lastRequest("/api/addresses").json();
        assertEquals(330106, sent.getIntValue("district_id"));
        assertFalse(sent.containsKey("_method"));
    }

    @Test
    public void entryOpensInEditorThatSavesChangesOrDeletesAndAsksBeforeLeaving() throws Exception {
        ActivityController<MineAddressListActivity> shown = Robolectric.buildActivity(MineAddressListActivity.class).setup();
        MineAddressListActivity list = shown.get();
        View row = firstRow(list);
        row.performClick();
        // Outside select mode, a tap opens the editor with the entry as the parcelable
        // "intent_string_id".
        Intent toEditor = shadowOf(list).getNextStartedActivity();
        addressListRsp.DataBean entry = toEditor.getParcelableExtra("intent_string_id");
        ManageShippingAddressActivity editor = Robolectric.buildActivity(ManageShippingAddressActivity.class, toEditor).setup().get();
        assertEquals("修改收货地址", text(editor.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(entry.getConsignee(), text(editor.getWindow().getDecorView(), R.id.manage_shipping_address_name_et));

        // Backing out of an editor opened on an entry asks first, and the negative button keeps
        // the editor open.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.manage_shipping_address_phone_et)).setText("13911112222");
        editor.findViewById(R.id.text_right).performClick();
        TestSupport.waitFor(editor::isFinishing);
        // An edit goes to /api/addresses/{id} with "_method" set to put, and keeps the entry's
        // district id when no region is picked.
        JSONObject sent = backend.lastRequest("/api/addresses/" + entry.getId()).json();
        assertEquals("put", sent.getString("_method"));
        assertEquals("13911112222", sent.getString("phone"));
        assertEquals(entry.getDistrict().getId(), sent.getIntValue("district_id"));

        // A second editor on the same Intent deletes the entry; cycling the list through stop and
        // restart makes it reload, showing no rows.
        ManageShippingAddressActivity again = Robolectric.buildActivity(ManageShippingAddressActivity.class, toEditor).setup().get();
        again.findViewById(R.id.manage_shipping_address_del_tv).performClick();
        TestSupport.waitFor(again::isFinishing);
        shown.pause().stop().restart().resume();
        TestSupport.waitFor(() -> ((RecyclerView) list.findViewById(R.id.refresh_recycler_view)).getChildCount() == 0);

        ManageShippingAddressActivity empty = Robolectric.buildActivity(ManageShippingAddressActivity.class).setup().get();
        // A new editor with nothing entered finishes on back without asking.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void regionPickerPreselectsCurrentPlaceAndReturnsNamesAndCode() throws Exception {
        // The current place, space-joined, marks the province and later the city in the main
        // colour.
        Intent toProvinces = new Intent(RuntimeEnvironment.getApplication(), ProvinceListActivity.class)
                .putExtra("intent_selected_text", "广东省 深圳市 南山区");
        ProvinceListActivity provinces = Robolectric.buildActivity(ProvinceListActivity.class, toProvinces).setup().get();
        RecyclerView rows = (RecyclerView) provinces.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> rows.getChildCount() == 4);
        int main = provinces.getResources().getColor(R.color.main_color);
        // Each row is itself the TextView, so findViewById(R.id.tv) on it returns the row.
        assertEquals(main, ((TextView) rows.getChildAt(3)).getCurrentTextColor());
        assertEquals("广东省", text(rows.getChildAt(3), R.id.tv));
        rows.getChildAt(3).performClick();

        Intent toCities = shadowOf(provinces).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), toCities.getComponent().getClassName());
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, toCities).setup().get();
        RecyclerView places = (RecyclerView) cities.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> places.getChildCount() == 2);
        assertEquals(main, ((TextView) places.getChildAt(1)).getCurrentTextColor());
        // Tapping the city reuses the same screen for its districts, so the test waits for the
        // district list to replace the city list.
        places.getChildAt(1).performClick();
        TestSupport.waitFor(() -> places.getChildCount() == 2 && "南山区".equals(text(places.getChildAt(1), R.id.tv)));
        places.getChildAt(1).performClick();
        assertTrue(cities.isFinishing());
        Intent picked = shadowOf(cities).getResultIntent();
        assertEquals("广东省,深圳市,南山区", picked.getStringExtra("intent_string_result"));
        // The result carries comma-joined names and the district code.
        assertEquals(440305, picked.getIntExtra("intent_area_code", 0));

        // The province screen finishes on the city result and hands the same Intent on to its own
        // caller.
        shadowOf(provinces).receiveResult(toCities, Activity.RESULT_OK, picked);
        assertTrue(provinces.isFinishing());
        assertEquals(picked, shadowOf(provinces).getResultIntent());
    }

    private static MineAddressListActivity openList(boolean select) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineAddressListActivity.class);
        // The extra switches the list between returning a tapped entry and opening it for editing.
        return Robolectric.buildActivity(MineAddressListActivity.class, intent.putExtra("seclectAddress", select)).setup().get();
    }

    private static View firstRow(Activity list) throws Exception {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.refresh_recycler_view);
        // Polls until the first page has drawn at least one row.
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Reads the message view of the most recent toast, so a toast must have been shown before
        // this is called.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
