/* Backend stand-in: the endpoints of orders, logistics and addresses. */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OrderRoutes {
    static final int PER_PAGE = 10;
    /** Each user's orders and addresses, by user id (0 for a request without a known token). */
    private static final Map<Long, Book> books = new HashMap<>();
    private static JSONArray regions;

    /** Orders newest first (status 100 to ship, 200 to receive, 1000 done) and addresses. */
    static final class Book {
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> addresses = new ArrayList<>();
    }

    private OrderRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "/api/orders", req -> {
            int page = req.get("page") == null ? 1 : Integer.parseInt(req.get("page"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : book(b, req).orders) {
                if (req.get("status") == null || req.get("status").equals(o.getString("status"))) found.add(o);
            }
            int from = Math.min((page - 1) * PER_PAGE, found.size()), to = Math.min(from + PER_PAGE, found.size());
            JSONObject answer = data(new ArrayList<>(found.subList(from, to)));
            answer.put("meta", JSON.parseObject("{\"pagination\":{\"has_more\":" + (to < found.size()) + "}}"));
            return answer;
        });
        b.route("GET", "/api/orders/{id}", req -> {
            JSONObject o = order(book(b, req), req.param(0));
            return o == null ? Backend.fail("404", "no such order") : data(o);
        });
        b.route("GET", "/api/orders/{id}/logistics", req -> {
            JSONObject o = order(book(b, req), req.param(0));
            if (o == null) return Backend.fail("404", "no such order");
            JSONObject trace = new JSONObject(true);
            trace.put("shipping_no", o.getJSONObject("extension").getString("shipping_no"));
            trace.put("logistics", new JSONObject().fluentPut("data", o.get("logistics")));
            return data(trace);
        });
        b.route("PUT", "/api/orders/{id}/confirm", req -> {
            JSONObject o = order(book(b, req), req.param(0));
            if (o == null || o.getIntValue("status") != 200) return Backend.fail("422", "order is not on its way");
            o.put("status", 1000);
            return data(o);
        });
        b.route("GET", "/api/addresses", req -> data(new ArrayList<>(book(b, req).addresses)));
        b.route("GET", "/api/addresses/default", req -> {
            for (JSONObject a : book(b, req).addresses) {
                if (a.getIntValue("is_default") == 1) return data(a);
            }
            return data(null);
        });
        b.route("POST", "/api/addresses", req -> {
            JSONObject a = new JSONObject(true);
            a.put("id", (int) b.ids.incrementAndGet());
            return save(book(b, req), a, req.json());
        });
        b.route("POST", "/api/addresses/{id}", req -> {
            Book k = book(b, req);
            JSONObject a = address(k, Integer.parseInt(req.param(0)));
            if (a == null) return Backend.fail("404", "no such address");
            if ("delete".equals(req.get("_method"))) {
                k.addresses.remove(a);
                return data(null);
            }
            return save(k, a, req.json());
        });
    }

    /** The book of the request's user (its bearer token), made with sample orders on first use. */
    static synchronized Book book(Backend b, Backend.Req req) {
        JSONObject user = b.userByToken(req.headers.get("authorization"));
        long id = user == null ? 0 : user.getLongValue("id");
        Book k = books.get(id);
        if (k == null) {
            k = new Book();
            books.put(id, k);
            seed(b, k);
        }
        return k;
    }

    /** Makes an order of the wares ({name, image, num}) to the given address, waiting to ship. */
    static JSONObject addOrder(Book k, JSONObject address, List<JSONObject> wares) {
        JSONObject o = new JSONObject(true);
        synchronized (k) {
            int id = k.orders.isEmpty() ? 1 : k.orders.get(0).getIntValue("id") + 1;
            o.put("id", id);
            o.put("order_sn", String.format("SN%08d", id));
            o.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            o.put("status", 100);
            o.put("wares", wares);
            JSONObject ext = new JSONObject(true);
            ext.put("consignee", address.getString("consignee"));
            ext.put("phone", address.getString("phone"));
            ext.put("province", address.getJSONObject("province").getString("name"));
            ext.put("city", address.getJSONObject("city").getString("name"));
            ext.put("district", address.getJSONObject("district").getString("name"));
            ext.put("address", address.getString("address"));
            o.put("extension", ext);
            o.put("logistics", new JSONArray());
            k.orders.add(0, o);
        }
        return o;
    }

    static JSONObject address(Book k, int id) {
        for (JSONObject a : k.addresses) {
            if (a.getIntValue("id") == id) return a;
        }
        return null;
    }

    /** Takes the given fields into the address; an unknown district is refused. */
    private static Object save(Book k, JSONObject a, JSONObject in) throws Exception {
        JSONObject[] region = region(in.getIntValue("district_id"));
        if (region == null) return Backend.fail("422", "unknown district");
        if (in.getString("consignee") == null || in.getString("phone") == null || in.getString("address") == null) {
            return Backend.fail("422", "consignee, phone and address are required");
        }
        synchronized (k) {
            a.put("consignee", in.getString("consignee"));
            a.put("phone", in.getString("phone"));
            a.put("address", in.getString("address"));
            a.put("province", region[0]);
            a.put("city", region[1]);
            a.put("district", region[2]);
            if (in.getIntValue("is_default") == 1) {
                for (JSONObject other : k.addresses) other.put("is_default", 0);
            }
            a.put("is_default", in.getIntValue("is_default"));
            if (!k.addresses.contains(a)) k.addresses.add(a);
        }
        return data(a);
    }

    /** Province, city and district {id, name} of a district code, from the app's regions.json. */
    static JSONObject[] region(int districtId) throws Exception {
        if (regions == null) {
            byte[] json = Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "src/main/assets/regions.json"));
            regions = JSON.parseObject(new String(json, StandardCharsets.UTF_8)).getJSONArray("data");
        }
        for (Object p : regions) {
            for (Object c : ((JSONObject) p).getJSONArray("children")) {
                for (Object d : ((JSONObject) c).getJSONArray("children")) {
                    if (((JSONObject) d).getIntValue("id") == districtId) {
                        return new JSONObject[]{place((JSONObject) p), place((JSONObject) c), place((JSONObject) d)};
                    }
                }
            }
        }
        return null;
    }

    private static JSONObject place(JSONObject r) {
        return new JSONObject(true).fluentPut("id", r.get("id")).fluentPut("name", r.get("name"));
    }

    private static JSONObject order(Book k, String id) {
        for (JSONObject o : k.orders) {
            if (o.getString("id").equals(id)) return o;
        }
        return null;
    }

    private static JSONObject data(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("data", data);
        return answer;
    }

    /** One default address and twelve orders: four of each status, the shipped ones with a trace. */
    private static void seed(Backend b, Book k) {
        try {
            JSONObject in = JSON.parseObject("{\"consignee\":\"张三\",\"phone\":\"13800000000\",\"address\":\"科技园1号\","
                    + "\"district_id\":440305,\"is_default\":1}");
            save(k, new JSONObject(true).fluentPut("id", (int) b.ids.incrementAndGet()), in);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (int i = 1; i <= 12; i++) {
            List<JSONObject> wares = new ArrayList<>();
            wares.add(new JSONObject(true).fluentPut("name", "娃娃" + i).fluentPut("image", "").fluentPut("num", 1 + i % 2));
            JSONObject o = addOrder(k, k.addresses.get(0), wares);
            o.put("created_at", String.format("2026-12-%02d 10:00:00", i));
            int status = i % 3 == 1 ? 100 : i % 3 == 2 ? 200 : 1000;
            o.put("status", status);
            if (status != 100) {
                o.getJSONObject("extension").put("shipping_name", "顺丰速运");
                o.getJSONObject("extension").put("shipping_no", "SF10000" + i);
                for (String step : status == 200 ? new String[]{"已揽件", "运输中"} : new String[]{"已揽件", "运输中", "已签收"}) {
                    o.getJSONArray("logistics").add(0, new JSONObject(true).fluentPut("context", step).fluentPut("time", o.getString("created_at")));
                }
            }
        }
    }
}
