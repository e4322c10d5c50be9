package com.welnoren.wawaji;

import android.os.Looper;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.utils.JSONUtils;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.HttpManager;
import com.welnoren.wawaji.utils.manager.UserInfoManager;
import com.welnoren.wawaji.views.widget.view.signUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void signCoversSortedParamsAndKey() {
        Map<String, String> a = new LinkedHashMap<>();
        a.put("timestamp", "1700000000000");
        a.put("msCode", "CRM");
        a.put("userId", "7");
        Map<String, String> b = new HashMap<>();
        b.put("userId", "7");
        b.put("msCode", "CRM");
        b.put("timestamp", "1700000000000");
        String sign = HttpManager.encryptSignByMD5WithKey("K", a);
        assertEquals(sign, HttpManager.encryptSignByMD5WithKey("K", b));
        assertEquals(signUtil.encryptSignWithMD5("K", "msCode=CRM&timestamp=1700000000000&userId=7"), sign);
        assertTrue(sign.matches("[0-9A-F]{32}"));
        assertNotEquals(sign, HttpManager.encryptSignByMD5WithKey("other", b));
        b.put("userId", "8");
        assertNotEquals(sign, HttpManager.encryptSignByMD5WithKey("K", b));
    }

    @Test
    public void roomListAnswerParsesAndRoomSurvivesIntentParcel() {
        JSONObject room = new JSONObject();
        room.put("appGoodsId", 12345678901L);
        room.put("appGoodsName", "小熊");
        room.put("deviceId", "dev-1");
        room.put("deviceSN", "B01");
        room.put("deviceStatus", 1);
        room.put("discountAppGoodsPrice", 20);
        room.put("coverImg", "http://127.0.0.1/c.png");
        room.put("cameras", JSON.parseArray("[{\"rtmpAddress\":\"rtmp://front\"},{\"rtmpAddress\":\"rtmp://side\"}]"));
        JSONObject result = new JSONObject();
        List<Object> list = new ArrayList<>();
        list.add(room);
        result.put("resultList", list);
        result.put("totalCount", 1);
        RoomListRsp rsp = JSONUtils.jsonString2Bean(JSON.toJSONString(Backend.ok(result)), RoomListRsp.class);
        assertEquals("0000", rsp.getResultCode());
        assertEquals(1, rsp.getResult().getTotalCount());

        Parcel p = Parcel.obtain();
        p.writeParcelable(rsp.getResult().getResultList().get(0), 0);
        p.setDataPosition(0);
        RoomListRsp.ResultBean.ResultListBean copy = p.readParcelable(RoomListRsp.ResultBean.ResultListBean.class.getClassLoader());
        p.recycle();
        assertEquals(12345678901L, copy.getAppGoodsId());
        assertEquals("小熊", copy.getAppGoodsName());
        assertEquals("B01", copy.getDeviceSN());
        assertEquals(1, copy.getDeviceStatus());
        assertEquals(20, copy.getDiscountAppGoodsPrice());
        assertEquals("rtmp://side", copy.getCameras().get(1).getRtmpAddress());
    }

    @Test
    public void sessionOutlivesRestartAndLogoutAllowsNewLogin() throws Exception {
        UserInfoBean user = TestSupport.login();
        String token = user.getApi_token();
        assertTrue(token.startsWith("Bearer "));
        restart();
        UserInfoBean again = UserInfoManager.getInstance().getUserInfoBean();
        assertEquals(token, again.getApi_token());
        assertEquals(user.getId(), again.getId());
        assertEquals(100, again.getCoin());

        UserInfoManager.getInstance().clearUserInfo();
        assertNull(SharedPrefUtils.getInstance().getApiToken());
        UserInfoBean other = TestSupport.login();
        assertNotEquals(token, other.getApi_token());
    }

    @Test
    public void httpAnswerAndErrorArriveOnMainThreadWithToken() throws Exception {
        Backend b = TestSupport.backend();
        b.route("GET", "/api/base-echo", req -> Backend.ok(req.headers.get("authorization") + "|" + req.get("q")));
        UserInfoBean user = TestSupport.login();
        final String[] answer = new String[1];
        final Exception[] error = new Exception[1];
        final boolean[] onMain = {true, true};
        Map<String, String> params = new HashMap<>();
        params.put("q", "娃娃 1");
        HttpManager.getHttpRequest(ServerConstant.SERVER_URL + "/api/base-echo", params, new MyStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                answer[0] = response;
            }
        });
        HttpManager.postHttpRequest(ServerConstant.SERVER_URL + "/api/no-such-endpoint", null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onMain[1] = Looper.myLooper() == Looper.getMainLooper();
                error[0] = e;
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
        TestSupport.waitFor(() -> answer[0] != null && error[0] != null);
        assertEquals(user.getApi_token() + "|娃娃 1", JSON.parseObject(answer[0]).getString("result"));
        assertTrue(onMain[0] && onMain[1]);
    }

    /** A new process: the singletons start again from what is stored. */
    private static void restart() throws Exception {
        for (Class<?> c : new Class<?>[]{UserInfoManager.class, SharedPrefUtils.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
