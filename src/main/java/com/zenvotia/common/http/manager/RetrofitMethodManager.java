/*
 * Maps a request URL back to the Java interface Method that produced it by reading Retrofit and
 * RxJava2-adapter internals through reflection. addRetrofit keeps a weak reference to each
 * Retrofit instance's private serviceMethodCache map. addRequestObservable pulls the argument
 * array and service method out of a call observable, rebuilds its Request and records that URL
 * with those arguments. getRetrofitMethod then replays each cached service method with the
 * arguments recorded for a URL and returns the cache key whose rebuilt URL matches. A URL can only
 * be found after it has been recorded through addRequestObservable.
 */
package com.zenvotia.common.http.manager;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.zenvotia.common.utils.CollectionUtil;

import io.reactivex.Observable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import okhttp3.Request;

import retrofit2.Retrofit;

public class RetrofitMethodManager {

    private static volatile RetrofitMethodManager instance;

    /**
     * Weak references let a Retrofit method cache be collected without explicit removal; lookups
     * skip entries whose referent is gone.
     */
    private Vector<Reference<Map>> retrofitVector = new Vector<>();

    /**
     * Keyed by full request URL, holding the argument array of the first call seen for that URL;
     * later calls with the same URL do not replace it.
     */
    private Map<String, Object[]> urlParamsMap = new HashMap<>();

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RetrofitMethodManager() {

    }

    /**
     * Double-checked lazy creation; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static RetrofitMethodManager get() {
        if (instance == null) {
            synchronized (RxApiManager.class) {
                if (instance == null) {
                    instance = new RetrofitMethodManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置retrofit到集合中
     */
    public void addRetrofit(Retrofit retrofit) {
        // Null when reflection fails; the null is still wrapped and stored, and lookups and
        // removals skip it because get() returns null.
        Map serviceMethodCache = getServiceMethod(retrofit);
        // clear() sets the vector to null, so the first add after a clear creates it again.
        if (retrofitVector == null) retrofitVector = new Vector<>();
        retrofitVector.add(new WeakReference<Map>(serviceMethodCache));
    }

    /**
     * 获取retrofit中得serviceMethodCache
     */
    private Map getServiceMethod(Retrofit retrofit) {
        try {
            Class retrofitClass = retrofit.getClass();
            // getDeclaredField looks only at Retrofit's own declared fields, so this relies on the
            // private name serviceMethodCache; any failure is printed and yields null.
            Field serviceMethod = retrofitClass.getDeclaredField("serviceMethodCache");
            serviceMethod.setAccessible(true);
            Map serviceMethodCache = (Map) serviceMethod.get(retrofit);
            return serviceMethodCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Method getRetrofitMethod(String url) {
        if (CollectionUtil.isCollectionEmpty(retrofitVector)) return null;
        if (CollectionUtil.isMapEmpty(urlParamsMap)) return null;
        for (Reference<Map> reference : retrofitVector) {
            Map map = reference.get();
            if (map == null) continue;
            for (Object key : map.keySet()) {
                Object serviceMethod = map.get(key);
                // Each cached service method builds a Request from the arguments recorded for url;
                // methods for other endpoints either build a different URL or fail and return
                // null, and the first exact string match returns its key as the interface Method.
                if (urlParamsMap.containsKey(url)) {
                    Request request = buildRequestUrl(serviceMethod, urlParamsMap.get(url));
                    if (request == null) continue;
                    if (TextUtils.equals(url, request.url().toString())) {
                        return (Method) key;
                    }
                }
            }
        }
        return null;
    }

    public <T> void addRequestObservable(Observable<T> observable) {
        try {
            Class clazz = observable.getClass();
            // getDeclaredField checks only the observable's own class, so observables without an
            // upstream field throw here and end in the catch below.
            Field upstream = clazz.getDeclaredField("upstream");
            upstream.setAccessible(true);
            Object upstreamValue = upstream.get(observable);

            Class calleunqueueObservable = null;
            if (upstreamValue.getClass().getName().equals("retrofit2.adapter.rxjava2.CallEnqueueObservable")) {
                calleunqueueObservable = Class.forName("retrofit2.adapter.rxjava2.CallEnqueueObservable");
            } else if (upstreamValue.getClass().getName().equals("retrofit2.adapter.rxjava2.CallExecuteObservable")) {
                calleunqueueObservable = Class.forName("retrofit2.adapter.rxjava2.CallExecuteObservable");
            }
            // Only the adapter's enqueue (async) and execute (sync) call observables are handled;
            // any other source returns without recording.
            if (calleunqueueObservable == null) return;
            // Both adapter classes hold the Retrofit Call in originalCall, which the code expects
            // to be a retrofit2.OkHttpCall carrying the invocation's args and serviceMethod.
            Field okHttpCall = calleunqueueObservable.getDeclaredField("originalCall");
            okHttpCall.setAccessible(true);
            Object okHttpCallObject = okHttpCall.get(upstreamValue);
            Class okHttpCallClass = Class.forName("retrofit2.OkHttpCall");
            Field arg = okHttpCallClass.getDeclaredField("args");
            arg.setAccessible(true);
            Object[] args = (Object[]) arg.get(okHttpCallObject);
            Field serviceMethodField = okHttpCallClass.getDeclaredField("serviceMethod");
            serviceMethodField.setAccessible(true);
            Object serviceMethodValue = serviceMethodField.get(okHttpCallObject);
            // The Request is rebuilt locally only to read its URL; nothing is sent.
            Request request = buildRequestUrl(serviceMethodValue, args);
            if (request == null) return;
            if (serviceMethodValue != null) {
                String retrofitUrl = "";
                try {
                    retrofitUrl=request.url().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty URL is never stored, and the first arguments recorded for a URL are
                // kept.
                if (!TextUtils.isEmpty(retrofitUrl)&&!urlParamsMap.containsKey(retrofitUrl)) {
                    urlParamsMap.put(retrofitUrl, args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invokes ServiceMethod.toRequest(Object[]) reflectively; args is wrapped in another array so
     * invoke passes it as the single parameter instead of spreading its elements. Returns null
     * when the method is missing or building throws.
     */
    private Request buildRequestUrl(Object serviceMethod, Object[] args) {
        Class serviceMethodClass;
        Request request = null;
        try {
            serviceMethodClass = Class.forName("retrofit2.ServiceMethod");
            Method create = serviceMethodClass.getDeclaredMethod("toRequest", Object[].class);
            create.setAccessible(true);
            request = (Request) create.invoke(serviceMethod, new Object[]{args});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public void removeRetrofit(Retrofit retrofit) {
        if (CollectionUtil.isCollectionEmpty(retrofitVector)) return;
        Map map = getServiceMethod(retrofit);
        Iterator<Reference<Map>> iterator = retrofitVector.iterator();
        while (iterator.hasNext()) {
            Reference<Map> reference = iterator.next();
            if (reference == null) continue;
            Map retrofitMap = reference.get();
            if (retrofitMap == null) continue;
            // Matches by identity of the cache map, so only entries for this same Retrofit
            // instance are dropped.
            if (retrofitMap == map) {
                iterator.remove();
            }
        }
    }

    /**
     * urlParamsMap is not cleared here.
     */
    public void clear() {
        if (retrofitVector != null) {
            retrofitVector.clear();
            retrofitVector = null;
        }
    }
}
