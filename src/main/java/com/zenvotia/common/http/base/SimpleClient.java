/*
 * Builds the OkHttp client with no proxy, a fixed interceptor order and timeouts, then hands it
 * and the base URL to BaseClient.attachBaseUrl. The short overload passes zeros and nulls, so
 * every timeout falls back to the ApiConfig defaults.
 */
package com.zenvotia.common.http.base;

import com.zenvotia.common.http.interceptor.LoggerInterceptor;
import com.zenvotia.common.http.interceptor.cache.CacheInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class SimpleClient extends BaseClient {
    protected void attachClient(String baseUrl, HttpLoggingInterceptor.Logger logger, Interceptor[] interceptors, int writeTimeOut, TimeUnit writeTimeOutUnit, int readTimeOut, TimeUnit readTimeOutUnit) {
        OkHttpClient.Builder client = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY);
        // OkHttp runs application interceptors in the order they are added, so the cache
        // interceptor runs first, then the caller's, then LoggerInterceptor.
        client.addInterceptor(new CacheInterceptor());
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        client.addInterceptor(new LoggerInterceptor());
        // The connect timeout is always 3 seconds; no caller value changes it.
        client.connectTimeout(ApiConfig.DEFAULT_SOCKET_CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        // A zero value or a null unit means no override. For example, readTimeOut 0 gives 10
        // seconds and a null write unit gives 2000 ms.
        if (writeTimeOut == 0 || writeTimeOutUnit == null) {
            client.writeTimeout(ApiConfig.DEFAULT_SOCKET_WRITE_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS);
        } else {
            client.writeTimeout(writeTimeOut, writeTimeOutUnit);
        }
        if (readTimeOut == 0 || readTimeOutUnit == null) {
            client.readTimeout(ApiConfig.DEFAULT_SOCKET_READ_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        } else {
            client.readTimeout(readTimeOut, readTimeOutUnit);
        }

        client.retryOnConnectionFailure(true);
        super.attachBaseUrl(client.build(), baseUrl);
    }

    protected void attachClient(String baseUrl, HttpLoggingInterceptor.Logger logger, Interceptor... interceptors) {
        attachClient(baseUrl, logger, interceptors, 0, null, 0, null);
    }

}
