/*
 * Holds a Context and an optional presenter for a sub-view of a page. detachPresenter calls
 * detachView and clears the field, so a second call does nothing.
 */
package com.zenvotia.common.base;

import android.content.Context;

/**
 * 页面中的子View，自带 Presenter；由 BaseActivity / BaseFragment 设置 Context 并双向关联 Presenter
 */
public abstract class BaseView<P extends BasePresenter> implements BaseViewContract {

    public P presenter;

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * @return 子View自己的 Presenter，可为 null
     */
    public abstract P getPresenter();

    public void attachPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
