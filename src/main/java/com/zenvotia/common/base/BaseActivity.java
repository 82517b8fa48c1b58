/*
 * Base MVP activity. onCreate runs a fixed sequence: attach the main presenter, handle the intent,
 * restore state, inflate and bind the layout, initialise views, wire sub-views to their own
 * presenters, attach shared presenters, then run the data, touch and listener hooks. onDestroy
 * undoes these attachments. Subclasses supply the layout and presenter and override the empty
 * hooks. It also hides the soft keyboard on any touch of the decor view, ignores the menu key and
 * drops orientation requests for translucent or floating windows on Android 8.0 and later.
 */
package com.zenvotia.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.Utils;
import com.zenvotia.common.utils.VirtualKeyUtils;
import com.zenvotia.common.view.dialog.LoadingDialog;

public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements BaseViewContract {

    protected String className;

    /**
     * Extra presenters that use this activity as their view; attached at the end of onCreate and
     * detached in onDestroy.
     */
    protected BasePresenter[] commonPresenters;

    /**
     * Self-contained view parts, each linked both ways to its own presenter.
     */
    protected BaseView[] subViews;

    private Unbinder unbinder;

    public P presenter;


    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = getClass().getSimpleName();
        // The main presenter is attached before any hook runs, so handleIntent and
        // restoreInstanceState can already reach it.
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        handleIntent(getIntent());
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        }
        beforeInitView();
        int layoutId = getLayoutId();
        // A layout id of 0 skips content, binding, initViews and sub-views, while common
        // presenters and the later hooks still run.
        if (layoutId != 0) {
            setContentView(layoutId);
            // Binding happens before initViews, so ButterKnife fields are already set inside
            // initViews.
            unbinder=ButterKnife.bind(this);
            this.initViews();
            subViews = addSubViews();
            if (!CollectionUtil.isArrayEmpty(subViews)) {
                for (BaseView subView : subViews) {
                    if (subView != null) {
                        // The context is set before the presenter is linked, so the sub-view can
                        // use it as soon as it is attached.
                        subView.setContext(this);
                        BasePresenter presenter = subView.getPresenter();
                        if (presenter != null) {
                            subView.attachPresenter(presenter);
                            presenter.attachView(subView);
                        }
                    }
                }
            }
        }
        // Common presenters are attached after the layout and sub-views and before initData, so
        // initData can use them.
        commonPresenters = addCommonPresenter();
        if (!CollectionUtil.isArrayEmpty(commonPresenters)) {
            for (BasePresenter presenter : commonPresenters) {
                if (presenter != null) {
                    presenter.attachView(this);
                }
            }
        }
        initData();
        initTouchListener();
        initListeners();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 8.0及以上的透明或浮动主题页面不设置方向
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Utils.isTranslucentOrFloating(this)) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent keeps the current one, and handleIntent still runs with it.
        if (intent != null) {
            setIntent(intent);
        }
        handleIntent(getIntent());
    }

    protected
    @Nullable
    void handleIntent(Intent intent) {

    }

    protected
    @Nullable
    void restoreInstanceState(@Nullable Bundle savedInstanceState) {

    }


    /**
     * 初始化触摸监听，触摸时关闭软键盘
     */
    protected void initTouchListener() {
        // The cast relies on the decor view being a FrameLayout and would throw ClassCastException
        // otherwise.
        FrameLayout rootFrameLayout = (FrameLayout) this.getWindow().getDecorView();
        rootFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                VirtualKeyUtils.closeKeyBord(BaseActivity.this);
                // Returning false leaves the touch unconsumed, so normal touch handling still
                // follows the keyboard close.
                return false;
            }
        });
    }

    protected void beforeInitView() {
    }

    /**
     * @return the activity's layout
     */
    protected abstract int getLayoutId();

    public abstract P getPresenter();

    protected void initViews() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    protected void initListeners() {

    }

    public BasePresenter[] addCommonPresenter() {
        return null;
    }

    public BaseView[] addSubViews() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public String pageName() {
        return null;
    }


    public void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown unbinds views, then detaches the main, common and sub-view presenters; the
        // fields are nulled so a repeated call finds nothing to detach.
        super.onDestroy();
        cancelLoadingDialog();
        if(unbinder!=null){
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (!CollectionUtil.isArrayEmpty(commonPresenters)) {
            for (BasePresenter presenter : commonPresenters) {
                if (presenter != null) {
                    presenter.detachView();
                }
            }
            commonPresenters = null;
        }
        if (!CollectionUtil.isArrayEmpty(subViews)) {
            for (BaseView subView : subViews) {
                if (subView != null) {
                    subView.detachPresenter();
                }
            }
            subViews = null;
        }
    }

    /**
     * 屏蔽菜单键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is reported as unhandled without reaching super, so the default menu
            // handling never sees it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
