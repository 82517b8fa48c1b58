/*
 * Provides the same presenter, sub-view and result-handler wiring as BaseActivity, with these
 * differences. The status bar is white, and orientation is not adjusted before super.onCreate. The
 * title is shown through the toolbar's own title while the separate title TextView stays hidden.
 * onActivityResult reads a handler without removing it. The lifecycle order is the same:
 * presenter, intent, restored state, layout and binding, sub-views, shared presenters, init,
 * toolbar and postInit.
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
import android.widget.TextView;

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

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCenterActivity<P extends BasePresenter> extends FragmentActivity implements BaseViewContract {

    /**
     * Attached before handleIntent and init so both can use it; onDestroy detaches it and sets it
     * to null.
     */
    public P presenter;
    protected BaseView[] subViews;
    protected BasePresenter[] commonPresenters;
    private View homeView;
    private Unbinder unbinder;
    /**
     * Holders are read but never removed here, so each one stays for the life of the instance. The
     * map is not saved, so a recreated activity starts with it empty.
     */
    private Map<Integer, HandlerHolder> resultHandlers = new HashMap<>();
    /**
     * incrementAndGet yields 1 for the first request, then 2, 3 and so on.
     */
    private final AtomicInteger requestCodeCounter = new AtomicInteger();
    protected CenterTitleToolbar toolbar;
    private TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with light-mode icons, instead of the grey used by BaseActivity.
        StatusBarUtil.setColor(this,ContextCompat.getColor(this,R.color.white));
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_base_toolbar);
        // The empty onEvent subscriber below gives EventBus the @Subscribe method it requires at
        // registration.
        EventBus.getDefault().register(this);
        toolbar = findViewById(R.id.base_toolbar);
        tvTitle = findViewById(R.id.tv_title);
        FrameLayout frameLayout = findViewById(R.id.base_activity_content);
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Called after the presenter is attached, so intent data can be passed to it directly.
        handleIntent(getIntent());
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
        // A layout id of 0 leaves the content frame empty and skips ButterKnife and sub-views.
        if (getLayoutId() != 0) {
            homeView = getLayoutInflater().inflate(getLayoutId(), frameLayout, false);
            frameLayout.addView(homeView);
            // Runs before binding, so bound fields are still null here.
            preInitView();
            unbinder = ButterKnife.bind(this);
            subViews = addSubViews();
            if (!CollectionUtil.isArrayEmpty(subViews)) {
                for (BaseView subView : subViews) {
                    if (subView != null) {
                        subView.setContext(this);
                        BasePresenter basePresenter = subView.getPresenter();
                        if (basePresenter != null) {
                            subView.attachPresenter(basePresenter);
                            basePresenter.attachView(subView);
                        }
                    }
                }
            }
        }
        // Shared presenters attach to this activity whether or not a layout was inflated.
        commonPresenters = addCommonPresenter();
        if (!CollectionUtil.isArrayEmpty(commonPresenters)) {
            for (BasePresenter basePresenter : commonPresenters) {
                if (basePresenter != null) {
                    basePresenter.attachView(this);
                }
            }
        }
        // init precedes setupToolbar, so the title and back-button hooks may rely on state set in
        // init.
        init(savedInstanceState);
        setupToolbar();
        postInit();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Requests are ignored on API 26 and later when the window is translucent or floating.
        if (Build.VERSION.SDK_INT >= 26 && Utils.isTranslucentOrFloating(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Without this, getIntent would keep returning the intent that first created the
            // activity.
            setIntent(intent);
        }
        handleIntent(getIntent());
    }

    protected void handleIntent(@Nullable Intent intent) {
    }


    protected void setupToolbar(){
        initToolbar();
    }

    private void initToolbar() {
        if (toolbar != null) {
            // A title of 0 hides the toolbar entirely, but the navigation icon is still assigned
            // below.
            if (getTitleRes() == 0) {
                tvTitle.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                // The separate title TextView is always hidden; visibleTitleView can show it
                // again.
                tvTitle.setVisibility(View.GONE);
                // Unlike BaseActivity, the text goes into the toolbar's own title and is then
                // colored and sized to 16.
                toolbar.setTitle(getTitleRes());
                toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.ff333840));
                if (toolbar.getTextTitle() != null){
                    toolbar.getTextTitle().setTextSize(16);
                }
            }
            if (hasBackNavigation()) {
                toolbar.setNavigationIcon(backGetDrawable());
                // The listener's lambda holds this activity until onDestroy clears it.
                toolbar.setNavigationOnClickListener((view) -> goBackClick());
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
    }

    public void visibleTitleView(boolean visible){
        tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first event of a gesture is checked, so each tap triggers at most one hide.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideSoftInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘，默认为当前view为EditText，且点击事件不在view的范围内即隐藏
     */
    protected boolean shouldHideSoftInput(View v, MotionEvent ev) {
        // Compares the tap with the view's window rectangle using strict bounds. With left 20, top
        // 100, width 200 and height 40, a tap at (20, 120) sits on the edge and returns true; (50,
        // 120) returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // Skipped when the focused view has no window token.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs only for a non-null saved Bundle, before the layout is inflated.
     */
    protected void onRestoreState(@Nullable Bundle state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, undoing the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        if (!CollectionUtil.isArrayEmpty(commonPresenters)) {
            for (BasePresenter basePresenter : commonPresenters) {
                if (basePresenter != null) {
                    basePresenter.detachView();
                }
            }
            commonPresenters = null;
        }

        // Only the sub-views' presenters are detached here, and the array is dropped afterwards.
        if (!CollectionUtil.isArrayEmpty(subViews)) {
            for (BaseView baseView : subViews) {
                if (baseView != null) {
                    baseView.detachPresenter();
                }
            }
            subViews = null;
        }

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(null);
            toolbar = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

    public BasePresenter[] addCommonPresenter() {
        return null;
    }

    public BaseView[] addSubViews() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without super skips the default handling of the menu key.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 是否有返回按钮
     */
    protected abstract boolean hasBackNavigation();

    public int backGetDrawable() {
        return R.drawable.app_title_back_normal;
    }

    protected abstract int getTitleRes();

    protected abstract int getLayoutId();

    protected void preInitView() {
    }

    public abstract P getPresenter();

    public abstract void init(@Nullable Bundle savedInstanceState);

    protected void postInit() {
    }

    public void goBackClick() {
        onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same code can therefore dispatch again if another result arrives for it. A general
        // handler receives every result code, while a success handler fires only on an exact
        // match.
        HandlerHolder resultHandlerHolder = resultHandlers.get(requestCode);
        if (resultHandlerHolder != null) {
            if (resultHandlerHolder.successHandler != null) {
                if (resultCode == resultHandlerHolder.successResultCode) {
                    resultHandlerHolder.successHandler.onResult(data);
                }
            } else if (resultHandlerHolder.resultHandler != null) {
                resultHandlerHolder.resultHandler.onResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The handler is keyed by a newly drawn code, so two calls never share a handler within one
     * instance.
     */
    public void startActivityForResult(Intent intent, ResultHandler handler) {
        int requestCode = getNewRequestCode();
        resultHandlers.put(requestCode, new HandlerHolder(handler));
        startActivityForResult(intent, requestCode);
    }

    private int getNewRequestCode() {
        return requestCodeCounter.incrementAndGet();
    }

    public interface ResultHandler {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public interface SuccessResultHandler {
        void onResult(Intent data);
    }

    /**
     * A success handler takes priority; the general handler runs only when no success handler is
     * set.
     */
    protected class HandlerHolder {
        private Integer successResultCode;
        private SuccessResultHandler successHandler;
        private ResultHandler resultHandler;

        public HandlerHolder(Integer successResultCode, SuccessResultHandler successHandler) {
            this.successResultCode = successResultCode;
            this.successHandler = successHandler;
        }

        public HandlerHolder(ResultHandler handler) {
            this.resultHandler = handler;
        }
    }
}
