/*
 * Base for callbacks whose result type M carries a server result code; subclasses supply onSuccess
 * and may override the error-code hooks.
 */
package com.zenvotia.common.http.callback.rxjava;

import android.content.Context;
import android.content.DialogInterface;

import com.zenvotia.common.common.CommonOperation;
import com.zenvotia.common.http.base.NetErrorDispose;

public abstract class RxCodeCallBack<M> extends RxCallBack {

    /**
     * 接口返回码非成功状态的混合处理
     */
    public boolean onErrorCode(Context context, M result) {
        // Delegates to handleErrorCode with dialog handling on; the base handleErrorCode returns
        // false, so this reports false unless a subclass overrides it.
        return handleErrorCode(context, result, true);
    }

    /**
     * The returned listener calls CommonOperation.logoutOperate(type) only when
     * hasPermission(type) is false, then dismisses the clicked dialog in every case.
     */
    public DialogInterface.OnClickListener onErrorCodeDispose(final Context context, final int type) {
         return new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 if (!CommonOperation.hasPermission(type)) {
                     CommonOperation.logoutOperate(type);
                 }
                 onErrorCodeDialogDispose(dialog);
             }
         };
    }

    private void onErrorCodeDialogDispose(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * 返回码非服务器成功状态抛出前做一些处理
     */
    public NetErrorDispose.DisposeType onPreErrorCode(M result) {
        // Returns null unless a subclass picks a DisposeType for the failing result.
        return null;
    }

    protected boolean handleErrorCode(Context context, M result, boolean dialogDispose) {
        return false;
    }

    public abstract void onSuccess(M result);
}
