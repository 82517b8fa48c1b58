/*
 * Holds read and write timeouts, each as an amount with its own TimeUnit. The setters return this
 * so calls chain, e.g. setReadTime(30, TimeUnit.SECONDS).setWriteTime(10, TimeUnit.SECONDS). Until
 * a setter runs, its amount reads 0 and its unit null.
 */
package com.zenvotia.common.http.httpmodel;

import java.util.concurrent.TimeUnit;

public class HttpConfig {
    private int readTimeout;
    private int writeTimeout;
    private TimeUnit readTimeoutUnit;
    private TimeUnit writeTimeoutUnit;

    // 设置写入超时时间。
    public HttpConfig setWriteTime(int writeTimeout , TimeUnit unit){
        this.writeTimeout = writeTimeout;
        writeTimeoutUnit = unit;
        return this;
    }
    // 设置读取超时时间。
    public HttpConfig setReadTime(int readTimeout , TimeUnit unit){
        this.readTimeout = readTimeout;
        readTimeoutUnit = unit;
        return this;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public TimeUnit getWriteTimeoutUnit() {
        return writeTimeoutUnit;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public TimeUnit getReadTimeoutUnit() {
        return readTimeoutUnit;
    }
}
