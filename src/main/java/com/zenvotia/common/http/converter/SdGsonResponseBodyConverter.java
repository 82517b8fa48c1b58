/*
 * Retrofit converter that turns a response body into T with Gson, then throws
 * ApiResEntityException for results whose server code is not the success code. convert reads the
 * body into a string once so it can be parsed twice: first with the supplied TypeAdapter, and on
 * JsonSyntaxException again with gson.fromJson against the stored Type. Either parse result goes
 * through throwCustomException, which checks codes only for ResCodeEntity and its subclasses.
 */
package com.zenvotia.common.http.converter;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.zenvotia.common.common.ServerCode;
import com.zenvotia.common.http.exception.ApiResEntityException;
import com.zenvotia.common.http.httpmodel.ResCodeEntity;
import com.zenvotia.common.http.httpmodel.ResMessageEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class SdGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;

    public SdGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    /**
     *  转换数据(解析出错时按泛型类型重新解析)
     * @param value 需要转换的数据对象
     * @return 转换后的数据对象
     * @throws IOException 异常
     */
    @Override
    public T convert(@NonNull ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept here to feed the fallback parse.
        String response_data = value.string();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(response_data.getBytes());
            InputStreamReader inputStreamReader = new InputStreamReader(bais);
            JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
            return throwCustomException(adapter.read(jsonReader));
        }catch (JsonSyntaxException e){
            // A second syntax error from this fallback parse is not caught and reaches the caller.
            return throwCustomException(gson.fromJson(response_data, type));
        }
    }

    /**
     * ResMessageEntity is tested first because it extends ResCodeEntity. A null code means the
     * field was absent, and the data passes unchecked. Any other code that differs from
     * SERVIER_SUCCED_STATUS throws, with the server message as text for ResMessageEntity and the
     * code text for plain ResCodeEntity, e.g. code 500 gives message "500". Other types are
     * returned as is.
     */
    private T throwCustomException(T data) throws ApiResEntityException {
        if (data instanceof ResMessageEntity) {
            ResMessageEntity resEntity = (ResMessageEntity) data;
            if (null == resEntity.code) {
                return data;
            }
            if (ServerCode.SERVIER_SUCCED_STATUS != resEntity.code.intValue()) {
                throw new ApiResEntityException(resEntity, resEntity.message);
            }
        } else if (data instanceof ResCodeEntity) {
            ResCodeEntity resEntity = (ResCodeEntity) data;
            if (null == resEntity.code) {
                return data;
            }
            if (ServerCode.SERVIER_SUCCED_STATUS != resEntity.code.intValue()) {
                throw new ApiResEntityException(resEntity, resEntity.code.toString());
            }
        }
        return data;
    }

}
