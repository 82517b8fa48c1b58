/*
 * Hosts a screen inside a fixed layout: a green status bar, a centered-title toolbar, and a frame
 * that receives the subclass's own layout. onCreate runs a set order of steps. It attaches the
 * presenter, delivers the intent and saved state, inflates and binds the content, wires sub views
 * and common presenters, calls init, builds the toolbar, then calls afterInit. onDestroy undoes
 * the EventBus registration, view binding and presenter attachments in turn. Touches outside a
 * focused EditText hide the soft keyboard, and String events arrive through EventBus on the main
 * thread.
 */
package com.welrobex.hyztsport.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.util.StatusBarUtil;
import com.welrobex.hyztsport.widget.CenterTitleToolbar;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.base.BaseView;
import com.zenvotia.common.base.BaseViewContract;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseGreenActivity<P extends BasePresenter> extends FragmentActivity implements BaseViewContract {

    protected CenterTitleToolbar toolbar;

    /**
     * Comes from getPresenter() once in onCreate and is set back to null in onDestroy, so it is
     * null for any call after destruction.
     */
    public P presenter;
    /**
     * Filled from addSubViews() only when getLayoutId() is non-zero, and cleared in onDestroy
     * after each sub view detaches.
     */
    protected BaseView[] subViews;
    protected BasePresenter[] commonPresenters;

    private View homeView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_5EC58E));
        StatusBarUtil.StatusBarLightMode(this);
        // The base layout supplies both base_toolbar_green and base_activity_content, so the two
        // findViewById calls below depend on this call running first.
        setContentView(R.layout.activity_base_green_toolbar);
        // Registration needs at least one @Subscribe method, and onEvent supplies it; the matching
        // unregister happens in onDestroy.
        EventBus.getDefault().register(this);
        toolbar = findViewById(R.id.base_toolbar_green);
        FrameLayout contentContainer = findViewById(R.id.base_activity_content);
        // The presenter is attached before handleIntent and restoreState, so subclass overrides of
        // those can already use it.
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        handleIntent(getIntent());
        // Runs only when the activity is being recreated; on a fresh start savedInstanceState is
        // null and restoreState is skipped.
        if (savedInstanceState != null) restoreState(savedInstanceState);

        // A layout id of 0 means no content view, so ButterKnife binding, preInit and sub views
        // are all skipped and unbinder stays null.
        if (0 != getLayoutId()) {
            homeView = getLayoutInflater().inflate(getLayoutId(), contentContainer, false);
            contentContainer.addView(homeView);
            // preInit runs after the content is inflated and attached but before ButterKnife binds
            // the fields.
            preInit();
            unbinder = ButterKnife.bind(this);
            subViews = addSubViews();
            if (!CollectionUtil.isArrayEmpty(subViews)) {
                for (BaseView subView : subViews) {
                    if (subView != null) {
                        subView.setContext(this);
                        // This local variable shadows the presenter field, so the activity's own
                        // presenter is not touched while sub views are wired.
                        BasePresenter presenter = subView.getPresenter();
                        if (presenter != null) {
                            subView.attachPresenter(presenter);
                            presenter.attachView(subView);
                        }
                    }
                }
            }
        }
        // Common presenters are attached whether or not a layout was inflated. Each is attached to
        // this activity, not to a sub view.
        commonPresenters = addCommonPresenter();
        if (!CollectionUtil.isArrayEmpty(commonPresenters)) {
            for (BasePresenter pre : commonPresenters) {
                if (pre != null) {
                    pre.attachView(this);
                }
            }
        }

        // init sees a bound view and attached presenters. setupToolbar runs after it, so
        // getTitleRes and isBackEnabled may depend on state set in init.
        init(savedInstanceState);
        setupToolbar();

        afterInit();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //修复Android 8.0 方向问题的bug
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Utils.isTranslucentOrFloating(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // 只要activity已存在，从外部跳转进来或者从通知栏跳转进来，都会回调onNewIntent
            // 覆盖原来的intent，使得getIntent()和onNewIntent中的都是最新的intent，否则都是初始的intent
            setIntent(intent);
        }
        // Uses getIntent() rather than the argument. When intent is null the intent stored earlier
        // is handed to handleIntent again.
        handleIntent(getIntent());
    }

    @Nullable
    protected void handleIntent(Intent intent) {

    }

    @Nullable
    protected void restoreState(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returning null or an empty array skips attaching and detaching of common presenters.
     */
    public BasePresenter[] addCommonPresenter() {
        return null;
    }

    public BaseView[] addSubViews() {
        return null;
    }

    /**
     * ButterKnife 绑定前执行
     */
    protected void preInit() {
    }


    /**
     * {@link #init(Bundle)} 后执行
     */
    protected void afterInit() {
    }

    protected abstract int getLayoutId();

    /**
     * 是否需要显示主页返回按钮
     *
     * @return bool
     */
    protected abstract boolean isBackEnabled();

    protected abstract int getTitleRes();

    /**
     * The default back icon; subclasses override this to change the navigation drawable used when
     * isBackEnabled() is true.
     */
    public int backGetDrawable() {
        return R.drawable.ic_backwhite_normal;
    }

    public abstract P getPresenter();

    /**
     * presenter创建完成之后进行view相关绑定和基础业务处理
     */
    public abstract void init(@Nullable Bundle savedInstanceState);

    protected void setupToolbar() {
        initToolbar();
    }

    private void initToolbar() {
        if (toolbar != null) {
            // A title resource of 0 hides the whole toolbar. The navigation icon below is still
            // set or cleared either way.
            if (getTitleRes() != 0) {
                //设置标题
                toolbar.setTitle(getTitleRes());
                toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
                if (toolbar.getTextTitle() != null) {
                    // setTextSize(float) uses sp, so the title is 16sp.
                    toolbar.getTextTitle().setTextSize(16);
                }
            } else {
                toolbar.setVisibility(View.GONE);
            }

            if (isBackEnabled()) {
                toolbar.setNavigationIcon(backGetDrawable());
                // Back clicks go through goBackClick, which calls onBackPressed, so subclasses can
                // intercept the toolbar back action there.
                toolbar.setNavigationOnClickListener(view -> {
                    goBackClick();
                });
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, once per gesture. The event is always passed on to
        // super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its window
     * bounds. For example, an EditText at (100,200) sized 300x50 keeps the keyboard for a touch at
     * (150,220) but hides it for (50,220). The comparisons are strict, so a touch exactly on an
     * edge counts as outside.
     */
    protected boolean shouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS asks the input method to hide only if it was not shown with the
            // SHOW_FORCED flag.
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so no events reach the
        // activity after destruction.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (!CollectionUtil.isArrayEmpty(commonPresenters)) {
            for (BasePresenter mCommonPresenter : commonPresenters) {
                if (mCommonPresenter != null) {
                    mCommonPresenter.detachView();
                }
            }
            commonPresenters = null;
        }

        // Sub views only detach their presenter here; the presenter's own detachView is not called
        // for them.
        if (!CollectionUtil.isArrayEmpty(subViews)) {
            for (BaseView subView : subViews) {
                if (subView != null) {
                    subView.detachPresenter();
                }
            }
            subViews = null;
        }

        if (toolbar != null) {
            //标题监听置空
            toolbar.setNavigationOnClickListener(null);
            // The listener is cleared and the field set to null, so a later setupToolbar call
            // would do nothing.
            toolbar = null;
        }
    }

    /**
     * 关闭options menu菜单
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is reported as not handled and the Activity default handling is skipped;
        // other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void goBackClick() {
        onBackPressed();
    }

    /**
     * Receives String events posted through EventBus on the main thread. The empty default lets
     * subclasses override it to react to particular tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventTag) {
    }

}
