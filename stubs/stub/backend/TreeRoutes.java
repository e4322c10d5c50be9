/* Backend stand-in: the endpoints of the money tree and the lucky wheels. */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class TreeRoutes {
    static final int SEED_PRICE = 20;
    static final int SPIN_PRICE = 10;
    static final int SHARES_PER_DAY = 3;
    static final long HOUR = 60 * 60 * 1000L;
    static final String[][] PRIZES = {
            {"欧币x5", "一等奖", "FF783E"}, {"小熊娃娃", "二等奖", "EC6564"}, {"欧币x2", "三等奖", "5DC95C"},
            {"兔子娃娃", "四等奖", "2C3B61"}, {"欧币x1", "五等奖", "93979B"}, {"钥匙扣", "六等奖", "FFC107"},
            {"贴纸", "七等奖", "6CDD73"}, {"谢谢参与", "八等奖", "CCCCCC"}};

    /** Each user's tree by user id (userCoinTreeVO fields; status 2 = harvested) and harvest total. */
    public static final Map<Long, JSONObject> trees = new ConcurrentHashMap<>();
    static final Map<Long, Integer> harvested = new ConcurrentHashMap<>();
    /** Winners per wheel activity ("1" old, "2" new), oldest first. */
    public static final Map<String, List<JSONObject>> winners = new ConcurrentHashMap<>();
    static final Map<Long, String> drawTokens = new ConcurrentHashMap<>();
    /** The award the next spin wins, 1..8 (tests set it); 0 draws at random; below 0 the old wheel refuses the draw. */
    public static volatile int nextAward;
    /** The prize (1..8) whose picture is gone (tests set it); 0 has them all. */
    public static volatile int missingImage;
    private static final Random random = new Random();

    private TreeRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "/v1/tree/usercointree/{userId}", req -> withUser(b, req, u -> Backend.ok(treeInfo(u))));
        b.route("GET", "/v1/tree/listcoinseeds", req -> withUser(b, req, u -> {
            JSONObject seed = new JSONObject();
            seed.put("coinSeedId", 1);
            seed.put("coinPrice", SEED_PRICE);
            JSONArray seeds = new JSONArray();
            seeds.add(seed);
            return Backend.ok(seeds);
        }));
        b.route("POST", "/v1/tree/coinseed/{seedId}", req -> withUser(b, req, u -> {
            JSONObject tree = trees.get(u.getLong("id"));
            if (!"1".equals(req.param(0))) return Backend.fail("2001", "没有这种种子");
            if (tree != null && tree.getIntValue("status") != 2) return Backend.fail("2002", "您已播种");
            if (u.getIntValue("coin") < SEED_PRICE) return Backend.fail("2003", "欧币不足");
            u.put("coin", u.getIntValue("coin") - SEED_PRICE);
            long now = new Date().getTime();
            tree = new JSONObject();
            tree.put("userCoinTreeId", b.ids.incrementAndGet());
            tree.put("userId", u.getLong("id"));
            tree.put("growCoins", 1);
            tree.put("waterTimes", 0);
            tree.put("shareTimes", 0);
            tree.put("status", 1);
            tree.put("nextHarvestTime", now + 8 * HOUR);
            tree.put("nextWaterTime", now);
            trees.put(u.getLong("id"), tree);
            return Backend.ok(treeInfo(u));
        }));
        b.route("POST", "/v1/tree/feedwater", req -> withTree(b, req, (u, tree) -> {
            long now = new Date().getTime();
            if (now < tree.getLongValue("nextWaterTime")) return Backend.fail("2004", "还没到浇水时间");
            tree.put("growCoins", tree.getIntValue("growCoins") + 1);
            tree.put("waterTimes", tree.getIntValue("waterTimes") + 1);
            tree.put("nextWaterTime", now + 2 * HOUR);
            tree.put("nextHarvestTime", Math.max(now, tree.getLongValue("nextHarvestTime") - HOUR));
            return Backend.ok(treeInfo(u));
        }));
        b.route("POST", "/v1/tree/harvestcoin", req -> withTree(b, req, (u, tree) -> {
            if (new Date().getTime() < tree.getLongValue("nextHarvestTime")) {
                return Backend.fail("2005", "欧币还没有成熟");
            }
            int coins = tree.getIntValue("growCoins");
            u.put("coin", u.getIntValue("coin") + coins);
            harvested.merge(u.getLong("id"), coins, Integer::sum);
            tree.put("status", 2);
            return Backend.ok(treeInfo(u));
        }));
        // A share drops one more coin under the tree: it grows the harvest and counts as a share.
        b.route("POST", "/v1/tree/sharecallback", req -> withTree(b, req, (u, tree) -> {
            if ("1".equals(req.get("result"))) {
                if (tree.getIntValue("shareTimes") >= SHARES_PER_DAY) return Backend.fail("2006", "今日分享次数已用完");
                tree.put("shareTimes", tree.getIntValue("shareTimes") + 1);
                tree.put("growCoins", tree.getIntValue("growCoins") + 1);
            }
            return Backend.ok(null);
        }));

        // The prizes' pictures: one placeholder coin.
        b.route("GET", "/v1/img/{name}", req ->
                Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "src/main/res/mipmap-xhdpi/tree_coin.png")));
        // The new wheel: GET shows it, POST spins it.
        b.route("GET", "/v1/roulette/{userId}/roulette/", req -> signed(b, req, u -> {
            JSONObject result = new JSONObject();
            result.put("rules", "每次抽奖消耗" + SPIN_PRICE + "欧币，奖品以转盘停下时指针所指为准。");
            JSONArray awards = new JSONArray();
            for (int i = 0; i < PRIZES.length; i++) {
                JSONObject a = prize(req, i);
                a.put("awardId", String.valueOf(100 + i + 1));
                a.put("item", PRIZES[i][1]);
                a.put("desc_", "转盘" + PRIZES[i][1]);
                a.put("attribute", "数量：1");
                a.put("itemColor", PRIZES[i][2]);
                awards.add(a);
            }
            result.put("awardEntityList", awards);
            return Backend.ok(result);
        }));
        b.route("POST", "/v1/roulette/{userId}/roulette/", req -> signed(b, req, u -> {
            if (!pay(u)) return Backend.fail("3001", "欧币不足");
            JSONObject result = new JSONObject();
            result.put("awardId", String.valueOf(100 + draw(u, "2")));
            return Backend.ok(result);
        }));
        b.route("GET", "/v1/draw/{userNo}/drawturntable/records", req -> signed(b, req, u ->
                Backend.ok(winners.getOrDefault(req.get("activityId"), new ArrayList<JSONObject>()))));

        // The old wheel: its prizes, then a spin in two steps (a one-time draw token, then the draw).
        b.route("GET", "/v1/draw/{userNo}/drawturntable/", req -> signed(b, req, u -> {
            JSONArray prizes = new JSONArray();
            for (int i = 0; i < PRIZES.length; i++) prizes.add(prize(req, i));
            return Backend.ok(prizes);
        }));
        b.route("GET", "/v1/auth/{userNo}/requesttoken/", req -> signed(b, req, u -> {
            if (u.getIntValue("coin") < SPIN_PRICE) return Backend.fail("3001", "欧币不足");
            String token = "draw-" + b.ids.incrementAndGet();
            drawTokens.put(u.getLong("id"), token);
            return Backend.ok(token);
        }));
        b.route("GET", "/v1/draw/{userNo}/drawturntable/result", req -> signed(b, req, u -> {
            String token = req.get("requestToken");
            if (token == null || !token.equals(drawTokens.remove(u.getLong("id")))) {
                return Backend.fail("3002", "抽奖凭证无效");
            }
            if (nextAward < 0) return Backend.fail("3003", "奖品已抽完");
            if (!pay(u)) return Backend.fail("3001", "欧币不足");
            JSONObject result = new JSONObject();
            result.put("id", draw(u, "1"));
            return Backend.ok(result);
        }));
    }

    interface UserHandler {
        Object handle(JSONObject user) throws Exception;
    }

    interface TreeHandler {
        Object handle(JSONObject user, JSONObject tree) throws Exception;
    }

    static Object withUser(Backend b, Backend.Req req, UserHandler h) throws Exception {
        JSONObject u = b.userByToken(req.get("apiToken"));
        return u == null ? Backend.fail("1001", "请先登录") : h.handle(u);
    }

    static Object withTree(Backend b, Backend.Req req, TreeHandler h) throws Exception {
        return withUser(b, req, u -> {
            JSONObject tree = trees.get(u.getLong("id"));
            if (tree == null || !String.valueOf(tree.get("userCoinTreeId")).equals(req.get("userCoinTreeId"))) {
                return Backend.fail("2000", "您还没有种树哦");
            }
            return h.handle(u, tree);
        });
    }

    static Object signed(Backend b, Backend.Req req, UserHandler h) throws Exception {
        if (req.get("sign") == null || req.get("timestamp") == null) return Backend.fail("1002", "签名错误");
        return withUser(b, req, h);
    }

    static JSONObject treeInfo(JSONObject u) {
        JSONObject result = new JSONObject();
        result.put("userId", u.getLong("id"));
        result.put("totalHarvestCoins", harvested.getOrDefault(u.getLong("id"), 0));
        result.put("userCoinTreeVO", trees.get(u.getLong("id")));
        return result;
    }

    static JSONObject prize(Backend.Req req, int i) {
        JSONObject p = new JSONObject();
        p.put("name", PRIZES[i][0]);
        p.put("image", "http://" + req.headers.get("host") + (i + 1 == missingImage ? "/v1/gone/" : "/v1/img/") + "prize" + (i + 1) + ".png");
        return p;
    }

    static boolean pay(JSONObject u) {
        if (u.getIntValue("coin") < SPIN_PRICE) return false;
        u.put("coin", u.getIntValue("coin") - SPIN_PRICE);
        return true;
    }

    /** Picks the award (1..8) and records the winner on that wheel's list. */
    static int draw(JSONObject u, String activityId) {
        int award = nextAward > 0 ? nextAward : random.nextInt(PRIZES.length) + 1;
        JSONObject w = new JSONObject();
        w.put("userName", u.getString("nickname"));
        w.put("awardName", PRIZES[award - 1][0]);
        w.put("lastUpdated", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        winners.computeIfAbsent(activityId, k -> new ArrayList<JSONObject>()).add(w);
        return award;
    }
}
