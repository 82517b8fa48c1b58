/*
 * Callback variant with a single onResponse that receives the typed result M.
 */
package com.zenvotia.common.http.callback.rxjava;

/**
 * 不区分返回码的回调：成功的数据与返回码非成功的实体都交给 onResponse
 */
public abstract class RxBaseCallBack<M> extends RxCallBack {

    public abstract void onResponse(M result);
}
