/*
 * Adds a typed result to the code and message; toString labels the result as data.
 */
package com.zenvotia.common.http.httpmodel;

/**
 * 用来接收服务器返回数据类
 */

public class ResEntity<T> extends ResMessageEntity{
    public T result;

    @Override
    public String toString() {
        return "ResEntity{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", data=" + result +
                '}';
    }
}
