package com.welnoren.wawaji.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson helpers. jsonString2Bean throws com.alibaba.fastjson.JSONException on text that is not
 * JSON, and returns null for empty text.
 */
public class JSONUtils {
    public static <T> T jsonString2Bean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
