package com.welrobex.hyztsport.mine.login.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

/**
 * 一键登录授权页：底部弹窗，占屏幕一半高度，下方是 view_third_login 的第三方登录行（微信、其他手机号）。
 */
public class DialogBottomConfig extends BaseUIConfig {

    public DialogBottomConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper, IItemListener iItemListener) {
        super(activity, mAuthHelper, iItemListener);
    }

    @Override
    public void configAuthPage() {
        // The helper keeps added views between calls, so the row is removed before it is added again.
        mAuthHelper.removeAuthRegisterViewConfig();
        updateScreenSize(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        int dialogHeight = (int) (mScreenHeightDp * 0.5f);
        mAuthHelper.addAuthRegistViewConfig("third_login", new AuthRegisterViewConfig.Builder()
                .setView(createThirdLoginView(20))
                .build());
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setDialogBottom(true)
                .setDialogHeight(dialogHeight)
                .create());
    }
}
