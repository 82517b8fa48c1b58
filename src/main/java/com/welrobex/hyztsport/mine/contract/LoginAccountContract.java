/*
 * Contract between the login screen and its presenter. The presenter handles sign-in by phone and
 * password, by WeChat code or by one-login token, plus verification-code requests and a login log
 * call. The view gets paired success and failure callbacks for login and for verification.
 */
package com.welrobex.hyztsport.mine.contract;

import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.zenvotia.common.base.BaseViewContract;

public interface LoginAccountContract {
    interface Presenter {
        void loginByPhone(String phone, String password, String afterLoginToPage);
        void loginByWeChat(String code);
        void loginLog();
        void oneLogin(String token);
        void getVerifyRequest(String phone);
    }

    interface View extends BaseViewContract {
        void verifySuccess();
        void verifyFail();
        void  loginSuccess(LoginEntity loginEntity,boolean isOneLogin);
        void loginFail(String reason, boolean isSuccess);
    }
}
