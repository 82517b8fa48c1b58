/*
 * Static helpers for touch, keyboard and size tasks: hiding the soft keyboard when a touch lands
 * outside the focused EditText and outside any exempt views, measuring text width, checking
 * whether a view is on screen, reporting a view's size either at once or after layout through a
 * callback, and summing a ListView's height. isShouldHideInput builds on isTouchView, and
 * checkIsVisible reads screen bounds from a lazily created singleton. The singleton stores the
 * display size and, when it is first built with an Activity, that window's visible frame height
 * and top offset. Whichever context first reaches getInstance fixes these values, and they are
 * never recomputed.
 */
package com.zenvotia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 屏幕尺寸帮助类
 * <p>
 */
public class DisplayUtils {

    /**
     * 获取整个布局
     *
     * @param activity
     * @return
     */
    public static ViewGroup getContentView(Activity activity) {
        // The casts assume the content frame is a FrameLayout; its first child is returned, which
        // is null when no content view has been set.
        return ((ViewGroup) ((FrameLayout) ((ViewGroup) activity.getWindow().getDecorView())
                .findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * 隐藏输入框，点击edit以外的地方都隐藏输入框
     */
    public static final void hideInputWhenTouchOtherView(Activity activity, MotionEvent ev, List<View> outSideTouchViews) {
        // Only ACTION_DOWN acts, so one tap hides the keyboard at most once and the later move and
        // up events are ignored.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (outSideTouchViews != null && !outSideTouchViews.isEmpty()) {
                for (int i = 0; i < outSideTouchViews.size(); i++) {
                    //判断触摸的是什么组件
                    if (isTouchView(outSideTouchViews.get(i), ev)) {
                        // A touch on any exempt view, such as a send button beside the input,
                        // leaves the keyboard as it is.
                        return;
                    }
                }
            }
            //获得当前得到焦点的View，一般情况下就是editText
            View v = activity.getCurrentFocus();
            // isShouldHideInput is false for a null or non-EditText focus, so v is non-null below.
            if (isShouldHideInput(v, ev)) {
                //输入法的管理器
                InputMethodManager inputMethodManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);//即使编辑框已经获得了焦点也能够隐藏
                }
            }

        }

    }

    /**
     * 增加对文本大小的计算支持。
     *
     * @param text  要计算的文本
     * @param sizeSp 文本大小，单位px
     * @return int型文本长度
     */
    public static int measureTextWidth(String text, float sizeSp) {
        // setTextSize takes pixels, so sizeSp must already be in px. getTextBounds gives the tight
        // rectangle around the glyphs, not the advance width.
        Paint paint = new Paint();
        paint.setTextSize(sizeSp);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }


    /**
     * 触摸的是否是某个view的位置
     *
     * @param view
     * @param ev
     * @return
     */
    public static final boolean isTouchView(View view, MotionEvent ev) {
        if (view == null || ev == null) {
            return false;
        }
        int[] leftTop = {0, 0};
        //点击的是input框区域，保留点击EditText的事件
        view.getLocationInWindow(leftTop);
        // Window coordinates are compared with getRawX/getRawY screen coordinates, so the test
        // matches only when the window starts at the screen origin.
        int left = leftTop[0],
                top = leftTop[1],
                bottom = top + view.getHeight(),
                right = left + view.getWidth();
        // The bounds are strict: a view at left 100 with width 50 accepts x only in (100, 150), so
        // a touch exactly on an edge counts as outside.
        return ev.getRawX() > left && ev.getRawX() < right
                && ev.getRawY() > top && ev.getRawY() < bottom;
    }

    /**
     * 判断是否需要隐藏
     *
     * @param v
     * @param ev
     * @return
     */
    public static final boolean isShouldHideInput(View v, MotionEvent ev) {
        // instanceof is already false for null. The keyboard should hide only when an EditText has
        // focus and the touch falls outside it.
        if (v != null && v instanceof EditText) {
            return !isTouchView(v, ev);
        }
        return false;
    }

    /**
     * 判断view是否已经显示在屏幕上。
     *
     * @param context 上下文
     * @param view    view
     */
    public static Boolean checkIsVisible(Context context, View view) {
        Rect rect = new Rect(0, 0, DisplayUtils.getInstance(context).getScreenWidth(),
                DisplayUtils.getInstance(context).getScreenHeight());
        view.getLocationInWindow(new int[2]);
        // getLocalVisibleRect overwrites rect with the view's visible part in its own coordinates
        // and returns false when no part is visible.
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives the size found by getViewSize. Both values are 0 for a null view, on timeout, or
     * when measuring a detached view yields nothing.
     */
    public interface MeasureViewSizeCallback {
        /**
         * @param view
         * @param width  if view == null , width = 0
         * @param height if view == null , height = 0
         */
        void sizeCallback(View view, int width, int height);
    }

    /**
     * view的width和height的测量
     *
     * @param view
     * @param callback
     */
    public static void getViewSize(final View view, final MeasureViewSizeCallback callback) {
        // Without a callback nothing can be reported, so this only logs.
        if (callback == null) {
            LogUtils.errorMemory(null, "DisplayUtils的getViewHeight的heightCallback为null");
            return;
        }
        if (view == null) {
            // A null view is reported synchronously on the caller's thread.
            callback.sizeCallback(view, 0, 0);
            LogUtils.errorMemory(null, "DisplayUtils的getViewHeight的view为null");
            return;
        }
        // These are the results of the last measure pass, so both are nonzero only if the view has
        // been measured.
        final int originW = view.getMeasuredWidth();
        final int originH = view.getMeasuredHeight();
        //如果view已经有了size，就不需要延迟获取，直接回调即可
        if (originW == 0 || originH == 0) {
            // The delayed path always calls back on the main thread, 200 ms later or after layout,
            // while the path at the bottom calls back synchronously.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view.isAttachedToWindow()) {
                        // The 3-second limit counts from when the listener is registered, not from
                        // the first call.
                        final long st = System.currentTimeMillis();
                        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The captured observer dies if the view's tree changes, so the
                                // current one is fetched to remove the listener.
                                ViewTreeObserver observer = viewTreeObserver;
                                if (!observer.isAlive()) {
                                    observer = view.getViewTreeObserver();
                                }
                                int w = view.getWidth();
                                int h = view.getHeight();
                                boolean isSuccess = w != 0 && h != 0;
                                if (isSuccess) {
                                    // removeOnGlobalLayoutListener exists only from API 16.
                                    if (observer.isAlive() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        observer.removeOnGlobalLayoutListener(this);
                                    }
                                    callback.sizeCallback(view, w, h);
                                } else {
                                    // 超过3秒仍未得到尺寸则放弃
                                    if (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - st) >= 3) {
                                        if (observer.isAlive() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            observer.removeOnGlobalLayoutListener(this);
                                        }
                                        callback.sizeCallback(view, 0, 0);
                                    }
                                }
                            }
                        });
                    } else {
                        // A detached view is measured here. An UNSPECIFIED spec of size 0 encodes
                        // to 0, so a zero side becomes EXACTLY 0. For example, originW 0 and
                        // originH 40 give width EXACTLY 0 and height UNSPECIFIED 40.
                        int widthMS = View.MeasureSpec.makeMeasureSpec(originW, View.MeasureSpec.UNSPECIFIED);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(originH, View.MeasureSpec.UNSPECIFIED);
                        if (widthMS == 0) {
                            widthMS = View.MeasureSpec.makeMeasureSpec(originW, View.MeasureSpec.EXACTLY);
                        }
                        if (heightSpec == 0) {
                            heightSpec = View.MeasureSpec.makeMeasureSpec(originH, View.MeasureSpec.EXACTLY);
                        }
                        if (widthMS == 0) {
                            widthMS = View.MeasureSpec.makeMeasureSpec(originW, View.MeasureSpec.AT_MOST);
                        }
                        if (heightSpec == 0) {
                            heightSpec = View.MeasureSpec.makeMeasureSpec(originH, View.MeasureSpec.AT_MOST);
                        }
                        view.measure(widthMS, heightSpec);
                        // layout at the origin makes getWidth/getHeight equal the measured size,
                        // which may still be 0.
                        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                        callback.sizeCallback(view, view.getWidth(), view.getHeight());
                    }
                }
            }, 200);
        } else {//如果view之前已经计算过，就直接回调
            // Both sides are already known, so the callback runs immediately on the caller's
            // thread.
            callback.sizeCallback(view, originW, originH);
        }
    }

    /**
     * 获取ListView的高度
     *
     * @param listView
     * @param childItemHeight 单个childItem的高度，如果大于0就表示入参，如果==0就表示需要动态测量子view的高度
     * @return
     */
    public static int getListViewHeight(ListView listView, int childItemHeight) {
        if (listView == null) {
            return 0;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (childItemHeight == 0) {//需要动态测量一下子view的高度
                // A fresh item view is inflated for each position because no convertView is
                // passed. measure(0,0) is UNSPECIFIED on both axes, so each item reports its
                // natural height without the list's width limit.
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);// 计算子项View 的宽高
                h += listItem.getMeasuredHeight();// 统计所有子项的总高度
            } else {
                h += childItemHeight;
            }
        }
        // Dividers sit only between items. For example, 5 items of 40 px with a 2 px divider give
        // 200 + 4 × 2 = 208. max() keeps an empty adapter at 0.
        return h + listView.getDividerHeight() * Math.max(0, listView.getAdapter().getCount() - 1);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once. Only the first
     * caller's context is read, and later contexts are ignored.
     */
    public static DisplayUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DisplayUtils.class) {
                if (instance == null) {
                    instance = new DisplayUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * volatile makes the fully constructed instance visible to other threads before they read it.
     */
    private volatile static DisplayUtils instance = null;

    private DisplayUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * constructor
     *
     * @param context
     */
    private DisplayUtils(Context context) {
        // 计算显示器宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Only an Activity supplies a window, so with any other context the application and status
        // heights stay 0.
        if (context instanceof Activity) {
            getAreaApplication((Activity) context);
        }
    }


    // 获取屏幕宽
    private int screenWidth;
    // 获取屏幕高
    private int screenHeight;
    // 可使用区域（即除了状态栏的其他界面高度）
    private int applicationHeight;
    //状态栏的高度
    private int statusHeight;

    /**
     * get screen width
     *
     * @return
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * get screen Height
     *
     * @return
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * get application height
     *
     * @return
     */
    public int getApplicationHeight() {
        // 0 unless the singleton was first created with an Activity.
        return applicationHeight;
    }

    public int getStatusHeight() {
        return statusHeight;
    }

    private void getAreaApplication(Activity activity) {
        Rect frame = new Rect();
        // The visible display frame is read once, at construction. Its top is taken as the status
        // bar height and its height as the usable height.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        applicationHeight = frame.height();
        statusHeight = frame.top;
    }
}
