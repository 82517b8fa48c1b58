/*
 * Runs a request runnable on a chosen scheduler and limits how many times each request key may be
 * tried. executeWithRetry counts attempts in a static map shared by all instances. The first
 * attempt runs at once and the second runs after retryDelayTime. A third call clears the count and
 * posts the failure callback instead. Each scheduled task is registered with RxApiManager under a
 * hash-code string, so removeCallback can cancel it. resetRequest cancels the task and also clears
 * the count.
 */
package com.zenvotia.common.base;

import android.text.TextUtils;

import com.zenvotia.common.http.manager.RxApiManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.zenvotia.common.utils.Utils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class BaseRequest {

    public interface FailedCallback{
        boolean callback();
    }

    /**
     * 2秒后进行请求
     */
    public transient long retryDelayTime = 2;

    /**
     * Static, so attempt counts are shared across every BaseRequest instance. A count is cleared
     * only by resetRequest or when the limit is passed.
     */
    private static transient Map<String, Integer> connectErrorTimes;
    private Scheduler scheduler;//线程转换控制
    private String requestMark;
    /**
     * Key of the most recently scheduled task in RxApiManager. It is overwritten on each
     * delayRequest, so removeCallback cancels only the latest task.
     */
    private String runableHashCode;


    public BaseRequest(){
        scheduler = AndroidSchedulers.mainThread();
    }

    public transient TimeUnit retryDelayTimeUnit = TimeUnit.SECONDS;

    public void resetRequest(){
        removeCallback();
        String key = returnKey();
        if(!CollectionUtil.isMapEmpty(connectErrorTimes)&&!TextUtils.isEmpty(key))connectErrorTimes.remove(key);
    }

    final void removeCallback(){
        RxApiManager.get().cancel(runableHashCode);
    }

    public void setScheduler(Scheduler scheduler){
        this.scheduler = scheduler;
    }

    public void setRequestMark(String requestMark) {
        this.requestMark = requestMark;
    }

    public boolean executeWithRetry(Runnable runnable, FailedCallback callback) {
        if (runnable == null) return false;
        if(scheduler==null) return false;
        if (connectErrorTimes == null) connectErrorTimes = new ConcurrentHashMap<>();
        String key = returnKey();
        if(TextUtils.isEmpty(key))return false;
        int linkErrorTime = 0;
        // Worked example: the first call stores 1 and runs at once. The second stores 2 and waits
        // retryDelayTime (2 seconds by default). The third stores 3, which is above 2, so the
        // entry is removed and the callback is posted.
        if(connectErrorTimes.containsKey(key))linkErrorTime = connectErrorTimes.get(key);
        int linkTime = linkErrorTime + 1;
        connectErrorTimes.put(key, linkTime);
        if(linkTime> 2){
            connectErrorTimes.remove(key);
            scheduler.scheduleDirect(() -> callback.callback());
            return true;
        }
        boolean immediate = linkTime <= 1;
        // The wrapper first cancels its own RxApiManager registration before deciding whether to
        // run.
        delayRequest(immediate,new WeakReference<>(() -> {
            removeCallback();
            // Connectivity is checked when the task fires, not when it is scheduled. If the device
            // is offline, the failure callback is posted instead of the request, and the attempt
            // count stays incremented.
            if (!NetworkInfoUtils.isNetworkConnected()) {
                scheduler.scheduleDirect(() -> callback.callback());
                return;
            }
            runnable.run();
        }));
        return true;
    }

    private void delayRequest(boolean immediate, Reference<Runnable> reference) {
        if (reference == null) return;
        // The runnable is read from the weak reference once, here, and the scheduled lambda
        // captures it strongly. If the reference was already cleared, the scheduled task does
        // nothing.
        final Runnable task = reference.get();
        // The registration key is the hash code of the reference object, and it is stored in
        // runableHashCode during the same call.
        RxApiManager.get().add(runableHashCode = String.valueOf(reference.hashCode()), scheduler.scheduleDirect(() -> {
                    if(reference!=null){
                        Runnable runnable = task;
                        if(runnable!=null){
                            runnable.run();
                        }
                    }
                }, immediate ? 0 : retryDelayTime,
                retryDelayTimeUnit));
    }

    private String returnKey(){
        // When Utils.getRealType returns a class, its name replaces any mark set through
        // setRequestMark. Otherwise the stored requestMark is the key, and an empty key makes
        // executeWithRetry return false.
        Class entity = Utils.getRealType(getClass());
        if (entity != null) requestMark = entity.getName();
        return requestMark;
    }
}
