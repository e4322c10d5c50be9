/*
 * Stand-in for the game's backend (SERVER_URL and SERVER_ZHUANPAN_URL): a plain HTTP server on a
 * loopback port that answers the app's endpoints and keeps in memory what the app sends, so that
 * later answers show it. Each area of the app registers its endpoints from its own *Routes class.
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One request as the routes see it: path parameters in pattern order, query and form fields. */
    public static final class Req {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final List<String> params = new ArrayList<>();

        Req(String method, String path, String rawQuery, String body, String contentType) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.query = parse(rawQuery);
            this.form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parse(body) : new LinkedHashMap<String, String>();
        }

        public String param(int i) {
            return params.get(i);
        }

        /** A field from the query, the form or the JSON body, in that order. */
        public String get(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JSONObject json = json();
            return json == null || json.get(name) == null ? null : json.getString(name);
        }

        public JSONObject json() {
            if (body == null || !body.trim().startsWith("{")) return null;
            return JSON.parseObject(body);
        }

        static Map<String, String> parse(String s) {
            Map<String, String> map = new LinkedHashMap<>();
            if (s == null || s.isEmpty()) return map;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return map;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private static Backend running;

    private final List<Route> routes = new ArrayList<>();
    private final List<Req> requests = new ArrayList<>();
    private HttpServer server;

    /** Users by id; each is the user-info object that the endpoints answer with. */
    public final Map<Long, JSONObject> users = new ConcurrentHashMap<>();
    public final AtomicLong ids = new AtomicLong(1000);

    /** Starts the stand-in once per class loader on the port of the given base URL. */
    public static synchronized Backend start(String baseUrl) throws IOException {
        if (running == null) {
            Matcher m = Pattern.compile("https?://([^:/]+):(\\d+)").matcher(baseUrl);
            if (!m.lookingAt()) throw new IllegalArgumentException("no host and port in " + baseUrl);
            Backend b = new Backend();
            b.server = HttpServer.create(new InetSocketAddress(m.group(1), Integer.parseInt(m.group(2))), 0);
            b.server.createContext("/", b::serve);
            HomeRoutes.register(b);
            OrderRoutes.register(b);
            PayRoutes.register(b);
            MineRoutes.register(b);
            TreeRoutes.register(b);
            RoomRoutes.register(b);
            b.server.start();
            running = b;
        }
        return running;
    }

    public static synchronized Backend get() {
        return running;
    }

    /** A pattern like "/api/orders/{id}/confirm"; each {name} is one path parameter. */
    public void route(String method, String pattern, Handler handler) {
        String regex = pattern.replaceAll("\\{[^/]+\\}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    /** The requests served so far, newest last. */
    public synchronized List<Req> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized Req lastRequest(String pathPrefix) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.startsWith(pathPrefix)) return requests.get(i);
        }
        return null;
    }

    /** The usual answer: resultCode "0000" with the result. */
    public static JSONObject ok(Object result) {
        JSONObject o = new JSONObject(true);
        o.put("resultCode", "0000");
        o.put("msg", "成功");
        o.put("result", result);
        return o;
    }

    public static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("resultCode", code);
        o.put("msg", msg);
        o.put("errMsg", msg);
        return o;
    }

    /** The user of a request, from its path, query or body ("userId", "id") or its token. */
    public JSONObject user(long id) {
        return users.get(id);
    }

    public JSONObject userByToken(String token) {
        if (token == null) return null;
        String t = token.startsWith("Bearer ") ? token.substring(7) : token;
        for (JSONObject u : users.values()) {
            if (t.equals(u.getString("apiToken"))) return u;
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = HttpURLConnection.HTTP_OK;
        try {
            String body = read(ex.getRequestBody());
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    body, ex.getRequestHeaders().getFirst("Content-Type"));
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            synchronized (this) {
                requests.add(req);
            }
            Object answer = null;
            boolean found = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(req.path);
                if (r.method.equals(req.method) && m.matches()) {
                    for (int i = 1; i <= m.groupCount(); i++) req.params.add(m.group(i));
                    answer = r.handler.handle(req);
                    found = true;
                    break;
                }
            }
            if (!found) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                answer = fail("404", "no such endpoint: " + req.method + " " + req.path);
            }
            out = answer instanceof byte[] ? (byte[]) answer : (answer instanceof String ? (String) answer
                    : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            out = JSON.toJSONString(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
