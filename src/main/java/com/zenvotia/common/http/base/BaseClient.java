/*
 * Owns one Retrofit, built by attachBaseUrl from an OkHttpClient and a base URL, and creates API
 * interfaces from it. The Gson behind the converter maps booleans through BooleanTypeAdapter, and
 * each Retrofit built is registered with RetrofitMethodManager.
 */
package com.zenvotia.common.http.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvotia.common.http.BooleanTypeAdapter;
import com.zenvotia.common.http.converter.SdGsonConverterFactory;
import com.zenvotia.common.http.manager.RetrofitMethodManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 持有一个 Retrofit：json 由 SdGsonConverterFactory 解析，接口返回 RxJava2 的 Observable
 */
public class BaseClient {

    private Retrofit retrofit;

    /**
     * 用 client 和 baseUrl 建立 Retrofit，并登记到 RetrofitMethodManager(缓存注解 CacheConfig 靠它找到接口方法)
     */
    protected void attachBaseUrl(OkHttpClient client, String baseUrl) {
        // Retrofit 要求 baseUrl 以 / 结尾
        if (!baseUrl.endsWith("/")) {
            // A base ending in /api becomes /api/, so a relative endpoint resolves under api
            // instead of replacing that segment.
            baseUrl = baseUrl + "/";
        }
        // Both the boxed and the primitive boolean get the adapter, because Gson looks up adapters
        // by exact type.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(SdGsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        RetrofitMethodManager.get().addRetrofit(retrofit);
    }

    /**
     * attachBaseUrl must run first; until then retrofit is null.
     */
    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
