/* Backend stand-in: the endpoints of the start: config tabs, adverts, rooms per category and a room by id, the WeChat login exchange, the login statistics. */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stub.wechat.WeChatApp;

public final class HomeRoutes {
    /** The home tabs: category 0 lists every room. */
    public static final JSONArray tabs = JSON.parseArray(
            "[{tabIndex:0,tabName:'热门'},{tabIndex:1,tabName:'毛绒'},{tabIndex:2,tabName:'手办'},{tabIndex:3,tabName:'新品'}]");
    /** Rooms, each with its category under "type"; other areas read them by appGoodsId. */
    public static final List<JSONObject> rooms = new ArrayList<>();
    /** Adverts: channel 1 login promotion, 2 banner, 3 notice, 4 activity, 5 full-screen; type = jump. */
    public static final JSONArray adverts = new JSONArray();

    static {
        room(1, 1, "皮卡丘", 0, 20);
        room(2, 1, "小黄鸭", 1, 15);
        room(3, 2, "钢铁侠手办", 0, 30);
        room(4, 2, "初音未来", 2, 25);
        advert(2, 1, "本周新品", 1L, null);
        advert(2, 2, "活动规则", null, "http://wawaji.example/rules");
        advert(3, 0, "小明抓中了皮卡丘", null, null);
        advert(3, 0, "小红抓中了小黄鸭", null, null);
        advert(4, 3, "幸运转盘", null, null);
        advert(4, 4, "充值优惠", null, null);
        advert(4, 5, "摇钱树", null, null);
        advert(4, 6, "邀请好友", null, null);
        advert(1, 4, "首充礼包", null, null);
        advert(5, 5, "种下摇钱树", null, null);
    }

    private HomeRoutes() {
    }

    public static void room(long id, long type, String name, int status, int price) {
        JSONObject r = new JSONObject(true);
        r.put("appGoodsId", id);
        r.put("type", type);
        r.put("appGoodsName", name);
        r.put("coverImg", "http://wawaji.example/img/room" + id + ".png");
        r.put("deviceStatus", status);
        r.put("discountAppGoodsPrice", price);
        r.put("deviceId", "device" + id);
        r.put("deviceSN", "A" + id);
        r.put("cameras", JSON.parseArray("[{rtmpAddress:'rtmp://wawaji.example/live/" + id + "a'},{rtmpAddress:'rtmp://wawaji.example/live/" + id + "b'}]"));
        rooms.add(r);
    }

    /** The room of that appGoodsId, or null. */
    static JSONObject byId(String appGoodsId) {
        for (JSONObject r : rooms) {
            if (r.getString("appGoodsId").equals(appGoodsId)) return r;
        }
        return null;
    }

    static void advert(int channel, int type, String name, Long subjectId, String url) {
        JSONObject a = new JSONObject(true);
        a.put("channel", channel);
        a.put("type", type);
        a.put("name", name);
        a.put("desc_", name + "说明");
        a.put("subjectId", subjectId);
        a.put("detailUrl", url);
        a.put("image", "http://wawaji.example/img/advert.png");
        adverts.add(a);
    }

    static void register(Backend b) {
        b.route("GET", "/app/v2/config/config/1", req -> {
            JSONObject result = new JSONObject();
            result.put("tabs", tabs.isEmpty() ? "" : tabs.toJSONString());
            result.put("status", 1);
            return Backend.ok(result);
        });
        b.route("GET", "/app/advert/adverts/{platform}", req -> Backend.ok(adverts));
        b.route("GET", "/app/appgoods/appgoodslist/{type}", req -> {
            long type = Long.parseLong(req.param(0));
            int page = Integer.parseInt(req.get("page"));
            int size = Integer.parseInt(req.get("size"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : rooms) {
                if (type == 0 || r.getLongValue("type") == type) list.add(r);
            }
            if (list.isEmpty()) return Backend.fail("1000", "暂无数据");
            JSONObject result = new JSONObject();
            result.put("resultList", list.subList(Math.min(page * size, list.size()), Math.min((page + 1) * size, list.size())));
            result.put("totalCount", list.size());
            return Backend.ok(result);
        });
        b.route("GET", "/app/appgoods/appgoodsinfo/{id}", req -> {
            JSONObject r = byId(req.param(0));
            return r != null ? Backend.ok(r) : Backend.fail("1000", "暂无数据");
        });
        b.route("POST", "/user/login/{appId}/{code}", req -> {
            String openId = WeChatApp.redeem(req.param(1));
            if (openId == null) return Backend.fail("40029", "invalid code");
            for (JSONObject u : b.users.values()) {
                if (openId.equals(u.getString("openId"))) return Backend.ok(u);
            }
            JSONObject u = new JSONObject(true);
            u.put("id", b.ids.incrementAndGet());
            u.put("nickname", "微信用户" + u.getLongValue("id"));
            u.put("avatar", "");
            u.put("coin", 100);
            u.put("apiToken", UUID.randomUUID().toString());
            u.put("openId", openId);
            b.users.put(u.getLong("id"), u);
            return Backend.ok(u);
        });
        b.route("POST", "/data/{userId}/login", req -> Backend.ok(null));
    }
}
