package com.welnoren.wawaji.utils.Callback;

import android.util.Log;

import okhttp3.Call;

/**
 * HttpManager's answer, delivered on the main thread: the body text, or the failure.
 */
public abstract class MyStringCallback {

    public void onError(Call call, Exception e, int id) {
        Log.w("MyStringCallback", "request failed: " + (call == null ? "" : call.request().url()), e);
    }

    public abstract void onResponse(String response, int id);
}
