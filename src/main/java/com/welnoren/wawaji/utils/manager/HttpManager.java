/*
 * Builds OkHttp requests for GET, form POST, JSON POST, PUT and DELETE, sends them all through one
 * shared client with enqueue, and passes each outcome to deliver, which posts it to the main
 * thread. All but getHttpRequestHeader go through authorized, which adds the stored token as
 * Authorization; getHttpRequestHeader sets its own header group instead. Only a 2xx code counts as
 * success; other codes, network failures and read errors reach onError. encryptSignByMD5WithKey
 * sends nothing: it builds a sign string a caller can pass to getHttpRequestHeader.
 */
package com.welnoren.wawaji.utils.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welnoren.wawaji.utils.Callback.MyStringCallback;
import com.welnoren.wawaji.views.widget.view.signUtil;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP calls (OkHttp). Plain requests carry the user's token as Authorization; the
 * answer or the failure reaches the callback (which may be null) on the main thread.
 */
public class HttpManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One shared client reuses connections and threads; connecting gives up after 10 s and a
     * stalled read after 15 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Posting to this handler is what moves callbacks off OkHttp's worker threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 签名: 参数按名排序拼成 k1=v1&k2=v2，再 signUtil(MD5, 加 key)
     */
    public static String encryptSignByMD5WithKey(String key, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts by key so the string doesn't depend on the caller's map order: {b=2,
        // a=1} gives a=1&b=2. Values are not URL-encoded, and a null value appends "null".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return signUtil.encryptSignWithMD5(key, sb.toString());
    }

    public static void getHttpRequest(String url, Map<String, String> params, MyStringCallback callback) {
        execute(authorized(new Request.Builder().url(withQuery(url, params))), callback);
    }

    /**
     * GET whose headers carry the fixed CRM fields, the timestamp and the sign made over them and
     * the query.
     */
    public static void getHttpRequestHeader(String url, Map<String, String> params, String sign, String timestamp,
                                            MyStringCallback callback) {
        // A missing token is sent as an empty header rather than left out, and a "Bearer " prefix
        // is stripped.
        String token = UserInfoManager.getInstance().getUserInfoBean().getApi_token();
        Request.Builder builder = new Request.Builder().url(withQuery(url, params))
                .header("msCode", "CRM")
                .header("appVersion", "101")
                .header("appId", "YOUR_APP_ID")
                .header("token", TextUtils.isEmpty(token) ? "" : token.replace("Bearer ", ""))
                .header("timestamp", timestamp)
                .header("sign", sign);
        execute(builder, callback);
    }

    public static void postHttpRequest(String url, Map<String, String> params, MyStringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map sends an empty form.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        execute(authorized(new Request.Builder().url(url).post(form.build())), callback);
    }

    public static void postHttpJsonRequest(String url, String json, MyStringCallback callback) {
        // The JSON string is sent unchanged with a UTF-8 JSON media type; it is not validated.
        execute(authorized(new Request.Builder().url(url).post(RequestBody.create(JSON, json))), callback);
    }

    public static void putRequest(String url, String body, MyStringCallback callback) {
        execute(authorized(new Request.Builder().url(url).put(RequestBody.create(JSON, body))), callback);
    }

    public static void deteleRequest(String url, String body, MyStringCallback callback) {
        execute(authorized(new Request.Builder().url(url).delete(RequestBody.create(JSON, body))), callback);
    }

    private static String withQuery(String url, Map<String, String> params) {
        // With no parameters the url is used as given, so it is not parsed here.
        if (params == null || params.isEmpty()) {
            return url;
        }
        // HttpUrl.parse returns null for a url it can't parse, which makes this line throw;
        // addQueryParameter encodes the values and appends them after any existing query.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    private static Request.Builder authorized(Request.Builder builder) {
        String token = UserInfoManager.getInstance().getUserInfoBean().getApi_token();
        if (!TextUtils.isEmpty(token)) {
            // With no token the request goes out without Authorization rather than with an empty
            // value.
            builder.header("Authorization", token);
        }
        return builder;
    }

    private static void execute(Request.Builder builder, final MyStringCallback callback) {
        // enqueue returns at once; the callbacks below run on OkHttp's dispatcher threads.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(call, e, null, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read fully before the code is checked, so error bodies are
                    // consumed too; for a non-2xx code the text is then discarded.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        deliver(call, null, body, callback);
                    } else {
                        // A 404, for example, reaches onError as an IOException that names the
                        // code.
                        deliver(call, new IOException("request failed, response's code is : " + response.code()), null, callback);
                    }
                } catch (IOException e) {
                    deliver(call, e, null, callback);
                } finally {
                    // Closing in finally releases the connection even when reading the body fails.
                    response.close();
                }
            }
        });
    }

    private static void deliver(final Call call, final Exception e, final String body, final MyStringCallback callback) {
        // A null callback drops the result, so a request can be sent without waiting for an
        // answer.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    // The id argument is 0 for every request made here.
                    callback.onError(call, e, 0);
                } else {
                    callback.onResponse(body, 0);
                }
            }
        });
    }
}
