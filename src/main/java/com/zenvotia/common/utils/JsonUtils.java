/*
 * Converts objects to and from JSON through one shared Gson instance, which Gson permits because
 * it is thread-safe.
 */
package com.zenvotia.common.utils;

import com.google.gson.Gson;

/**
 * Gson 序列化/反序列化
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String Gson2String(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
