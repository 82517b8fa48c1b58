/*
 * Unchecked exception that carries only a message.
 */
package com.zenvotia.common.http.exception;

/**
 * 请求接口时的业务异常(请求未能按约定发出或处理)
 */
public class ApiRequestException extends RuntimeException {

    public ApiRequestException(String message) {
        super(message);
    }
}
