/*
 * Receives the WeChat authorization result. It pulls the auth code out of the launching intent
 * through the WXPresenter and signs in with it through LoginPresenter. The activity sets no layout
 * and finishes on each outcome: a missing code, a login response or a login failure.
 */
package com.welrobex.hyztsport.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.welrobex.hyztsport.mine.contract.LoginAccountContract;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.presenter.LoginPresenter;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.weixin.WXManager;
import com.zenvotia.common.weixin.presenter.WXPresenter;

/**
 * 微信回调页：微信授权后带着 code 打开本页，用 code 换登录信息（weChatLogin），然后关闭。
 * 还没绑定手机号的微信用户由 MineFragment 收到 LoginEvent 后转去绑定手机号。
 */
public class WXEntryActivity extends Activity implements LoginAccountContract.View {
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXPresenter wxPresenter = WXManager.getWXPresenter();
        // A missing WXPresenter and an empty code are both handled as a failed authorization.
        String code = wxPresenter == null ? null : wxPresenter.getAuthCode(getIntent());
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showNormal("微信授权失败");
            finish();
            return;
        }
        presenter = new LoginPresenter();
        // The view is attached before loginByWeChat so the presenter can report back through
        // loginSuccess or loginFail.
        presenter.attachView(this);
        presenter.loginByWeChat(code);
    }

    @Override
    public void loginSuccess(LoginEntity loginEntity, boolean isSuccess) {
        // A response with isSuccess false still closes the page, with a toast first.
        if (!isSuccess) {
            ToastUtil.showNormal("微信登录失败");
        }
        finish();
    }

    @Override
    public void loginFail(String reason, boolean isSuccess) {
        ToastUtil.showNormal(reason);
        finish();
    }

    @Override
    public void verifySuccess() {
    }

    @Override
    public void verifyFail() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate returned early, so it is only detached if it was
        // created.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
