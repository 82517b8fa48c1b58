/*
 * Envelope of an int code, a message and a typed result.
 */
package com.zenvotia.common.http.httpmodel;

public class BaseResponse<T> {
    public int code;
    public String message;
    public T result;
}
