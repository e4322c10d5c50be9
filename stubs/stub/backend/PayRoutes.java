/* Backend stand-in: the endpoints of recharge cards, payments and coin records. Billing is a stand-in too:
 * every payment stays "unpaid"; only test code may set one paid. */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PayRoutes {
    /** The cards of the recharge screen; type 4 is the week/month card, type 5 one the list leaves out. */
    public static final JSONArray CARDS = new JSONArray();
    public static final Map<Integer, JSONObject> payments = new ConcurrentHashMap<>();
    /** Coin records per user id, newest first. */
    public static final Map<Long, List<JSONObject>> records = new ConcurrentHashMap<>();
    /** Paths whose next answer tests want empty (a 200 with no body), e.g. "/v1/crm/paymentinfo". */
    public static final Set<String> emptyOnce = ConcurrentHashMap.newKeySet();

    static {
        card(11, 2, "60欧币", "", "常用", 600, 60);
        card(12, 1, "首充6欧币", "送6欧币", "", 29, 6);
        card(13, 4, "周卡", "", "每天领10欧币", 1800, 70);
        card(14, 3, "200欧币", "", "超值", 1999, 200);
        card(15, 5, "活动卡", "", "", 100, 10);
        card(16, 4, "月卡", "送礼", "每天领12欧币", 6800, 360);
        card(17, 1, "首充30欧币", "", "限一次", 300, 30);
    }

    private PayRoutes() {
    }

    private static void card(int coinId, int type, String name, String gift, String desc, int fen, int coins) {
        JSONObject c = new JSONObject(true);
        c.put("coinId", coinId);
        c.put("cardTypeCode", type);
        c.put("name", name);
        c.put("giftTags", gift);
        c.put("description", desc);
        c.put("originalPrice", fen);
        c.put("coins", coins);
        c.put("dateCreated", "2024-01-01 10:00:00");
        CARDS.add(c);
    }

    static void register(Backend b) {
        b.route("GET", "/v1/crm/virtualcards/{appVersion}", req -> emptyOnce.remove(req.path) ? "" : b.userByToken(req.get("apiToken")) == null
                ? Backend.fail("1001", "登录已失效，请重新登录") : Backend.ok(CARDS));
        b.route("POST", "/api/payments", req -> {
            JSONObject user = user(b, req);
            JSONObject card = null;
            for (Object o : CARDS) {
                if (((JSONObject) o).getString("coinId").equals(req.get("coin_id"))) card = (JSONObject) o;
            }
            if (user == null) return message("Unauthenticated.");
            if (card == null) return message("没有这个商品");
            JSONObject p = new JSONObject(true);
            p.put("id", (int) b.ids.incrementAndGet());
            p.put("money", new BigDecimal(card.getIntValue("originalPrice")).movePointLeft(2).toPlainString());
            p.put("trade_no", "T" + p.get("id"));
            p.put("status", "unpaid");
            p.put("coins", card.get("coins"));
            p.put("user_id", user.get("id"));
            payments.put(p.getInteger("id"), p);
            return data(p);
        });
        b.route("GET", "/api/payments/{id}/prepay-params", req -> {
            JSONObject p = payments.get(Integer.valueOf(req.param(0)));
            if (p == null) return message("没有这个订单");
            JSONObject w = new JSONObject(true);
            w.put("appid", "wxstandin");
            w.put("partnerid", "1900000109");
            w.put("prepayid", "wx" + p.get("trade_no"));
            w.put("noncestr", "n" + p.get("id"));
            w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.put("sign", "stand-in");
            return data(w);
        });
        b.route("GET", "/api/payments/{id}", req -> {
            JSONObject p = payments.get(Integer.valueOf(req.param(0)));
            return p == null ? message("没有这个订单") : data(p);
        });
        // The payment info, the paid-payment record and the paid money are only taken note of (b.requests()).
        b.route("POST", "/v1/crm/paymentinfo", req -> emptyOnce.remove(req.path) ? "" : answer(b.userByToken(req.get("apiToken"))));
        b.route("POST", "/v1/draw/{userNo}/paymentrecord", req -> answer(b.userByToken(req.get("apiToken"))));
        b.route("POST", "/data/{userId}/payment", req -> answer(b.user(Long.parseLong(req.param(0)))));
        b.route("GET", "/api/user", req -> {
            JSONObject user = user(b, req);
            return user == null ? message("Unauthenticated.") : data(user);
        });
        b.route("GET", "/api/coin-records", req -> {
            if (emptyOnce.remove(req.path)) return "";
            JSONObject user = user(b, req);
            if (user == null) return message("Unauthenticated.");
            List<JSONObject> all = records.getOrDefault(user.getLongValue("id"), new ArrayList<JSONObject>());
            int page = Integer.parseInt(req.get("page")), per = Integer.parseInt(req.get("per_page"));
            JSONObject o = data(new ArrayList<>(all.subList(Math.min(page * per, all.size()), Math.min((page + 1) * per, all.size()))));
            o.put("meta", JSONObject.parseObject("{\"pagination\":{\"has_more\":" + (all.size() > (page + 1) * per) + "}}"));
            return o;
        });
    }

    private static JSONObject user(Backend b, Backend.Req req) {
        return b.userByToken(req.headers.get("authorization"));
    }

    private static JSONObject answer(JSONObject user) {
        return user == null ? Backend.fail("1001", "登录已失效，请重新登录") : Backend.ok(null);
    }

    private static JSONObject data(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("data", data);
        return o;
    }

    private static JSONObject message(String message) {
        JSONObject o = new JSONObject(true);
        o.put("message", message);
        return o;
    }
}
