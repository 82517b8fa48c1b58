/*
 * Holds the attached view only through a weak reference, so the presenter keeps no strong
 * reference to its activity or fragment. getView returns null once the view is detached or
 * garbage-collected.
 */
package com.zenvotia.common.base;

import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseViewContract> implements IBasePresenter<V> {

    private Reference<V> viewRef = null;

    @Override
    public void attachView(@Nullable V view) {
        // Attaching again replaces the previous view; passing null still creates a reference, but
        // isViewAttached then reports false.
        this.viewRef = new WeakReference<>(view);
    }

    @Nullable
    @Override
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void detachView() {
        if (this.viewRef == null) {
            return;
        }
        // The reference is cleared and then dropped, so detachView can be called again without
        // effect.
        this.viewRef.clear();
        this.viewRef = null;
    }
}
