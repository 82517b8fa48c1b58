/*
 * Base class for request callbacks, with three error hooks that return false by default to mean
 * unhandled.
 */
package com.zenvotia.common.http.callback.rxjava;

import com.zenvotia.common.base.BaseRequest;

/**
 * 请求回调的基类；RxTask 在订阅前设置请求标记与回调线程。
 * 各错误回调返回 true 表示已处理，默认都未处理(false)。
 */
public abstract class RxCallBack extends BaseRequest {

    /**
     * 有网络时的连接/HTTP错误(超时、404、50x等)
     */
    public boolean onErrorConnect(Throwable throwable) {
        // An override returns true to claim the error itself.
        return false;
    }

    /**
     * 没有网络
     */
    public boolean onErrorNetwork() {
        return false;
    }

    /**
     * 其他错误(如json解析失败)
     */
    public boolean onErrorOther(Throwable throwable) {
        return false;
    }
}
