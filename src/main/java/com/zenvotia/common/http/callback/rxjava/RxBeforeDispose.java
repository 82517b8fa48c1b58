package com.zenvotia.common.http.callback.rxjava;

import io.reactivex.Scheduler;

/**
 * 回调前的预处理：在 disposeThread(默认io线程)上把请求结果 T 转成回调收到的 E
 *
 * @param <T> 请求返回的数据
 * @param <E> 预处理后的数据
 */
public abstract class RxBeforeDispose<T, E> {

    /**
     * 预处理的线程，null 时为 io 线程
     */
    public Scheduler disposeThread;

    /**
     * 预处理的结果，回调时替代请求结果
     */
    public E disposeData;

    public abstract E preSuccessDispose(T data);

    public void preErrorDispose(Throwable e) {
    }
}
