/*
 * Keeps one process-wide registry that groups dialogs under a string key, holding each through a
 * weak reference so the registry alone does not keep a dialog alive. add appends to the key's set.
 * dismiss walks that set, tears down a custom SdDialog's view holder, dismisses each live dialog
 * and then drops the key, and dismissAll repeats this for every key. remove and removeAll only
 * forget entries without dismissing anything. Only creation of the instance is synchronized; the
 * map has no locking.
 */
package com.zenvotia.common.view.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.util.ArrayMap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DialogManager implements DialogManagerInterface<String> {

    /**
     * volatile lets the double-checked locking in get publish a fully constructed instance to
     * other threads.
     */
    private static volatile DialogManager instance;
    /**
     * WeakReference does not override equals, so adding the same dialog twice under one key leaves
     * two references in that key's set.
     */
    private Map<String, Set<Reference<Dialog>>> dialogMap = new ArrayMap<>();

    public static DialogManager get() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }

            }
        }

        return instance;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private DialogManager() {
    }

    @Override
    public void add(String key, Dialog dialog) {
        if(dialogMap == null){
            return;
        }
        Set<Reference<Dialog>> referenceSet = dialogMap.get(key);
        if (referenceSet == null) {
            referenceSet = new HashSet<>();
        }
        // A weak reference lets a dialog be collected once nothing else holds it.
        Reference<Dialog> reference = new WeakReference<>(dialog);
        referenceSet.add(reference);
        dialogMap.put(key, referenceSet);
    }

    @Override
    public void remove(String key) {
        if(dialogMap == null || dialogMap.isEmpty()){
            return;
        }
        dialogMap.remove(key);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void removeAll() {
        if(dialogMap == null || dialogMap.isEmpty()){
            return;
        }
        dialogMap.clear();
    }

    @Override
    public void dismiss(String key) {
        if(dialogMap == null || dialogMap.isEmpty()){
            return;
        }
        Set<Reference<Dialog>> referenceSet = dialogMap.get(key);
        if(referenceSet == null){
            return;
        }
        for (Reference<Dialog> dialogReference : referenceSet) {
            Dialog dialog = dialogReference.get();
            // A cleared reference means the dialog was already collected, so it is skipped.
            if(dialog == null){
                continue;
            }
            if(dialog instanceof SdDialog){
                SdDialog sdDialog = (SdDialog) dialog;
                if(sdDialog.isCustomDialog() && sdDialog.getViewHolder() != null){
                    sdDialog.getViewHolder().onDestroy();
                }
            }
            dialog.dismiss();
        }
        remove(key);
    }

    @Override
    public void dismissAll() {
        if(dialogMap == null || dialogMap.isEmpty()){
            return;
        }
        // dismiss() removes entries from the map, so iterate over a copy of the keys
        List<String> keys = new ArrayList<>(dialogMap.keySet());
        for (String key : keys) {
            dismiss(key);
        }
    }
}
