/*
 * Wraps a loading dialog whose concrete Dialog subclass is created by reflection with the
 * DefaultLoadingDialog theme, made immune to outside touches and stretched over the whole window.
 * It is built only for an Activity context; otherwise the wrapped dialog stays null, show and
 * cancel do nothing, and isShowing reports false. show registers the dialog with DialogManager
 * under the activity's local class name, and the dismiss listener removes that key again.
 */
package com.zenvotia.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zenvotia.common.R;
import com.zenvotia.common.utils.LogUtils;

import java.lang.reflect.Constructor;

/**
 * 全局加载弹窗
 */
public class LoadingDialog {

    /**
     * Registry key, set only when the context is an Activity.
     */
    private String dialogBelongActivityName;
    private Dialog loadingDialog;

    public LoadingDialog(Context context, Class<Dialog> dialogClass){
        initView(context, dialogClass);
    }

    private void initView(Context context, Class<Dialog> dialogClass) {
        if(!(context instanceof Activity)){
            return;
        }
        Activity activity = (Activity) context;
        dialogBelongActivityName = activity.getLocalClassName();
        loadingDialog = newInstanceByConstructor(context, dialogClass);
        if(loadingDialog == null){
            return;
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Removing by key forgets every dialog registered for this activity, including
                // SdDialogs whose key is the same local class name.
                DialogManager.get().remove(dialogBelongActivityName);
            }
        });
        // For a destroyed activity the dialog is still kept, but its window keeps its default
        // size.
        if(activity.isDestroyed()){
            LogUtils.errorMemory(null, "loadingDialog准备show时activity不存在");
            return;
        }
        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * The class needs a (Context, int) constructor; any reflective failure prints the trace and
     * returns null, which leaves this wrapper inert.
     */
    private Dialog newInstanceByConstructor(Context context, Class<Dialog> clazz) {
        Dialog dialog;
        try {
            Constructor<Dialog> c = clazz.getDeclaredConstructor(Context.class,int.class);
            // Allows a non-public constructor to be called.
            c.setAccessible(true);
            dialog = c.newInstance(context,R.style.DefaultLoadingDialog);
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public void show(){
        if(loadingDialog != null){
            // Showing is skipped for a finishing activity, and then nothing is registered.
            if (loadingDialog.getContext() instanceof Activity) {
                if (((Activity) loadingDialog.getContext()).isFinishing()) {
                    return;
                }
            }
            loadingDialog.show();
            // Registered only after show returns, so a skipped show leaves no entry.
            DialogManager.get().add(dialogBelongActivityName, loadingDialog);
        }
    }

    public void cancel(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }
}
