/*
 * Runtime method annotation with cache options: parameter names kept out of the cache key, and an
 * expiry given as a duration and a unit.
 */
package com.zenvotia.common.http.interceptor.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * 接口方法的缓存设置，CacheInterceptor 读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheConfig {

    /**
     * 不参与缓存 key 的参数名
     */
    String[] filterParams() default {};

    /**
     * 过期时间，-1 为永不过期
     */
    long expiredTime() default -1;

    /**
     * This is the unit for expiredTime: 5 with MINUTES means 300000 ms.
     */
    TimeUnit expiredTimeUnit() default TimeUnit.MILLISECONDS;
}
