/*
 * Lifecycle contract between a presenter and its view: attach, read, test and detach.
 */
package com.zenvotia.common.base;

/**
 * Presenter 与页面关联、解除关联的约定
 */
public interface IBasePresenter<V extends BaseViewContract> {

    void attachView(V view);

    V getView();

    boolean isViewAttached();

    void detachView();
}
