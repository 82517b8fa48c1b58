/*
 * Keeps RxJava Disposables under string tags so callers can dispose subscriptions later by exact
 * tag or by substring. add stores under the given tag and replaces any earlier entry, while
 * addContainTag makes the tag unique with a time suffix for later use with cancelContainTag.
 * cancel disposes and then unregisters, whereas remove only unregisters. The backing
 * ConcurrentHashMap lets the loops below remove entries while iterating its key set.
 */
package com.zenvotia.common.http.manager;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.zenvotia.common.utils.CollectionUtil;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxApiManager implements RxActionManager<String> {

    private static volatile RxApiManager instance;

    private Map<String, Disposable> disposableMap = new ConcurrentHashMap<>();

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RxApiManager() {

    }

    public static RxApiManager get() {
        if (instance == null) {
            synchronized (RxApiManager.class) {
                if (instance == null) {
                    instance = new RxApiManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void add(String tag, io.reactivex.disposables.Disposable disposable) {
        if (disposableMap == null) return;
        if (TextUtils.isEmpty(tag)) return;
        // ConcurrentHashMap rejects null values, so the disposable must not be null.
        disposableMap.put(tag, disposable);
    }

    @Override
    public void addContainTag(String tag, io.reactivex.disposables.Disposable disposable) {
        if (disposableMap == null) return;
        // Appends the current time in milliseconds: tag "home" at time 1234 becomes "home1234".
        // If that key is already taken, the time is stepped forward until the key is free.
        long time = System.currentTimeMillis();
        while (disposableMap.containsKey(tag + time)) time++;
        String key = tag + time;
        add(key, disposable);
    }

    @Override
    public void remove(String tag) {
        if (CollectionUtil.isMapEmpty(disposableMap)) return;
        // Scans every key for an exact match; since map keys are unique, at most one entry is
        // removed.
        Iterator<String> iterator = disposableMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (TextUtils.equals(key, tag)) {
                iterator.remove();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void removeAll() {
        if (CollectionUtil.isMapEmpty(disposableMap)) return;
        disposableMap.clear();
    }

    @Override
    public void cancel(String tag) {
        if (CollectionUtil.isMapEmpty(disposableMap)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) return;
        Disposable disposable = disposableMap.get(tag);
        if (disposable == null) {
            return;
        }

        // An entry that is already disposed is simply unregistered.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        remove(tag);
    }

    @Override
    public void cancelContainTag(String tag) {
        if (CollectionUtil.isMapEmpty(disposableMap)) return;
        for (String key : disposableMap.keySet()) {
            if (TextUtils.isEmpty(key)) continue;
            // Substring match: cancelContainTag("home") also cancels keys such as "home1234" and
            // "myhome".
            if (key.contains(tag)) {
                cancel(key);
            }
        }
    }

    @Override
    public void cancelUselessDispose() {
        if (CollectionUtil.isMapEmpty(disposableMap)) return;
        for (String key : disposableMap.keySet()) {
            Disposable disposable = disposableMap.get(key);
            if (disposable == null) continue;
            // Only entries already disposed elsewhere are dropped; live subscriptions stay
            // registered.
            if (disposable.isDisposed()) {
                remove(key);
            }
        }
    }

    @Override
    public void cancelAll() {
        if (CollectionUtil.isMapEmpty(disposableMap)) {
            return;
        }
        for (String key : disposableMap.keySet()) {
            // cancel also removes each key, so this disposes every entry and leaves the map empty.
            cancel(key);
        }
    }

    @Override
    public boolean isDisposableExist(String tag) {
        if (CollectionUtil.isMapEmpty(disposableMap)) return false;
        // Stays true while the tag is registered, even after its disposable has been disposed.
        return disposableMap.containsKey(tag);
    }
}
