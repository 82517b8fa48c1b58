/*
 * Retrofit converter factory that splits the two directions. Responses are decoded by
 * SdGsonResponseBodyConverter, which is built from the shared Gson and a type adapter for the
 * declared type. Request bodies go to Retrofit's standard GsonConverterFactory made from the same
 * Gson, so both directions share one configuration.
 */
package com.zenvotia.common.http.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 返回数据用 SdGsonResponseBodyConverter 解析(返回码非成功时抛 ApiResEntityException)，
 * 请求体(@Body)按 Gson 转成 json
 */
public class SdGsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    public static SdGsonConverterFactory create(Gson gson) {
        return new SdGsonConverterFactory(gson);
    }

    private SdGsonConverterFactory(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved for the exact declared type, generics included, and passed along
        // with the type.
        return new SdGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)), type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are delegated unchanged, so they serialize exactly as with the plain Gson
        // factory.
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
