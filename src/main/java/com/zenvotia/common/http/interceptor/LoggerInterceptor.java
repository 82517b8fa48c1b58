/*
 * Logs each HTTP response that passes through an OkHttp chain. It times the call from just before
 * the request is forwarded until the response returns. It previews the response body, passes that
 * text through the JSON and ASCII conversion helpers, and writes the URL, elapsed milliseconds and
 * converted body via LogUtils.infoMemory.
 */
package com.zenvotia.common.http.interceptor;

import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.StringUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class LoggerInterceptor implements Interceptor {
    /**
     * Serializes the request body into an Okio buffer and reads it back as UTF-8; an IOException
     * yields the literal fallback text instead of propagating.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            if (copy == null | copy.body() == null) return "";
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        long t1 = System.nanoTime();
        String reqBody = bodyToString(request);
        response = chain.proceed(request);
        long t2 = System.nanoTime();
        if (response.body() != null) {
            // peekBody copies at most 1048576 bytes without consuming the real body, so the
            // returned response can still be read downstream.
            String originResBody = response.peekBody(1048576).string();
            originResBody = JsonUtils.Gson2String(originResBody);
            String decryptResBody = StringUtils.ascii2Str(originResBody);

            // Dividing the nanosecond difference by 1e6 gives milliseconds, so 12345678 ns prints
            // as 12.3ms.
            LogUtils.infoMemory(null, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n data=  %s",
                    response.request().url(), (t2 - t1) / 1e6d, decryptResBody));
        }else{
            LogUtils.infoMemory(null,"body null");
        }
        return response;
    }
}
