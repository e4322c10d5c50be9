package com.welnoren.wawaji;

import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.common.Base.MyLifecycleHandler;
import com.welnoren.wawaji.common.constant.ServerConstant;
import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.utils.ViewClickUtil;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.net.ServerSocket;
import java.util.UUID;
import java.util.concurrent.Callable;

import stub.backend.Backend;

/** Shared by the tests: the backend stand-in, a logged-in user, waiting for HTTP answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in once, on a free loopback port that ServerConstant is then pointed at. */
    public static Backend backend() throws Exception {
        // The click guards outlive a test: ButterKnife re-enables clicks by a message on the main
        // looper, which Robolectric drops between tests, and ViewClickUtil keeps its last click
        // while Robolectric's clock starts again. MyLifecycleHandler counts the activities that
        // earlier tests left resumed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ViewClickUtil.class, "lastClick", -500L);
        ReflectionHelpers.setStaticField(MyLifecycleHandler.class, "resumed", 0);
        ReflectionHelpers.setStaticField(MyLifecycleHandler.class, "paused", 0);
        if (Backend.get() == null) {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            ServerConstant.SERVER_URL = ServerConstant.SERVER_ZHUANPAN_URL = "http://127.0.0.1:" + port;
        }
        return Backend.start(ServerConstant.SERVER_URL);
    }

    /** A user known to the stand-in, stored as the app stores a WeChat login. */
    public static UserInfoBean login() throws Exception {
        Backend b = backend();
        long id = b.ids.incrementAndGet();
        JSONObject user = new JSONObject(true);
        user.put("id", id);
        user.put("nickname", "玩家" + id);
        user.put("avatar", "http://127.0.0.1/avatar/" + id + ".png");
        user.put("coin", 100);
        user.put("apiToken", UUID.randomUUID().toString().replace("-", ""));
        b.users.put(id, user);
        UserInfoBean bean = new UserInfoBean();
        bean.setId(id);
        bean.setNickname(user.getString("nickname"));
        bean.setAvatar(user.getString("avatar"));
        bean.setCoin(100);
        bean.setApi_token(user.getString("apiToken"));
        UserInfoManager.getInstance().setUserInfoBean(bean);
        return UserInfoManager.getInstance().getUserInfoBean();
    }

    /** Runs what sends a request while the network drops it (the backend's URLs point at a closed port). */
    public static void unreachable(Runnable send) {
        String up = ServerConstant.SERVER_URL, zhuanpan = ServerConstant.SERVER_ZHUANPAN_URL;
        ServerConstant.SERVER_URL = ServerConstant.SERVER_ZHUANPAN_URL = "http://127.0.0.1:1";
        try {
            send.run();
        } finally {
            ServerConstant.SERVER_URL = up;
            ServerConstant.SERVER_ZHUANPAN_URL = zhuanpan;
        }
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive there); fails after 30 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
