/*
 * Fragment base that adds presenter wiring on top of BaseFragmentParent. When the host activity is
 * created it binds ButterKnife to the root view and attaches the sub-views, the main presenter and
 * the shared presenters. It then calls the parent, which runs the init hooks. onViewStateRestored
 * attaches anything still unattached, onDestroyView detaches and unbinds, and the host activity is
 * cached between onAttach and onDetach.
 */
package com.zenvotia.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter> extends BaseFragmentParent {

    /**
     * Non-null only between onAttach and onDetach.
     */
    public Activity mActivity;

    protected P presenter;

    protected BasePresenter[] commonPresenters;

    protected BaseView[] subViews;

    private Unbinder unbinder;

    public void init() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast requires the context passed to onAttach to be an Activity.
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // rootView is null when the layout id is 0; binding and sub-views are then skipped, but
        // the presenters are still attached.
        if (rootView != null) {
            preInitView();
            unbinder = ButterKnife.bind(this, rootView);
            subViews = addSubViews();
            if (subViews != null) {
                for (BaseView subView : subViews) {
                    if (subView instanceof BaseViewContract) {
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
        presenter = getPresenter();
        if (presenter != null && this instanceof BaseViewContract) {
            presenter.attachView(this);
        }

        commonPresenters = addCommonPresenter();
        if (commonPresenters != null) {
            for (BasePresenter presenter : commonPresenters) {
                if (presenter != null) {
                    presenter.attachView(this);
                }
            }
        }
        // super is called last, so the parent's initViews2, initListener and initData run after
        // binding and presenter attachment and can use both.
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 视图状态恢复后，为尚未关联的页面和子View重新关联Presenter
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // This runs after onActivityCreated, so the presenter is normally already set; attaching
        // again just replaces the weak reference with one to this same fragment.
        if (presenter == null) {
            presenter = getPresenter();
        }

        if (presenter != null && this instanceof BaseViewContract) {
            presenter.attachView(this);
        }

        if (subViews == null) {
            subViews = addSubViews();
        }

        if (subViews != null) {
            for (BaseView subView : subViews) {
                if (subView instanceof BaseViewContract) {
                    // Sub-views that already hold a presenter are skipped, so only unattached ones
                    // are wired here.
                    if (subView.presenter != null) continue;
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

    public abstract P getPresenter();

    @Override
    public void onDestroyView() {
        // rootView is not cleared here, so the next onCreateView reuses it and the parent calls
        // reinitView instead of the first-time hooks.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (commonPresenters != null) {
            for (BasePresenter presenter : commonPresenters) {
                if (presenter != null) {
                    presenter.detachView();
                }
            }
            // Only the array of common presenters is dropped; onActivityCreated fetches a new one
            // through addCommonPresenter.
            commonPresenters = null;
        }
        if (subViews != null) {
            for (BaseView subView : subViews) {
                if (subView != null) {
                    subView.detachPresenter();
                }
            }
        }
    }

    public void preInitView() {
    }

    public BasePresenter[] addCommonPresenter() {
        return null;
    }

    public BaseView[] addSubViews() {
        return null;
    }

    // 页面名称，供子类重写
    public String pageName() {
        return null;
    }
}
