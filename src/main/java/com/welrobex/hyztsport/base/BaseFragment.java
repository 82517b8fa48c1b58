/*
 * Gives fragments the same wiring as the activity bases. init runs in onCreate, before any view
 * exists. In onActivityCreated the root view is bound with ButterKnife, sub-views get their
 * presenters and shared presenters attach to this fragment before super runs. onViewStateRestored
 * wires any sub-view still lacking a presenter, and onDestroyView releases bindings and detaches
 * presenters.
 */
package com.welrobex.hyztsport.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvotia.common.base.BaseFragmentParent;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.base.BaseView;
import com.zenvotia.common.base.BaseViewContract;

public abstract class BaseFragment extends BaseFragmentParent {

    protected BaseView[] subViews;
    protected BasePresenter[] commonPresenters;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No view exists yet, so init must not touch bound fields.
        init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // When rootView is null, binding and sub-views are skipped, but shared presenters still
        // attach below.
        if (rootView != null) {
            preInitView();
            unbinder = ButterKnife.bind(this, rootView);
            subViews = addSubViews();
            if (subViews != null) {
                for (BaseView baseView : subViews) {
                    // Only sub-views that also implement BaseViewContract are wired; null entries
                    // fail this test too.
                    if (baseView instanceof BaseViewContract) {
                        BasePresenter presenter = baseView.getPresenter();
                        baseView.setContext(getActivity());
                        if (presenter != null) {
                            baseView.attachPresenter(presenter);
                            presenter.attachView(baseView);
                        }
                    }
                }
            }
        }
        commonPresenters = addCommonPresenter();
        if (commonPresenters != null) {
            for (BasePresenter commonPresenter : commonPresenters) {
                if (commonPresenter != null) {
                    commonPresenter.attachView(this);
                }
            }
        }
        // super runs last, after every presenter is attached.
        super.onActivityCreated(savedInstanceState);
    }

    public void preInitView() {
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Builds sub-views if onActivityCreated did not, and wires only those whose presenter
        // field is still null, so views wired there are not attached twice.
        if (subViews == null) {
            subViews = addSubViews();
        }
        if (subViews != null) {
            for (BaseView subView : subViews) {
                if (subView instanceof BaseViewContract) {
                    if (subView.presenter == null) {
                        BasePresenter presenter = subView.getPresenter();
                        subView.setContext(getActivity());
                        if (presenter != null) {
                            subView.attachPresenter(presenter);
                            presenter.attachView(subView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (commonPresenters != null) {
            for (BasePresenter commonPresenter : commonPresenters) {
                if (commonPresenter != null) {
                    commonPresenter.detachView();
                }
            }
            // Shared presenters are dropped, while the sub-views array is kept after its
            // presenters are detached.
            commonPresenters = null;
        }
        if (subViews != null) {
            for (BaseView baseView : subViews) {
                if (baseView != null) {
                    baseView.detachPresenter();
                }
            }
        }
    }

    public void init() {
    }

    public BasePresenter[] addCommonPresenter() {
        return null;
    }

    public BaseView[] addSubViews() {
        return null;
    }

    /**
     * Defaults to null; subclasses may return a page name.
     */
    public String pageName() {
        return null;
    }
}
