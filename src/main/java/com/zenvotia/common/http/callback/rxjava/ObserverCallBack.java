/*
 * Adapts an RxJava Observer so that subscription and completion also manage a LoadingDialog on the
 * Android main thread. Subclasses get the Disposable through subscribe and the end signal through
 * complete. onSubscribe and onComplete are final, so every subclass keeps the dialog handling,
 * while onNext and onError are still left to subclasses.
 */
package com.zenvotia.common.http.callback.rxjava;

import android.app.Dialog;
import android.content.Context;

import com.zenvotia.common.view.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class ObserverCallBack<T> implements Observer<T> {
    public abstract void subscribe(Disposable d);
    public abstract void complete();
    Context context;
    Class<Dialog> loadingClass;
    LoadingDialog loadingDialog;

    public ObserverCallBack(Context context, Class<Dialog> loadingClass) {
        this.context = context;
        this.loadingClass = loadingClass;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // scheduleDirect only queues the creation, so subscribe(d) below can run before the dialog
        // exists; the null check keeps one dialog per instance across repeated subscriptions.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (null == loadingDialog) {
                loadingDialog = new LoadingDialog(context, loadingClass);
            }
        });
        subscribe(d);
    }

    @Override
    public final void onComplete() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (null != loadingDialog) {
                loadingDialog.cancel();
            }
        });
        complete();
    }
}
