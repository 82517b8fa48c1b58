/*
 * Caches OkHttp-backed clients by key: the base URL for custom clients, or the API type's string
 * for typed ones. Each constructor first makes sure a ParamsInterceptor is in the interceptor
 * list. It then picks the base URL and timeouts in attachBaseUrlByApiType before SimpleClient
 * builds the client. The first call for a key fixes that client's config and interceptors, and
 * clear drops every cached client.
 */
package com.zenvotia.common.http.base;

import android.text.TextUtils;

import com.zenvotia.common.http.HConst;
import com.zenvotia.common.http.httpmodel.HttpConfig;
import com.zenvotia.common.http.interceptor.ParamsInterceptor;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.LogUtils;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class SdClient extends SimpleClient {
    private static final ConcurrentHashMap<String, SdClient> ApiClientMap = new ConcurrentHashMap<>();

    public static void clear() {
        ApiClientMap.clear();
    }

    /**
     * 获取自定义URL
     *
     * @param baseUrl
     * @param httpConfig http超时设置
     * @return 返回Client
     */
    public static SdClient getInstance(String baseUrl, HttpConfig httpConfig) {
        return getInstance(baseUrl, httpConfig, new Interceptor[]{});
    }

    public static SdClient getInstance(String baseUrl, HttpConfig httpConfig, Interceptor... param) {
        SdClient sdClient;
        // A cached client is returned as is, so httpConfig and interceptors passed on a later call
        // for the same URL are ignored.
        if (ApiClientMap.containsKey(baseUrl)) {
            sdClient = ApiClientMap.get(baseUrl);
        } else {
            sdClient = new SdClient(baseUrl, httpConfig, param);
            ApiClientMap.put(baseUrl, sdClient);
        }
        return sdClient;
    }

    /**
     * 按API类型获取Client
     *
     * @param apiType API类型
     * @return 返回Client
     */
    public static SdClient getInstance(HConst.API_TYPE apiType, Interceptor... param) {
        SdClient sdClient;
        // Typed clients share the same map as custom ones, keyed by the enum's toString.
        if (ApiClientMap.containsKey(apiType.toString())) {
            sdClient = ApiClientMap.get(apiType.toString());
        } else {
            sdClient = new SdClient(apiType, param);
            ApiClientMap.put(apiType.toString(), sdClient);
        }
        return sdClient;
    }

    private SdClient(HConst.API_TYPE apiType, Interceptor... param) {
        super();
        attachBaseUrlByApiType(apiType, "", null, addInterceptor(param));
    }

    private SdClient(String baseUrl, HttpConfig httpConfig, Interceptor... param) {
        super();
        attachBaseUrlByApiType(HConst.API_TYPE.CUSTOM, baseUrl, httpConfig, addInterceptor(param));
    }

    /**
     * Appends a ParamsInterceptor after the caller's interceptors unless one is already present.
     * An empty array becomes [ParamsInterceptor], and [a, b] becomes [a, b, ParamsInterceptor].
     * [a, ParamsInterceptor] is copied unchanged with no second ParamsInterceptor. For the empty
     * case, length is set to 1 and custom to 0 so the ParamsInterceptor lands in slot 0.
     */
    private Interceptor[] addInterceptor(Interceptor... interceptors) {
        boolean isEmpty = CollectionUtil.isCollectionEmpty(Arrays.asList(interceptors));
        int custom = 0;
        int length = 0;
        if (isEmpty) {
            length = 1;
            custom = 0;
        } else {
            length = interceptors.length;
            custom = length;
        }

        boolean isParamsInterceptor = false;
        if (interceptors != null) {
            for (int i = 0; i < interceptors.length; i++) {
                if (interceptors[i] instanceof ParamsInterceptor) {
                    isParamsInterceptor = true;
                    break;
                }
            }
        }
        // The extra slot is needed only when a ParamsInterceptor must be appended after a
        // non-empty list. In the empty case, length is already 1.
        Interceptor[] newInterceptors = new Interceptor[(!isParamsInterceptor && !CollectionUtil.isCollectionEmpty(Arrays.asList(interceptors))) ? (length + 1) : length];

        if (interceptors != null) {
            for (int i = 0; i < interceptors.length; i++) {
                newInterceptors[i] = interceptors[i];
            }
        }
        if (!isParamsInterceptor) {
            newInterceptors[custom] = new ParamsInterceptor();
        }

        return newInterceptors;
    }

    /**
     * WX always uses its fixed host with default timeouts and ignores httpConfig. CUSTOM passes
     * the given URL, adding httpConfig's write and read timeouts when a config is supplied.
     */
    private void attachBaseUrlByApiType(HConst.API_TYPE apiType, String baseUrl, HttpConfig httpConfig, Interceptor... interceptors) {
        switch (apiType) {
            case WX:
                LogInterceptor logInterceptor = new LogInterceptor(HConst.API_TYPE.WX);
                attachClient("https://api.weixin.qq.com", logInterceptor, interceptors);
                break;
            case CUSTOM:
                if (httpConfig == null) {
                    LogInterceptor logInterceptor1 = new LogInterceptor(HConst.API_TYPE.CUSTOM);
                    attachClient(baseUrl, logInterceptor1, interceptors);
                } else {
                    LogInterceptor logInterceptor2 = new LogInterceptor(HConst.API_TYPE.CUSTOM);
                    attachClient(baseUrl, logInterceptor2, interceptors, httpConfig.getWriteTimeout(), httpConfig.getWriteTimeoutUnit(), httpConfig.getReadTimeout(), httpConfig.getReadTimeoutUnit());
                }
                break;
        }
    }

    /**
     * Sends HTTP log lines to memory logging under the tag "HTTP_" plus the API type name, for
     * example "HTTP_WX", and drops empty lines.
     */
    public static class LogInterceptor implements HttpLoggingInterceptor.Logger {

        private String tag;

        LogInterceptor(HConst.API_TYPE apiType) {
            this.tag = "HTTP_" + apiType.name();
        }

        @Override
        public void log(String message) {
            logMessage(message);
        }

        void logMessage(String message) {
            if (TextUtils.isEmpty(message))
                return;
            LogUtils.infoMemory(tag,message);
        }
    }
}
