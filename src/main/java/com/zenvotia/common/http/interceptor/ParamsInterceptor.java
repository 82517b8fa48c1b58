/*
 * Rewrites each outgoing OkHttp request before it is forwarded. handlerRequest sets an appVersion
 * header, then buildRequest collects the request's existing parameters into a map and rebuilds the
 * request from that map. Parameters come from the query for GET and from a form body for POST,
 * PUT, DELETE and PATCH. GET parameters are written back onto a URL stripped of its original
 * query, and form POST parameters are re-encoded into a new urlencoded body. Parameters with empty
 * values are skipped while collecting, so a rebuilt URL or body omits them.
 */
package com.zenvotia.common.http.interceptor;

import android.text.TextUtils;

import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.DeviceUtils;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.zenvotia.common.utils.PackageInfoUtils;
import com.zenvotia.common.utils.StringUtils;
import com.zenvotia.common.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 公参拦截器
 */
public class ParamsInterceptor implements Interceptor {
    /**
     * get 请求有 query params；post 请求，有 Form 类型的 params。
     */
    public Map<String, String> parseParams(Request request) {
        // Stays null, rather than becoming an empty map, when the method is not listed or the body
        // is not a FormBody; callers check the result with CollectionUtil.isMapEmpty.
        Map<String, String> params = null;
        String method = request.method();

        if ("GET".equals(method)) {
            params = getQueryParams(request);
        } else if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method)) {
            RequestBody body = request.body();
            if (body != null && body instanceof FormBody) {
                params = getFormParams(request);
            }
        }
        return params;
    }

    /**
     * 获取 Form 类型的请求参数
     */
    protected Map<String, String> getFormParams(Request request) {
        FormBody body = null;
        Map<String, String> params = null;
        try {
            body = (FormBody) request.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body != null) {
            int size = body.size();
            if (size > 0) {
                params = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    String value = body.value(i);
                    // Empty values are skipped, and a repeated name keeps its last non-empty value
                    // because HashMap.put overwrites the earlier entry.
                    if (!TextUtils.isEmpty(value)) {
                        params.put(body.name(i), value);
                    }
                }
            }
        }

        return params;
    }

    /**
     * 获取 URL 中的请求参数
     */
    protected Map<String, String> getQueryParams(Request request) {
        // Stays null when the URL has no query parameters.
        Map<String, String> params = null;

        HttpUrl url = request.url();
        Set<String> names = url.queryParameterNames();
        if (!CollectionUtil.isCollectionEmpty(names)) {
            Iterator<String> nameIter = names.iterator();
            String name;
            params = new HashMap<>();
            while (nameIter.hasNext()) {
                name = nameIter.next();
                // queryParameter returns only the first value for a name, so a=1&a=2 collapses to
                // a=1; empty values are skipped.
                String value = url.queryParameter(name);
                if (!TextUtils.isEmpty(value)) {
                    params.put(name, value);
                }
            }
        }
        return params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = handlerRequest(chain.request());
        if (request == null) {
            throw new RuntimeException("Request返回值不能为空");
        }
        return chain.proceed(request);
    }

    /**
     * 处理请求
     * 1、增加header写入公参中的参数
     */
    public Request handlerRequest(Request request) {
        // The builder starts as a copy of the original request, so URL, method, headers and body
        // carry over unless later steps replace them.
        Request.Builder rawBuilder = request.newBuilder();

        TokenManager.getInstance().getToken();

        Utils.getChannel();
        // The version name becomes the appVersion header value, which addHeader sets on the
        // builder.
        String appVersionCode = PackageInfoUtils.getVersionName();
        DeviceUtils.getDeviceId();

        /** 通过 addHeader 方法将 公参写入 header */
        addHeader(rawBuilder, "appVersion", appVersionCode);

        // Starts empty, so after buildRequest merges into it, the map holds only the request's own
        // parsed parameters.
        Map<String, String> params = new HashMap<>();
        // 构建新的请求
        return buildRequest(request, rawBuilder, params);
    }

    /**
     * 构建网络请求
     *
     * @param request    原始请求
     * @param rawBuilder 新的请求builder
     * @param mapParams  公参
     * @return 构建的新请求
     */
    protected Request buildRequest(Request request, Request.Builder rawBuilder, Map<String, String> mapParams) {
        // 解析参数，在 Query 中，或者 Form 中
        Map<String, String> paramsMap = parseParams(request);
        if (!CollectionUtil.isMapEmpty(paramsMap)) {
            // 组装所有请求参数
            mapParams.putAll(paramsMap);
        }

        // GET returns here, so the form branch below is reached only for other methods.
        if ("GET".equals(request.method())) {
            //保证GET方法的参数加在url
            return buildUrlWithParams(request.url(), rawBuilder, mapParams);
        }

        // Only a POST with an x-www-form-urlencoded body is rebuilt; form parameters of PUT,
        // DELETE or PATCH are parsed, but the request keeps its original body.
        if (isFormPost(request) && !CollectionUtil.isMapEmpty(mapParams)) {
            FormBody.Builder formBody = new FormBody.Builder();

            // 新的请求参数
            for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                if (StringUtils.isEmpty(entry.getKey()) || StringUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                // Entries are added in HashMap iteration order, which need not match the original
                // form order.
                formBody.add(entry.getKey(), entry.getValue());
            }

            FormBody formBodyServer = formBody.build();

            // POST请求，参数加在请求体中
            String bodystr = readBody(formBodyServer);
            // The form is serialized to a string and re-sent with an explicit UTF-8 charset in the
            // content type; calling post also sets the method to POST.
            rawBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), bodystr));
        }

        return rawBuilder.build();
    }

    /**
     * 获取UA头
     *
     * @return ua头信息
     */
    private String getUserAgent(String versionCode) {
        String netWork = "None";
        NetworkInfoUtils.NETWORK_TYPE nt = NetworkInfoUtils.getAPNType();
        if (nt == NetworkInfoUtils.NETWORK_TYPE.NONE) {
            netWork = "None";
        } else if (nt == NetworkInfoUtils.NETWORK_TYPE.WIFI) {
            netWork = "Wifi";
        } else {
            netWork = "Mobile";
        }
        // Produces a bracketed list of seven semicolon-separated fields: network kind (None, Wifi
        // or Mobile), model, the fixed OS name, OS version, screen string, the given version and
        // language.
        return String.format("[%s;%s;%s;%s;%s;%s;%s]",
                netWork,
                DeviceUtils.getModel(),
                "Android",
                DeviceUtils.getOSVersion(),
                DeviceUtils.getScreenString(),
                versionCode,
                DeviceUtils.getLanguage()
        );
    }

    /**
     * 添加Header
     */
    protected void addHeader(Request.Builder builder, String key, String value) {
        if (builder != null) {
            // Builder.header replaces any existing values for the key instead of appending another
            // one.
            builder.header(key, value);
        }
    }

    /**
     * 获取请求体字符串
     *
     * @param requestBody 请求体
     * @return 字符串
     */
    protected String readBody(RequestBody requestBody) {
        try {
            final Buffer buffer = new Buffer();
            // A null body yields an empty string, and any exception while writing yields the
            // literal fallback text.
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            }
            return "";
        } catch (Exception e) {
            return "did not work";
        }
    }

    /**
     * 判断请求是否为Post请求，并有表单参数
     *
     * @param request 原始请求
     * @return 是否满足
     */
    protected boolean isFormPost(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        RequestBody body = request.body();
        if (body == null) {
            return false;
        }
        MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return false;
        }
        // Only the subtype is compared, so parameters such as charset in the content type do not
        // affect the match.
        return TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded");
    }

    /**
     * 组装GET请求参数
     *
     * @param oldHttpUrl 原始请求
     * @param builder    新的请求构造器
     * @param mapParams  公参
     * @return 构建的新请求
     */
    protected Request buildUrlWithParams(HttpUrl oldHttpUrl, Request.Builder builder,
                                         Map<String, String> mapParams) {
        String baseUrl = oldHttpUrl.toString();
        try {
            // Cuts everything from the first '?', dropping the original query; its non-empty
            // parameters are already in the map and are re-added below. For example,
            // /list?page=2&q= becomes /list?page=2.
            if (baseUrl.contains("?")) {
                String temp = baseUrl.substring(0, baseUrl.indexOf("?"));
                baseUrl = temp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // newBuilder(String) resolves the stripped string against the old URL to start a fresh URL
        // builder.
        HttpUrl.Builder httpUrlBuilder = oldHttpUrl.newBuilder(baseUrl);
        // With an empty map the builder's URL is never replaced, so the original URL, query
        // included, is kept.
        if (!CollectionUtil.isMapEmpty(mapParams)) {
            for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }

            builder.url(httpUrlBuilder.build());
            return builder.build();
        }
        // 无参数时保持原请求
        return builder.build();
    }

    /**
     * 项目应用编号
     */
    public String getAppNetId() {
        return "android";
    }
}
