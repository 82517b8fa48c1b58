/*
 * Caches successful OkHttp response bodies through CacheManager and serves the stored copy when
 * the network call throws. A request opts in with a cache header of true or no_params, or with any
 * non-empty Cache-Control header; every other request passes straight through. The cache key is
 * the URL, with configured parameters removed, plus the form parameters for forced-cache POSTs.
 * Each stored value carries its write time after a separator, so getCacheResponse can apply the
 * expiry from a CacheConfig annotation looked up through RetrofitMethodManager.
 */
package com.zenvotia.common.http.interceptor.cache;

import android.text.TextUtils;

import com.zenvotia.common.http.interceptor.cache.manager.CacheManager;
import com.zenvotia.common.http.manager.RetrofitMethodManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.StringUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CacheInterceptor implements Interceptor {

    /**
     * Cache modes parsed from the cache header; FLAG_NO_CACHE is the default when the header is
     * missing or holds any other value.
     */
    private static final int FLAG_NO_CACHE = 1;
    private static final int FLAG_FORCE_CACHE = 2;
    private static final int FLAG_NO_PARAMS_CACHE = 3;
    /**
     * Separates the cached body from its write timestamp in stored values; reading splits at the
     * last occurrence.
     */
    private static final String PARAMS_DIVISION_FLAG = "_______";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheFlag = request.header("cache");
        String directive = request.header("Cache-Control");

        int type = FLAG_NO_CACHE;
        if (!TextUtils.isEmpty(cacheFlag)){
            switch (cacheFlag){
                case "true":
                type = FLAG_FORCE_CACHE;
                break;
                case "no_params":
                    type = FLAG_NO_PARAMS_CACHE;
                    break;
            }
        }

        // Without an opt-in cache value, the request is cached only if it carries a Cache-Control
        // header; otherwise all caching work is skipped.
        if (type != FLAG_FORCE_CACHE && type != FLAG_NO_PARAMS_CACHE){
            if (TextUtils.isEmpty(directive)){
                return chain.proceed(request);
            }
        }

        String urlPath = request.url().url().toString();
        String method = request.method();

        String urlParams = "";
        // In no_params mode the key part is whatever StringUtils.removeUrlParams returns for the
        // URL; otherwise only the names in the method's CacheConfig.filterParams are removed.
        if (type == FLAG_NO_PARAMS_CACHE){
            urlParams = StringUtils.removeUrlParams(urlPath);
        }else {
            urlParams = filterUrlParams(urlPath);
        }
        String postParams = "";
        // Form parameters join the key only in forced mode for POST, so in other modes POSTs that
        // differ only in body share one key.
        if (type == FLAG_FORCE_CACHE && "POST".equals(method)) {
            postParams = getPostParams(request);
        }

        String cache = null;
        try {
            Response response = chain.proceed(request);
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    // string() consumes the body, so the response is rebuilt from the same text in
                    // getOnlineResponse; returning the original response would hand back an
                    // exhausted body.
                    cache = body.string();
                    if (cache == null) {
                        cache = "";
                    }
                    // Stored as body, separator and current millis; for example, ok written at
                    // 5000 ms is stored as ok_______5000.
                    CacheManager.getInstance().setCache(urlParams + postParams, cache + PARAMS_DIVISION_FLAG + System.currentTimeMillis());
                }
                return getOnlineResponse(response, cache);
            }
            // Unsuccessful responses are returned untouched and are not cached.
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            // The cache is read only when the network call or the caching step throws; if nothing
            // usable is stored, the request is proceeded once more.
            return readCache(chain, request, urlParams + postParams);
        }
    }

    private String[] getFilterParams(String methodName) {
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }
        CacheConfig config = getAnnotation(methodName);
        return config != null ? config.filterParams() : null;
    }

    /**
     * Returns -1, meaning no expiry, when there is no annotation or expiredTime is -1; otherwise
     * converts expiredTime with its TimeUnit, so 5 SECONDS gives 5000.
     */
    private long getExpiredTimeMilliSeconds(String methodName) {
        if (TextUtils.isEmpty(methodName)) {
            return -1;
        }
        long expiredTimeMilliSeconds = -1;
        CacheConfig config = getAnnotation(methodName);
        if (config != null) {
            TimeUnit timeUnit = config.expiredTimeUnit();
            long expiredTime = config.expiredTime();
            if (expiredTime != -1) {
                expiredTimeMilliSeconds = timeUnit.toMillis(expiredTime);
            }
        }
        return expiredTimeMilliSeconds;
    }

    private CacheConfig getAnnotation(String methodName) {
        // The lookup key is whatever string the caller passes; every caller here passes the
        // request URL.
        Method method = RetrofitMethodManager.get().getRetrofitMethod(methodName);
        if (method != null && method.isAnnotationPresent(CacheConfig.class)) {
            return method.getAnnotation(CacheConfig.class);
        }
        return null;
    }

    private Response readCache(Chain chain, Request request, String key) throws IOException {
        Response response = getCacheResponse(request, key);
        if (response == null) {
            return chain.proceed(request);
        }
        return response;
    }

    private Response getCacheResponse(Request request, String key) {
        String cacheStr = CacheManager.getInstance().getCache(key);
        if (TextUtils.isEmpty(cacheStr)) {
            return null;
        }
        if (cacheStr.contains(PARAMS_DIVISION_FLAG)) {
            int divisionIndex = cacheStr.lastIndexOf(PARAMS_DIVISION_FLAG);
            String[] controlAry = {cacheStr.substring(0, divisionIndex),
                    cacheStr.substring(divisionIndex + PARAMS_DIVISION_FLAG.length())};
            if (!CollectionUtil.isArrayEmpty(controlAry)) {
                cacheStr = controlAry[0];
                if (controlAry.length > 1) {
                    String methodName = request.url().toString();
                    long expiredTimeMilliSeconds = getExpiredTimeMilliSeconds(methodName);
                    // An entry counts as expired once its age reaches the limit. Stored at 1000 ms
                    // with a 5000 ms limit, a read at 7000 ms gives 6000 >= 5000 and returns null,
                    // which sends readCache back to the network.
                    if (expiredTimeMilliSeconds != -1
                            && (System.currentTimeMillis() - Long.valueOf(controlAry[1])) >= expiredTimeMilliSeconds) {
                        return null;
                    }
                }
            }
        }
        // Builds a synthetic 200 response with no content type and none of the original headers,
        // marked by its message.
        return new Response.Builder()
                .code(200)
                .body(ResponseBody.create(null, cacheStr))
                .request(request)
                .message("from disk cache")
                .protocol(Protocol.HTTP_1_0)
                .build();
    }

    private Response getOnlineResponse(Response response, String cache) {
        ResponseBody body = response.body();
        return new Response.Builder()
                .code(response.code())
                .headers(response.headers())
                .body(ResponseBody.create(body == null ? null : body.contentType(), cache))
                .request(response.request())
                .message(response.message())
                .protocol(response.protocol())
                .build();
    }

    /**
     * Removes from the URL each query parameter whose name is in the method's filterParams; with
     * no annotation, the URL is returned unchanged.
     */
    private String filterUrlParams(String urlPath) {
        String[] filterParams = getFilterParams(urlPath);
        if (filterParams == null) {
            return urlPath;
        }
        String[] urlParams = StringUtils.getUrlParams(urlPath);
        String result = urlPath;
        if (urlParams == null) {
            return result;
        } else {
            for (String urlParam : urlParams) {
                String[] singleUrlParam = urlParam.split("=");
                if (CollectionUtil.isArrayEmpty(singleUrlParam)) {
                    continue;
                }
                for (String filteredParam : filterParams) {
                    if (TextUtils.equals(singleUrlParam[0], filteredParam)) {
                        result = StringUtils.removeParamByUrl(result, filteredParam);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a comma-joined list of encoded name=value pairs, skipping filtered names; a=1 and b=2
     * with b filtered gives a=1. A body that is not a form yields an empty string.
     */
    private String getPostParams(Request request) {
        String result = "";
        StringBuilder sb = new StringBuilder();
        String[] filterParams = getFilterParams(request.url().toString());
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            if (body != null) {
                for (int i = 0; i < body.size(); i++) {
                    boolean append = true;
                    String name = body.encodedName(i);
                    if (filterParams != null) {
                        for (String filterParam : filterParams) {
                            if (TextUtils.equals(name, filterParam)) {
                                append = false;
                            }
                        }
                    }
                    if (append) {
                        sb.append(name).append("=").append(body.encodedValue(i)).append(",");
                    }
                }
                if (sb.length() > 0) {
                    // Drops the trailing comma left by the loop.
                    sb.delete(sb.length() - 1, sb.length());
                }
            }
            result = sb.toString();
        }
        return result;
    }
}
