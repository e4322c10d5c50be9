/* Backend stand-in: the endpoints of the profile screens: levels, dolls, invites, tasks, check-in. */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MineRoutes {
    /** Users whose doll claim check answers no. */
    public static final Set<Long> refusedClaims = ConcurrentHashMap.newKeySet();
    /** Per user: the catch history, newest first; a new user's starts empty. */
    public static final Map<Long, List<JSONObject>> plays = new ConcurrentHashMap<>();
    /** Per user: won dolls, tasks, reward records, the bound friend's code and sign-in state. */
    static final Map<Long, List<JSONObject>> dolls = new ConcurrentHashMap<>();
    static final Map<Long, List<JSONObject>> tasks = new ConcurrentHashMap<>();
    static final Map<Long, List<JSONObject>> rewards = new ConcurrentHashMap<>();
    static final Map<Long, String> boundCodes = new ConcurrentHashMap<>();
    static final Map<Long, JSONObject> signIns = new ConcurrentHashMap<>();
    /** The icon address a level answers with; empty unless a test sets one. */
    public static volatile String levelIcon = "";
    private static final int[] SIGN_COINS = {5, 5, 10, 10, 15, 15, 20, 20, 25, 50};

    private MineRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "/v1/usg/level/{id}", req -> {
            JSONObject u = user(b, req);
            if (u == null) return Backend.fail("401", "登录已失效");
            return Backend.ok(RoomRoutes.level(RoomRoutes.points.getOrDefault(u.getLong("id"), 0)).fluentPut("levelIcon", levelIcon));
        });

        b.route("GET", "/api/doll-records", req -> {
            JSONObject u = b.userByToken(req.headers.get("authorization"));
            if (u == null) return Backend.fail("401", "Unauthenticated.");
            List<JSONObject> all = dolls(b, u.getLongValue("id"));
            int perPage = Integer.parseInt(req.get("per_page"));
            int from = Math.min((Math.max(Integer.parseInt(req.get("page")), 1) - 1) * perPage, all.size());
            return new JSONObject().fluentPut("data", new ArrayList<>(all.subList(from, Math.min(from + perPage, all.size()))));
        });
        b.route("POST", "/crm/newgetdoll/{id}", req -> {
            JSONObject u = user(b, req);
            if (u == null) return Backend.fail("401", "登录已失效");
            return Backend.ok(!refusedClaims.contains(u.getLongValue("id")));
        });
        b.route("POST", "/api/orders", req -> {
            JSONObject u = b.userByToken(req.headers.get("authorization"));
            OrderRoutes.Book book = OrderRoutes.book(b, req);
            JSONObject address = OrderRoutes.address(book, req.json().getIntValue("address_id"));
            if (u == null || address == null) return Backend.fail("422", "unknown user or address");
            List<Long> ids = req.json().getJSONArray("doll_record_ids").toJavaList(Long.class);
            List<JSONObject> wares = new ArrayList<>();
            for (JSONObject doll : dolls(b, u.getLongValue("id"))) {
                if (ids.contains(doll.getLong("id")) && doll.getIntValue("ware_status") == 1) {
                    doll.put("ware_status", 2);
                    wares.add(new JSONObject(true).fluentPut("name", doll.get("ware_name"))
                            .fluentPut("image", doll.get("ware_image")).fluentPut("num", 1));
                }
            }
            if (wares.isEmpty()) return Backend.fail("422", "no doll to claim");
            return new JSONObject().fluentPut("data", OrderRoutes.addOrder(book, address, wares));
        });

        b.route("GET", "/app/playrecord/userplayrecords/{type}", req -> {
            JSONObject u = b.user(Long.parseLong(req.get("userId")));
            if (u == null || !u.getString("apiToken").equals(req.headers.get("token"))) return Backend.fail("401", "登录已失效");
            List<JSONObject> all = plays(u.getLongValue("id"));
            int size = Integer.parseInt(req.get("size"));
            int from = Math.min(Integer.parseInt(req.get("page")) * size, all.size());
            JSONObject page = new JSONObject(true).fluentPut("totalCount", all.size())
                    .fluentPut("resultList", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
            return Backend.ok(page);
        });

        b.route("GET", "/v1/activity/invite/{id}/code", req -> {
            JSONObject u = user(b, req);
            if (u == null) return Backend.fail("401", "登录已失效");
            JSONObject code = new JSONObject(true);
            code.put("code", code(u.getLongValue("id")));
            code.put("ruleTitle", "邀请规则");
            code.put("ruleContent", "好友填写你的邀请码，你们各得10欧币");
            code.put("bindStatus", boundCodes.containsKey(u.getLongValue("id")) ? 100 : 101);
            return Backend.ok(code);
        });
        b.route("GET", "/v1/activity/invite/{id}/bind", req -> {
            JSONObject u = user(b, req);
            if (u == null) return Backend.fail("401", "登录已失效");
            long id = u.getLongValue("id");
            if (boundCodes.containsKey(id)) return Backend.fail("4001", "已填写过邀请码");
            JSONObject friend = null;
            for (JSONObject other : b.users.values()) {
                if (code(other.getLongValue("id")).equals(req.get("bind_code")) && other != u) friend = other;
            }
            if (friend == null) return Backend.fail("4002", "邀请码不存在");
            boundCodes.put(id, req.get("bind_code"));
            addCoins(u, 10);
            addCoins(friend, 10);
            return Backend.ok(null);
        });

        b.route("GET", "/v1/task/{id}/tasklist", req -> {
            JSONObject u = user(b, req);
            return u == null ? Backend.fail("401", "登录已失效") : Backend.ok(tasks(u));
        });
        b.route("GET", "/v1/task/{id}/share", req -> {
            JSONObject u = user(b, req);
            if (u == null) return Backend.fail("401", "登录已失效");
            JSONObject task = task(u, req.get("taskId"));
            if (task != null && task.getIntValue("taskStatus") == 100) task.put("taskStatus", 101);
            return Backend.ok(null);
        });
        b.route("GET", "/v1/task/{id}/get_task_reward", req -> {
            JSONObject u = user(b, req);
            if (u == null) return Backend.fail("401", "登录已失效");
            JSONObject task = task(u, req.get("taskId"));
            if (task == null || task.getIntValue("taskStatus") == 102) return Backend.fail("5002", "奖励已领取");
            if (task.getIntValue("taskStatus") != 101) return Backend.fail("5001", "任务未完成");
            task.put("taskStatus", 102);
            addCoins(u, task.getIntValue("getCoinNum"));
            rewards(u).add(0, reward(task.getIntValue("getCoinNum"), task.getString("taskTitle"), System.currentTimeMillis()));
            return Backend.ok(new JSONObject().fluentPut("taskTitle", task.get("taskTitle")));
        });
        b.route("GET", "/v1/task/{id}/get_task_record", req -> {
            JSONObject u = user(b, req);
            if (u == null) return Backend.fail("401", "登录已失效");
            List<JSONObject> all = rewards(u);
            int size = Integer.parseInt(req.get("size"));
            int from = Math.min(Integer.parseInt(req.get("page")) * size, all.size());
            JSONObject page = new JSONObject(true).fluentPut("totalPage", (all.size() + size - 1) / size)
                    .fluentPut("userTaskListResponseVOList", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
            return Backend.ok(page);
        });

        b.route("GET", "/v1/signin/signininfo/{id}", req -> {
            JSONObject u = user(b, req);
            return u == null ? Backend.fail("401", "登录已失效") : Backend.ok(signInfo(u));
        });
        b.route("POST", "/v1/signin/signin/{id}", req -> {
            JSONObject u = user(b, req);
            if (u == null) return Backend.fail("401", "登录已失效");
            JSONObject state = signInfo(u);
            if (state.getBooleanValue("todaySign")) return Backend.fail("3001", "今日已签到");
            JSONObject s = signIns.get(u.getLongValue("id"));
            int streak = s.getIntValue("streak") % 10;
            s.put("streak", streak + 1);
            s.put("last", LocalDate.now().toString());
            s.put("total", s.getIntValue("total") + SIGN_COINS[streak]);
            addCoins(u, SIGN_COINS[streak]);
            return Backend.ok(signInfo(u));
        });
    }

    /** The user named by the path's id, when the apiToken sent with it is that user's. */
    private static JSONObject user(Backend b, Backend.Req req) {
        JSONObject u = b.user(Long.parseLong(req.param(0)));
        return u != null && u.getString("apiToken").equals(req.get("apiToken")) ? u : null;
    }

    static String code(long userId) {
        return String.format("%06d", userId % 1000000);
    }

    private static void addCoins(JSONObject u, int coins) {
        u.put("coin", u.getIntValue("coin") + coins);
    }

    private static List<JSONObject> dolls(Backend b, long userId) {
        return dolls.computeIfAbsent(userId, id -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            List<JSONObject> list = new ArrayList<>();
            list.add(doll(b, "首次登陆送娃娃", 1, now));
            list.add(doll(b, "小熊", 1, "2026-12-01 10:00:00"));
            list.add(doll(b, "兔子", 2, "2026-11-20 18:30:00"));
            return list;
        });
    }

    private static List<JSONObject> plays(long userId) {
        return plays.computeIfAbsent(userId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A game goes on top of the player's catch history; a catch (result 1) adds the goods to the won dolls. */
    static void played(Backend b, long userId, JSONObject goods, int result) {
        Date now = new Date();
        plays(userId).add(0, new JSONObject(true).fluentPut("appGoodsName", goods.get("appGoodsName"))
                .fluentPut("dateString", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now))
                .fluentPut("playResult", result).fluentPut("coverImg", goods.get("coverImg")));
        if (result == 1) {
            dolls(b, userId).add(0, doll(b, goods.getString("appGoodsName"), 1,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)).fluentPut("ware_image", goods.get("coverImg")));
        }
    }

    private static JSONObject doll(Backend b, String name, int status, String createdAt) {
        return new JSONObject(true).fluentPut("id", b.ids.incrementAndGet()).fluentPut("ware_name", name)
                .fluentPut("ware_status", status).fluentPut("ware_image", "").fluentPut("created_at", createdAt);
    }

    private static List<JSONObject> tasks(JSONObject u) {
        return tasks.computeIfAbsent(u.getLongValue("id"), id -> {
            List<JSONObject> list = new ArrayList<>();
            list.add(task(1001, "每日签到", 102, 5));
            list.add(task(1002, "抓中一次娃娃", 0, 10));
            list.add(task(1003, "分享邀请码", 100, 10));
            list.add(task(1004, "首次充值", 101, 20));
            return list;
        });
    }

    private static JSONObject task(long taskId, String title, int status, int coins) {
        return new JSONObject(true).fluentPut("taskId", taskId).fluentPut("taskTitle", title)
                .fluentPut("taskStatus", status).fluentPut("getCoinNum", coins);
    }

    private static JSONObject task(JSONObject u, String taskId) {
        for (JSONObject task : tasks(u)) {
            if (task.getString("taskId").equals(taskId)) return task;
        }
        return null;
    }

    /** A new user has eleven daily sign-in rewards, one a day back from yesterday. */
    private static List<JSONObject> rewards(JSONObject u) {
        return rewards.computeIfAbsent(u.getLongValue("id"), id -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 1; i <= 11; i++) {
                list.add(reward(5, "每日签到", System.currentTimeMillis() - i * 86400000L));
            }
            return list;
        });
    }

    private static JSONObject reward(int coins, String title, long time) {
        return new JSONObject(true).fluentPut("getCoinNum", coins).fluentPut("taskTitle", title).fluentPut("dateCreated", time);
    }

    /** A new user comes with a two-day streak ended yesterday; a day missed starts the streak anew. */
    private static JSONObject signInfo(JSONObject u) {
        JSONObject s = signIns.computeIfAbsent(u.getLongValue("id"), id -> new JSONObject()
                .fluentPut("streak", 2).fluentPut("last", LocalDate.now().minusDays(1).toString()).fluentPut("total", 10));
        LocalDate last = LocalDate.parse(s.getString("last"));
        if (last.isBefore(LocalDate.now().minusDays(1))) s.put("streak", 0);
        boolean today = last.equals(LocalDate.now());
        int signed = today || s.getIntValue("streak") < 10 ? s.getIntValue("streak") : 0;
        JSONArray days = new JSONArray();
        for (int i = 0; i < 10; i++) {
            days.add(new JSONObject(true).fluentPut("dayOrder", i + 1).fluentPut("getCoins", SIGN_COINS[i]).fluentPut("signIn", i < signed));
        }
        JSONObject info = new JSONObject(true);
        info.put("userId", u.getLongValue("id"));
        info.put("todaySign", today);
        info.put("continuousSignTimes", signed);
        info.put("totalGetCoins", s.getIntValue("total"));
        info.put("continuousUserSignInVO", days);
        return info;
    }
}
