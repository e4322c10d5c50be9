/*
 * Backend stand-in: the endpoints of the machine room, and the game server that commands the claw
 * machines. It declares each user's game and danmaku queues on the RabbitMQ server (ServerConstant's
 * MQ host, vhost test-community) and publishes there: room events and danmaku to every danmaku
 * queue, a catch result to the player's game queue. A game costs the room's price, or the discount
 * that the player's last result offered in that room; its record, a caught doll and its points stay
 * with the player. Whether a catch is caught is a setting.
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;
import com.welnoren.wawaji.common.constant.ServerConstant;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class RoomRoutes {
    /** Settings for tests: the next catches are caught or missed; what a result or record carries. */
    public static volatile boolean caught = true;
    public static volatile int gameSeconds = 30;
    public static volatile JSONObject africanChiefDTO;
    public static volatile JSONObject recommendRechargeableCard;
    public static volatile int increaseCoins;
    /** Goods detail by appGoodsId ({imgs, keyValuesJson}); a goods not here gets a plain one. */
    public static final Map<Long, JSONObject> goods = new ConcurrentHashMap<>();
    /** Catch records by appGoodsId, newest first. */
    public static final Map<Long, List<JSONObject>> records = new ConcurrentHashMap<>();

    static final String EXCHANGE = "Room-TopicExchange";
    /** Every danmaku queue is bound to this key, so one message reaches every viewer. */
    static final String ROOM_KEY = "room.events";

    /**
     * Onlookers by appGoodsId (userId -> user; a user asking for them is left out), games by deviceId,
     * game queue keys by userId.
     */
    static final Map<Long, Map<Long, JSONObject>> onlookers = new ConcurrentHashMap<>();
    static final Map<String, JSONObject> games = new ConcurrentHashMap<>();
    static final Map<Long, String> gameKeys = new ConcurrentHashMap<>();
    static final Map<Long, Long> lastGoods = new ConcurrentHashMap<>();
    static final Map<Long, Integer> points = new ConcurrentHashMap<>();
    /** The discount price that a user's last result offered for the next game in its room. */
    static final Map<Long, Integer> offers = new ConcurrentHashMap<>();
    private static Channel channel;

    private RoomRoutes() {
    }

    static void register(Backend b) {
        b.route("POST", "/v1/mq/super/{userId}", req -> {
            String queue = "game." + req.param(0) + "." + req.get("deviceId");
            gameKeys.put(Long.parseLong(req.param(0)), queue);
            return queue(queue, queue);
        });
        b.route("POST", "/v1/mq/danmakuqueue/{userId}", req ->
                queue("danmaku." + req.param(0) + "." + req.get("deviceId"), ROOM_KEY));
        b.route("POST", "/v1/mq/danmaku/{userId}", req -> {
            publish(ROOM_KEY, req.get("msg"));
            return Backend.ok(null);
        });
        b.route("POST", "/app/lineup/enter/{deviceId}/{appGoodsId}", req -> {
            long goodsId = Long.parseLong(req.param(1));
            JSONObject user = b.user(Long.parseLong(req.get("userId")));
            Map<Long, JSONObject> room = onlookers.computeIfAbsent(goodsId, k -> new LinkedHashMap<>());
            room.put(user.getLong("id"), user);
            roomEvent(100001, body(user, "appGoodsId", goodsId, "actionType", 1));
            JSONObject game = games.get(req.param(0));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : room.values()) {
                list.add(body(u, "status", game != null && game.getLong("userId").equals(u.getLong("id")) ? 1 : 0));
            }
            return Backend.ok(body(null, "onlookerDTOList", list));
        });
        b.route("DELETE", "/app/out/{deviceId}/{appGoodsId}", req -> {
            long goodsId = Long.parseLong(req.param(1));
            JSONObject user = b.user(Long.parseLong(req.get("userId")));
            onlookers.getOrDefault(goodsId, new LinkedHashMap<>()).remove(user.getLong("id"));
            roomEvent(100002, body(user, "appGoodsId", goodsId, "actionType", 2));
            return Backend.ok(null);
        });
        b.route("GET", "/crm/v2/onlookers/{appGoodsId}", req -> {
            List<String> avatars = new ArrayList<>();
            for (JSONObject u : onlookers.getOrDefault(Long.parseLong(req.param(0)), new LinkedHashMap<>()).values()) {
                if (!u.getString("id").equals(req.get("userId"))) avatars.add(u.getString("avatar"));
            }
            return Backend.ok(String.join(",", avatars));
        });
        b.route("PUT", "/app/assign/{deviceId}", req -> {
            JSONObject user = b.user(Long.parseLong(req.get("userId")));
            JSONObject game = games.get(req.param(0));
            if (game != null && !game.getLong("userId").equals(user.getLong("id"))) {
                return Backend.fail("2001", "机器正在使用中，请稍后再来");
            }
            JSONObject room = HomeRoutes.byId(req.get("appGoodsId"));
            if (room == null) return Backend.fail("1000", "暂无数据");
            Integer offer = offers.get(user.getLong("id"));
            int price = offer != null && req.get("appGoodsId").equals(lastGoods.get(user.getLong("id")) + "")
                    ? offer : room.getIntValue("discountAppGoodsPrice");
            if (user.getIntValue("coin") < price) return Backend.fail("2002", "欧币不足，请充值");
            user.put("coin", user.getIntValue("coin") - price);
            game = body(null, "userId", user.getLong("id"), "deviceId", req.param(0),
                    "appGoodsId", Long.parseLong(req.get("appGoodsId")), "jwt", UUID.randomUUID().toString());
            games.put(req.param(0), game);
            roomEvent(100004, body(user, "deviceId", req.param(0), "status", 1, "userId", user.getLong("id")));
            return Backend.ok(body(null, "jwt", game.getString("jwt"), "gameSeconds", gameSeconds));
        });
        b.route("PUT", "/app/{action}", req -> {
            JSONObject game = games.get(req.get("deviceId"));
            if (game == null || !game.getString("jwt").equals(req.get("jwt"))) {
                return Backend.fail("4001", "游戏已结束");
            }
            if ("clew".equals(req.param(0))) {
                games.remove(req.get("deviceId"));
                int result = caught ? 1 : 2;
                long userId = game.getLongValue("userId");
                lastGoods.put(userId, game.getLong("appGoodsId"));
                if (africanChiefDTO != null) offers.put(userId, africanChiefDTO.getIntValue("discountPrice"));
                else offers.remove(userId);
                JSONObject mq = body(null, "appGoodsId", game.getLong("appGoodsId"), "result", result,
                        "africanChiefDTO", africanChiefDTO, "recommendRechargeableCard", recommendRechargeableCard);
                if (gameKeys.containsKey(userId)) {
                    publish(gameKeys.get(userId), JSON.toJSONString(body(null, "body", mq, "time", System.nanoTime())));
                }
                roomEvent(100003, body(null, "deviceId", req.get("deviceId"), "result", result));
            }
            return Backend.ok(null);
        });
        b.route("POST", "/v1/draw/{userNo}/catchrecord", req -> {
            JSONObject user = b.user(Long.parseLong(req.param(0)));
            Long goodsId = lastGoods.get(user.getLong("id"));
            if (goodsId != null) {
                records.computeIfAbsent(goodsId, k -> Collections.synchronizedList(new ArrayList<>())).add(0, body(null,
                        "username", user.getString("nickname"), "userAvatar", user.getString("avatar"),
                        "dateString", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                MineRoutes.played(b, user.getLongValue("id"), HomeRoutes.byId(goodsId + ""), req.json().getIntValue("operateResult"));
            }
            user.put("coin", user.getIntValue("coin") + increaseCoins);
            int p = points.merge(user.getLong("id"), 10, Integer::sum);
            return Backend.ok(level(p).fluentPut("increasePoints", 10).fluentPut("increaseCoins", increaseCoins)
                    .fluentPut("nextIncreaseCoins", 5L));
        });
        b.route("GET", "/app/appgoods/appgoods/{appGoodsId}", req -> Backend.ok(goods.getOrDefault(
                Long.parseLong(req.param(0)), body(null, "imgs", "", "keyValuesJson", "[{\"尺寸\":\"20cm\"},{\"材质\":\"毛绒\"}]"))));
        b.route("GET", "/app/playrecord/appgoodsplayrecords/{appGoodsId}", req -> {
            List<JSONObject> list = records.getOrDefault(Long.parseLong(req.param(0)), new ArrayList<>());
            int page = Integer.parseInt(req.get("page"));
            int size = Integer.parseInt(req.get("size"));
            return Backend.ok(body(null, "resultList", new ArrayList<>(list.subList(Math.min(page * size, list.size()),
                    Math.min((page + 1) * size, list.size()))), "totalCount", list.size()));
        });
    }

    /** The level that the points reach: a level every 100 points. */
    static JSONObject level(int p) {
        return body(null, "levelRank", p / 100, "levelName", "LV" + (p / 100 + 1), "levelIcon", "", "points", p,
                "needPoints", 100 - p % 100, "minimumPoints", p / 100 * 100L, "maximumPoints", p / 100 * 100L + 100);
    }

    /** A JSON object of the given pairs; with a user, its nickname and avatar come first. */
    static JSONObject body(JSONObject user, Object... pairs) {
        JSONObject o = new JSONObject(true);
        if (user != null) {
            o.put("nickname", user.getString("nickname"));
            o.put("avatar", user.getString("avatar"));
        }
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o;
    }

    /** Declares a queue bound under the key (kept ten minutes after its last consumer) and names it. */
    static synchronized JSONObject queue(String queue, String key) throws Exception {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("x-expires", 600000);
        channel().queueDeclare(queue, false, false, false, args);
        channel().queueBind(queue, EXCHANGE, key);
        return Backend.ok(body(null, "queueName", queue, "routingKey", key, "topicExchangeName", EXCHANGE));
    }

    /** Messages carry a stamp, as the app drops a message equal to the one before it. */
    static void roomEvent(int msgType, JSONObject body) throws Exception {
        publish(ROOM_KEY, JSON.toJSONString(body(null, "msgType", msgType, "body", body, "time", System.nanoTime())));
    }

    static synchronized void publish(String key, String message) throws Exception {
        channel().basicPublish(EXCHANGE, key, null, message.getBytes(StandardCharsets.UTF_8));
    }

    private static Channel channel() throws Exception {
        if (channel == null || !channel.isOpen()) {
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost(ServerConstant.MQ_IP);
            factory.setUsername("nihome");
            factory.setPassword(ServerConstant.MQ_PSW);
            factory.setVirtualHost("test-community");
            channel = factory.newConnection().createChannel();
            channel.exchangeDeclare(EXCHANGE, "topic");
            // The shared queue that the room binds each user's push key to (DollRoomActivity.putGameActionMq).
            channel.exchangeDeclare("InAppMQ-Push-TopicExchange", "topic");
            channel.queueDeclare("InAppMQ-Push-Queue", false, false, false, null);
        }
        return channel;
    }
}
