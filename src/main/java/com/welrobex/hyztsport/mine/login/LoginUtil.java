/*
 * Runs an action that needs a signed-in user. When TokenManager reports a login, the callback
 * fires at once; otherwise LoginActivity opens for a result, and the callback learns of success or
 * cancellation from the returned code.
 */
package com.welrobex.hyztsport.mine.login;

import android.app.Activity;
import android.content.Intent;

import com.welrobex.hyztsport.base.BaseActivity;
import com.zenvotia.common.common.TokenManager;

public class LoginUtil {
    public static void performNeedLogin(BaseActivity activity, LoginCallback callback) {

        // A null activity does nothing, and the callback is not called.
        if (activity == null) return;
        TokenManager manager = TokenManager.getInstance();
        if (!manager.isLogin()) {
            toLogin(activity, callback);
        } else  if (callback != null){

                callback.onLoginSuccess();

        }
    }


    private static void toLogin(final BaseActivity activity, final LoginCallback callback) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, new BaseActivity.ResultHandler() {

            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                // Only RESULT_CANCELED and RESULT_OK reach the callback; other codes, or a null
                // callback, are ignored.
                if (resultCode == Activity.RESULT_CANCELED && callback != null) {
                    callback.onLoginUserCanceled();
                } else if (resultCode == Activity.RESULT_OK && callback != null) {
                    callback.onLoginSuccess();
                }
            }
        });
    }

    /**
     * 返回登录结果
     */
    public interface LoginCallback {
        void onLoginUserCanceled();

        void onLoginSuccess();
    }
}
