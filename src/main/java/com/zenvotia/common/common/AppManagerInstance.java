/*
 * Keeps a singleton stack of weak references to activities in the order they were added, with the
 * most recent on top. Lookups compare simple class names, so same-named classes in different
 * packages match each other. Removing an activity first cancels RxApiManager requests and
 * dismisses DialogManager dialogs tagged with its local class name. Finishing an activity calls
 * finish, removes it, and calls BaseApplication.onDestroyApplication once the stack becomes empty.
 * Bulk finishes loop over a copy of the stack.
 */
package com.zenvotia.common.common;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.http.manager.RxApiManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.view.dialog.DialogManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class AppManagerInstance {

    /**
     * 单利对象
     */
    private static volatile AppManagerInstance instance;

    /**
     * 内存中维持的activity栈
     */
    private Stack<Reference<Activity>> activityStack;

    private AppManagerInstance() {
        if(activityStack == null) {
            activityStack = new Stack<>();
        }
    }

    /**
     * Double-checked locking on a volatile field, so only one instance is created across threads.
     */
    public static AppManagerInstance getInstance() {
        if (instance == null) {
            synchronized (AppManagerInstance.class) {
                if (instance == null) {
                    instance = new AppManagerInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live stack, not a copy, so changes made through it alter tracking.
     */
    public Stack<Reference<Activity>> getAllActivity() {
        return activityStack;
    }

    protected void addActivity(Activity activity) {
        if(activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are not checked. Adding the same activity twice gives two entries, and
        // removeActivity removes both.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        activityStack.add(activityWeakReference);
    }

    protected boolean removeActivity(Activity activity) {
        if(CollectionUtil.isCollectionEmpty(activityStack)) {
            return false;
        }
        // Precondition: activity is non-null, because its local class name is read to tag the
        // requests and dialogs cleared here.
        String tag = activity.getLocalClassName();
        RxApiManager.get().cancelContainTag(tag);
        DialogManager.get().dismiss(tag);
        Iterator<Reference<Activity>> iterator = activityStack.iterator();
        synchronized (this){
            while(iterator.hasNext()){
                Reference<Activity> reference = iterator.next();
                // Compares by identity and removes every entry for this activity. The method
                // returns true even when nothing matched.
                if(reference!=null&&reference.get()==activity){
                    iterator.remove();
                }
            }
        }
        return true;
    }

    protected Activity currentActivity() {
        if(CollectionUtil.isCollectionEmpty(activityStack)) {
            return null;
        }
        // Only the top entry is examined. If its referent was collected, null is returned rather
        // than an activity lower in the stack.
        Reference<Activity> reference = activityStack.lastElement();
        if(reference!=null){
            return reference.get();
        }
        return null;
    }


    /**
     * 获取指定的activity
     */
    protected <T extends Activity> T getActivity(Class<T> clazz) {

        if(CollectionUtil.isCollectionEmpty(activityStack)) {
            return null;
        }

        for(int i =0 ;i <activityStack.size() ; i++){
            Reference<Activity> reference = activityStack.get(i);
            if(reference!=null){
                Activity activity = reference.get();
                // Scans from the bottom, so the oldest instance of a matching class is returned.
                if(activity!=null&& TextUtils.equals(activity.getClass().getSimpleName(),clazz.getSimpleName())){
                    return (T)activity;
                }
            }
        }

        return null;
    }

    protected void finishCurrentActivity() {
        Activity activity = currentActivity();
        finishActivity(activity);
    }

    protected void finishActivity(Activity activity) {

        // finish is skipped for an activity that is already finishing, but the removal below still
        // happens.
        if(activity != null && !activity.isFinishing()) {
            activity.finish();
        }

        // removeActivity returns false only for an empty stack. onDestroyApplication therefore
        // fires only on the call that turns a non-empty stack empty.
        if(!removeActivity(activity)){
            return;
        }
        if(CollectionUtil.isCollectionEmpty(activityStack)){
            BaseApplication.getInstance().onDestroyApplication();
        }
    }

    protected <T extends Activity> void finishActivityByClass(Class<T> clazz) {
        for(Reference<Activity> reference:activityStack){
            if(reference == null){
                continue;
            }
            Activity activity = reference.get();
            if(activity!=null&&TextUtils.equals(activity.getClass().getSimpleName(),clazz.getSimpleName())){
                // The break that follows is required. finishActivity removes from activityStack,
                // and advancing this for-each iterator afterwards would throw
                // ConcurrentModificationException.
                finishActivity(activity);
                break;
            }
        }
    }


    protected void finishAllActivityExcept(Activity act) {
        if(CollectionUtil.isCollectionEmpty(activityStack)) {
            return;
        }
        // Indexed loop over a snapshot because finishActivity removes entries from activityStack
        // during the pass.
        List<Reference<Activity>> snapshot = new ArrayList<>(activityStack);
        for(int i =0 ;i <snapshot.size() ; i++){
            Reference<Activity> reference = snapshot.get(i);
            if(reference!=null){
                Activity activity = reference.get();
                // The kept activity is matched by identity, not by class, so other instances of
                // its class are still finished.
                if(activity!=null&&activity!=act){
                    finishActivity(activity);
                }
            }
        }
    }

    protected void finishAllActivity() {
        if(CollectionUtil.isCollectionEmpty(activityStack)) {
            return;
        }

        List<Reference<Activity>> snapshot = new ArrayList<>(activityStack);
        for(int i =0 ;i <snapshot.size() ; i++){
            Reference<Activity> reference = snapshot.get(i);
            if(reference!=null){
                Activity activity = reference.get();
                if(activity!=null){
                    finishActivity(activity);
                }
            }
        }
    }


    protected void finishUpActivity() {
        if(CollectionUtil.isCollectionEmpty(activityStack)) {
            return;
        }
        // size()-1 leaves the top entry alone. The pass runs over a snapshot, since entries are
        // removed as it goes.
        List<Reference<Activity>> snapshot = new ArrayList<>(activityStack);
        for(int i =0 ;i <snapshot.size()-1 ; i++){
            Reference<Activity> reference = snapshot.get(i);
            if(reference!=null){
                Activity activity = reference.get();
                if(activity!=null){
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 判断是否存在activity
     */
    protected <T extends Activity> boolean isActivityExist(Class<T> cls) {

        if(CollectionUtil.isCollectionEmpty(activityStack)) {
            return false;
        }

        for(Reference<Activity> reference:activityStack){
            if(reference!=null){
                Activity activity = reference.get();
                if(activity!=null&& TextUtils.equals(activity.getClass().getSimpleName(),cls.getSimpleName())){
                    return true;
                }
            }
        }

        return false;
    }

    protected void exitApp() {
        try {
            finishAllActivity();
            // Runs only after finishAllActivity, so each activity's requests and dialogs are
            // cleared first. System.exit runs only if killProcess has not already ended the
            // process.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
