/*
 * Default socket timeouts shared as constants. SimpleClient falls back to the connect, read and
 * write values when a caller gives none, and each name states its own unit, seconds or
 * milliseconds.
 */
package com.zenvotia.common.http.base;

public interface ApiConfig {
    
    /**
     * 连接服务器
     */
    int DEFAULT_SOCKET_CONNECT_TIME_OUT_SECONDS = 3;
    /**
     * 读取服务器
     */
    int DEFAULT_SOCKET_READ_TIME_OUT_SECONDS = 10;
    /**
     * 写入服务器
     */
    int DEFAULT_SOCKET_WRITE_TIME_OUT_MILLISECONDS = 2000;
    
    int INTERVAL_SOCKET_READ_TIME_OUT_SECONDS = 2;
    
    /**
     * 异常上报时的读取服务器
     */
    int REPORT_SOCKET_READ_TIME_OUT_SECONDS = 60;
    
    int INTERVAL_SOCKET_WRITE_TIME_OUT_MILLISECONDS = 500;
    
}
