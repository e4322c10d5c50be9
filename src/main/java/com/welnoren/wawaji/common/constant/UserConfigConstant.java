package com.welnoren.wawaji.common.constant;

import com.welnoren.wawaji.utils.SharedPrefUtils;

/**
 * The api token of the logged-in user (without "Bearer "), as the mall pages want it.
 */
public class UserConfigConstant {
    private static String token;

    public static String getToken() {
        // After a restart only the stored copy is left.
        return token == null ? SharedPrefUtils.getInstance().getApiToken() : token;
    }

    public static void setToken(String token) {
        UserConfigConstant.token = token;
    }
}
