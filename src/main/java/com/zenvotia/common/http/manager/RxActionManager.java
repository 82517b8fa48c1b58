package com.zenvotia.common.http.manager;

import io.reactivex.disposables.Disposable;

/**
 * 按 tag 管理请求的 Disposable：登记、移除、取消
 */
public interface RxActionManager<T> {

    void add(T tag, Disposable disposable);

    /**
     * 以 tag 为前缀登记，可多次登记同一 tag
     */
    void addContainTag(T tag, Disposable disposable);

    void remove(T tag);

    void cancel(T tag);

    /**
     * 取消所有包含 tag 的请求
     */
    void cancelContainTag(T tag);

    /**
     * 移除已经结束的请求
     */
    void cancelUselessDispose();

    void cancelAll();

    boolean isDisposableExist(T tag);
}
