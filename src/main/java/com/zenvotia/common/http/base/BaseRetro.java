/*
 * Caches one service proxy per service interface, each built by an SdClient obtained for a base
 * URL. Subclasses call getService, and clear empties the cache so the next call builds a new
 * proxy.
 */
package com.zenvotia.common.http.base;

import android.text.TextUtils;

import com.zenvotia.common.http.httpmodel.HttpConfig;
import com.zenvotia.common.utils.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;

public class BaseRetro {
    private static final ConcurrentHashMap<Class, Object> ApiServiceMap = new ConcurrentHashMap<>();

    protected static <T> T getService(String baseUrl, Class<T> clazz) {
        return getService(baseUrl, clazz, new Interceptor[]{});
    }

    protected static <T> T getService(String baseUrl, Class<T> clazz, Interceptor... interceptors) {
        // A null or empty base URL is logged and yields null rather than a service.
        if (checkBaseUrlNull(baseUrl)) {
            return null;
        }

        // The cache key is the class alone, so a later call for the same class gets the first
        // proxy even with another base URL or other interceptors. Interceptors matter only when
        // the proxy is first built.
        if (ApiServiceMap.get(clazz) == null) {
            SdClient client = getClient(baseUrl, null, interceptors);
            ApiServiceMap.put(clazz, client.createService(clazz));
        }
        return (T) ApiServiceMap.get(clazz);
    }

    protected static SdClient getClient(String baseUrl, HttpConfig config, Interceptor... interceptors) {
        return SdClient.getInstance(baseUrl, config, interceptors);
    }

    public static void clear() {
        ApiServiceMap.clear();
    }

    private static boolean checkBaseUrlNull(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            LogUtils.errorMemory(null,"API_TYPE.CUSTOM 不允许url为空");
            return true;
        }
        return false;
    }

}
