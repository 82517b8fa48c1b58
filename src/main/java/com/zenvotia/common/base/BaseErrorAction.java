/*
 * RxJava error consumer that sorts a failure by exception type and hands it to abstract handlers
 * supplied by each caller. When a handler returns false, a default toast is shown.
 * onErrorDisposeComplete runs first for every error. HTTP failures go to onError, JSON failures to
 * onOtherError, other IO failures to onError without a toast, and business errors carried in
 * ApiResEntityException go to handlerApiException, with the exception message as the fallback
 * toast.
 */
package com.zenvotia.common.base;

import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.zenvotia.common.http.exception.ApiRequestException;
import com.zenvotia.common.http.exception.ApiResEntityException;
import com.zenvotia.common.http.httpmodel.ResCodeEntity;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.SdToast;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 接口异常处理
 */
public abstract class BaseErrorAction implements Consumer<Throwable> {

    private final static String TAG = "BaseErrorAction";

    /**
     * 异常处理完成回调
     */
    public void onErrorDisposeComplete() {


    }

    @Override
    public void accept(Throwable e) {
        // Runs before any classification, so completion work happens for every error type.
        onErrorDisposeComplete();

        // Order matters: Gson's MalformedJsonException is an IOException, so the JSON branch must
        // come before the IO branch or malformed JSON would be treated as a network error.
        if (e instanceof HttpException) {   // 走HTTP协议出现的异常 比如404、401
            if (!onError(e)) {
                SdToast.showNormal("系统异常，请联系客服");
            }
        } else if (e instanceof JsonParseException
                || e instanceof MalformedJsonException
                || e instanceof JsonIOException
                || e instanceof JsonSyntaxException) {
            LogUtils.error(TAG, "json解析失败!");
            //真正这里收的是json解析错误
            if (!onOtherError(e)) {
                SdToast.showNormal("获取数据失败");
            }
        } else if (e instanceof IOException || e instanceof SocketTimeoutException) {   // 网络出现错误
            // The return value is ignored here, so network errors get no default toast.
            onError(e);
        } else if (e instanceof ApiRequestException) {  // 请求接口业务异常
            LogUtils.error(TAG, "请求接口业务异常: " + Log.getStackTraceString(e));
            // No fallback toast for request-side business errors; onOtherError alone decides what
            // the user sees.
            onOtherError(e);
        } else if (e instanceof ApiResEntityException) { // 接口返回的业务异常
            ApiResEntityException apie = (ApiResEntityException) e;
            // handlerApiException returns true when it handled the response entity; otherwise the
            // exception message is shown.
            if (!handlerApiException(apie.getResEntity())) {
                SdToast.showNormal(e.getMessage());
            }
        } else {
            LogUtils.error(TAG, "RxTask其他异常: " + Log.getStackTraceString(e));
            onOtherError(e);
        }
    }

    /**
     * 处理token失效
     */
    public abstract void handleTokenError();

    /**
     * 处理业务异常
     */
    public abstract boolean handlerApiException(ResCodeEntity resEntity);

    /**
     * 处理HttpException，以及IO,HTTP代码异常，类似404,50x等
     */
    public abstract boolean onError(Throwable error);

    /**
     * 处理其他异常
     */
    public abstract boolean onOtherError(Throwable error);


}
