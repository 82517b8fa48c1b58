/*
 * Runs one RxJava request configured by its Builder and routes the result to one of two callback
 * kinds. excute subscribes on io or the calling thread. An optional RxBeforeDispose pre-processes
 * data and errors on its own scheduler. Delivery then happens on the main thread, a chosen
 * scheduler, or inline. Errors go through a BaseErrorAction that separates network loss from other
 * failures and passes API error codes to the callback. The subscription is stored in RxApiManager
 * under a key made from the mark or context plus the callback hash; completion cancels it and
 * closes the loading dialog.
 */
package com.zenvotia.common.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.base.BaseErrorAction;
import com.zenvotia.common.base.BaseRequest;
import com.zenvotia.common.http.base.NetErrorDispose;
import com.zenvotia.common.http.callback.rxjava.RxBaseCallBack;
import com.zenvotia.common.http.callback.rxjava.RxBeforeDispose;
import com.zenvotia.common.http.callback.rxjava.RxCallBack;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResCodeEntity;
import com.zenvotia.common.http.manager.RetrofitMethodManager;
import com.zenvotia.common.http.manager.RxApiManager;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.zenvotia.common.utils.SdToast;
import com.zenvotia.common.view.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxTask<T> extends BaseRequest {
    private static final String TAG = RxTask.class.getSimpleName();

    /**
     * Read on every excute, so a retry reuses the same observable, callbacks and settings.
     */
    Builder<T> builder;

    private RxTask(Builder<T> builder) {
        this.builder = builder;
    }

    /**
     * Throws NullPointerException without an observable or without any callback. When both
     * callbacks are set, the code callback wins (see returnRxCallBack).
     */
    public void excute() {
        if (builder.observable == null) {
            throw new NullPointerException("observable不允许空");
        }
        if (builder.rxCodeCallBack == null && builder.rxBaseCallBack == null) {
            throw new NullPointerException("rxCallBack不允许空");
        }
        // This only logs; showLoadingDialog will then do nothing, because it also requires an
        // Activity.
        if (!(builder.context instanceof Activity)) {
            if (builder.loadingDialog != null) {
                LogUtils.errorMemory(TAG, "execute loadingDialog != null    context需要传递Activity实例");
            }
        }
        // Mark and scheduler are set on the callback before subscribing, so they are in place
        // before any result or error arrives.
        returnRxCallBack().setRequestMark(createMapkey());
        returnRxCallBack().setScheduler(returnObserverScheduler());
        // Trampoline runs the delay in place on the emitting thread. The default of 0 ms adds no
        // wait.
        builder.observable
                .delay(builder.subscribeDelayTime, builder.subscribeDelayTimeUnit, Schedulers.trampoline())
                .subscribeOn(builder.useSameThread ? Schedulers.trampoline() : Schedulers.io())
                .doOnError(e -> {
                    // preErrorDispose is scheduled asynchronously and is not awaited, so it may
                    // run after the error handler below.
                    if (builder.rxBeforeDispose != null) {
                        beforeDisposeThread().scheduleDirect(() -> builder.rxBeforeDispose.preErrorDispose(e));
                    }
                })
                .observeOn(builder.rxBeforeDispose == null ? Schedulers.trampoline() : beforeDisposeThread())
                .doOnNext(o -> {
                    if (builder.rxBeforeDispose != null) {
                        // doOnNext cannot replace the item, so the processed result is stored on
                        // the RxBeforeDispose object and picked up in the subscriber.
                        builder.rxBeforeDispose.disposeData = builder.rxBeforeDispose.preSuccessDispose(o);
                    }
                })
                .observeOn(returnObserverScheduler())
                .subscribe(o -> {
                            try {
                                if (builder.rxBeforeDispose != null) {
                                    // Swaps the raw item for the stored result. If its type does
                                    // not match what the callback expects, the ClassCastException
                                    // is caught below and only printed.
                                    o = (T) builder.rxBeforeDispose.disposeData;
                                }
                                if (builder.rxCodeCallBack == null) {
                                    builder.rxBaseCallBack.onResponse(o);
                                } else {
                                    builder.rxCodeCallBack.onSuccess(o);
                                }
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            } finally {
                                // Runs whether or not the callback threw.
                                resetRequest();
                            }
                        },
                        new BaseErrorAction() {

                            // Falls back to the application context, so onErrorCode receives a
                            // context even when none was set.
                            Context context = builder.context == null ? BaseApplication.getInstance().getApplicationContext() : builder.context;

                            @Override
                            public boolean onError(Throwable e) {
                                // Connectivity is checked when the error happens, to choose
                                // between connected-failure handling and offline handling.
                                return NetworkInfoUtils.isNetworkConnected() ? returnRxCallBack().onErrorConnect(e) : returnRxCallBack().onErrorNetwork();
                            }

                            @Override
                            public void handleTokenError() {
                            }

                            @Override
                            public boolean handlerApiException(ResCodeEntity resCodeEntity) {
                                // A null entity is not handled here: false is returned without
                                // calling either callback.
                                if (resCodeEntity == null) {
                                    return false;
                                }
                                if (builder.rxCodeCallBack == null) {
                                    // A base callback receives the error entity through
                                    // onResponse, the same method used for success data, and the
                                    // code counts as handled.
                                    builder.rxBaseCallBack.onResponse(resCodeEntity);
                                    return true;
                                } else {
                                    // Null means plain onErrorCode. RETRY re-runs excute through
                                    // executeWithRetry, with onErrorCode as the failure action.
                                    // Any other type falls through to onErrorCode below.
                                    NetErrorDispose.DisposeType disposeType = builder.rxCodeCallBack.onPreErrorCode(resCodeEntity);
                                    if (disposeType == null) {
                                        return builder.rxCodeCallBack.onErrorCode(context, resCodeEntity);
                                    } else if (disposeType == NetErrorDispose.DisposeType.RETRY) {
                                        // 重试请求，失败时回调错误码
                                        return executeWithRetry(() -> excute(), () -> builder.rxCodeCallBack.onErrorCode(context, resCodeEntity));
                                    }
                                }
                                return builder.rxCodeCallBack.onErrorCode(context, resCodeEntity);
                            }

                            @Override
                            public boolean onOtherError(Throwable e) {
                                return returnRxCallBack().onErrorOther(e);
                            }

                            @Override
                            public void onErrorDisposeComplete() {
                                // Gives error endings the same cleanup as normal completion.
                                callbackComplete();
                            }
                        },
                        () -> callbackComplete(),
                        disposable -> RxApiManager.get().add(createMapkey() + returnRxCallBack().hashCode(), disposable));
    }

    private Scheduler returnObserverScheduler() {
        // useSameThread forces trampoline. Otherwise a custom observerThread is used if set, or
        // else the main thread.
        return builder.useSameThread ? Schedulers.trampoline() :
                (builder.observerThread == null ? AndroidSchedulers.mainThread() : builder.observerThread);
    }

    final RxCallBack returnRxCallBack() {
        return builder.rxCodeCallBack != null ? builder.rxCodeCallBack : builder.rxBaseCallBack;
    }

    private void errorNetwork() {
        if (!returnRxCallBack().onErrorNetwork()) {
            SdToast.showNormal("请检查您的网络连接");
        }
    }

    final Scheduler beforeDisposeThread() {
        // Falls back to io when there is no before-dispose step or it has no thread set.
        return builder.rxBeforeDispose == null ? Schedulers.io() :
                (builder.rxBeforeDispose.disposeThread == null ? Schedulers.io() :
                        builder.rxBeforeDispose.disposeThread);
    }

    final void callbackComplete() {
        cancelLoading();
        // Drops the stored disposable using the same key as the subscribe registration.
        RxApiManager.get().cancel(createMapkey() + returnRxCallBack().hashCode());
    }

    final String createMapkey() {
        // Order of choice: explicit task mark, then the Activity's local class name, then the
        // context's simple class name. Returns null when there is neither a mark nor a context.
        if (TextUtils.isEmpty(builder.rxTaskMark)) {
            if (builder.context instanceof Activity) {
                return ((Activity) builder.context).getLocalClassName();
            } else if (builder.context != null) {
                return builder.context.getClass().getSimpleName();
            }
        } else {
            return builder.rxTaskMark;
        }
        return null;
    }

    private void cancelLoading() {
        // The dialog is only touched on the main thread, so calls from other threads are posted
        // there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            cancelLoadingDialog();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> cancelLoadingDialog());
        }
    }

    /**
     * Created lazily by showLoadingDialog and cleared on cancel; both paths run on the main
     * thread.
     */
    LoadingDialog loadingDialog;

    final void cancelLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        // A dialog that was already dismissed is just forgotten, so the next show builds a fresh
        // one.
        if (!loadingDialog.isShowing()) {
            loadingDialog = null;
            return;
        }
        loadingDialog.cancel();
        loadingDialog = null;
    }

    /**
     * excute does not call this, so callers show the dialog themselves. An existing dialog is
     * reused instead of built again.
     */
    public void showLoadingDialog() {
        if (builder.loadingDialog != null && builder.context instanceof Activity) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(builder.context, builder.loadingDialog);
                }
                loadingDialog.show();
            });
        }
    }

    public static class Builder<T> {

        Context context;

        private Observable<T> observable;
        RxCodeCallBack rxCodeCallBack;
        RxBaseCallBack rxBaseCallBack;
        private boolean useSameThread;
        private Class loadingDialog;
        private RxBeforeDispose rxBeforeDispose;
        private Scheduler observerThread;
        private long subscribeDelayTime;
        private TimeUnit subscribeDelayTimeUnit;
        private String rxTaskMark;

        public Builder() {
            // Unit defaults to milliseconds, and the delay time defaults to 0.
            subscribeDelayTimeUnit = TimeUnit.MILLISECONDS;
        }

        public Builder<T> setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder<T> setObservable(Observable<T> observable) {
            this.observable = observable;
            // Registers the observable with RetrofitMethodManager as soon as it is set, before
            // create or excute.
            RetrofitMethodManager.get().addRequestObservable(observable);
            return this;
        }

        public <E> Builder<T> setRxCodeCallBack(RxCodeCallBack<E> callBack) {
            this.rxCodeCallBack = callBack;
            return this;
        }

        public <E> Builder<T> setRxBaseCallBack(RxBaseCallBack<E> callBack) {
            this.rxBaseCallBack = callBack;
            return this;
        }

        public Builder<T> setUseSameThread() {
            this.useSameThread = true;
            return this;
        }

        /**
         * Declares its own T, which shadows the class parameter, and returns a raw Builder, so
         * calls chained after it lose the generic type.
         */
        public <T, E> Builder setRxBeforeDispose(RxBeforeDispose<T, E> rxBeforeDispose) {
            this.rxBeforeDispose = rxBeforeDispose;
            return this;
        }

        public <E extends Dialog> Builder<T> setLoadingDialog(Class<E> baseDialog) {
            this.loadingDialog = baseDialog;
            return this;
        }

        public Builder<T> setObserverThread(Scheduler observerThread) {
            this.observerThread = observerThread;
            return this;
        }

        public Builder<T> setSubscribeDelayTime(long time, TimeUnit timeUnit) {
            this.subscribeDelayTime = time;
            this.subscribeDelayTimeUnit = timeUnit;
            return this;
        }

        /**
         * A non-empty mark replaces the context-derived key in createMapkey.
         */
        public Builder<T> setRxTaskMark(String taskMark) {
            this.rxTaskMark = taskMark;
            return this;
        }

        public RxTask<T> create() {
            return new RxTask<>(this);
        }
    }
}
