/*
 * Runs the account screen's network calls: requesting a verification code, logging in by phone
 * code, by a one-tap access token or by a WeChat authorization code, and recording a login log.
 * Each method builds a string parameter map, runs the matching service call through RxTask and
 * maps every outcome onto the view's callbacks. The three login paths share one success order:
 * save the returned account through UserInfoUtils, tell the view, then post a LoginEvent, with the
 * WeChat path using its own event type. Failures never save or post anything.
 */
package com.welrobex.hyztsport.mine.presenter;

import android.content.Context;

import com.alibaba.android.arouter.utils.TextUtils;
import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.mine.contract.LoginAccountContract;
import com.welrobex.hyztsport.mine.login.UserInfoUtils;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.login.event.LoginEvent;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.utils.PackageInfoUtils;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginAccountContract.View> implements LoginAccountContract.Presenter {

    @Override
    public void getVerifyRequest(String key) {
        HashMap<String, String> params = new HashMap<>();
        // The key is sent as the phone number; the view learns only success or failure, not the
        // server's message.
        params.put("phoneNum", key);
        new RxTask.Builder<ResEntity<Object>>()
                .setObservable(SportRetro.getDefService().verifyCodeSend(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Object>>() {
                    @Override
                    public void onSuccess(ResEntity<Object> resEntity) {
                        LoginPresenter.this.getView().verifySuccess();

                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<Object> resEntity) {
                        LoginPresenter.this.getView().verifyFail();
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        LoginPresenter.this.getView().verifyFail();
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        LoginPresenter.this.getView().verifyFail();
                        return true;
                    }
                }).create().excute();
    }

    @Override
    public void loginByPhone(String accPhone, String accAuth, String regTerminal) {
        HashMap<String, String> params = new HashMap<>();
        // regTerminal comes from the caller here, whereas the one-tap and WeChat paths fix it to
        // ANDROID.
        params.put("phoneNum", accPhone);
        params.put("verifyCode", accAuth);
        params.put("regTerminal", regTerminal);
        new RxTask.Builder<ResEntity<LoginEntity>>()
                .setObservable(SportRetro.getDefService().loginByPhone(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<LoginEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<LoginEntity> resEntity) {
                        // Success also requires getRegister to be non-null; a reply lacking it
                        // produces no view callback at all.
                        if (null != resEntity && null != resEntity.result && null != resEntity.result.getRegister()) {
                            UserInfoUtils.savaLocalAll(resEntity.result);
                            LoginPresenter.this.getView().loginSuccess(resEntity.result, true);
                            LoginEvent.post(resEntity.result, LoginEvent.TYPE_LOGIN_IN);
                        }

                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<LoginEntity> resEntity) {
                        // Error codes pass the server message through; connection and network
                        // failures instead show a fixed text asking the user to try again later.
                        LoginPresenter.this.getView().loginFail(resEntity.message, false);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        LoginPresenter.this.getView().loginFail("服务异常，稍后再试", false);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        LoginPresenter.this.getView().loginFail("服务异常，稍后再试", false);
                        return true;
                    }
                }).create().excute();
    }

    @Override
    public void loginLog() {
        // The parameter map stays empty, and every result is absorbed by callbacks that do nothing
        // and return true.
        HashMap<String, String> params = new HashMap<>();
        new RxTask.Builder<ResEntity<Boolean>>()
                .setContext(getView().getContext())
                .setObservable(SportRetro.getDefService().loginLog(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Boolean>>() {
                    @Override
                    public void onSuccess(ResEntity<Boolean> resEntity) {

                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<Boolean> resEntity) {
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        return true;
                    }
                }).create().excute();
    }

    @Override
    public void oneLogin(String accessToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        // The terminal is fixed to ANDROID here instead of being passed in as in loginByPhone.
        params.put("regTerminal", "ANDROID");
        new RxTask.Builder<ResEntity<LoginEntity>>()
                .setContext(getView().getContext())
                .setObservable(SportRetro.getDefService().oneLogin(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<LoginEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<LoginEntity> resEntity) {
                        // The view is checked again because the reply arrives asynchronously,
                        // after the request was built.
                        if (null != getView() && null != resEntity && null != resEntity.result) {
                            UserInfoUtils.savaLocalAll(resEntity.result);
                            getView().loginSuccess(resEntity.result, true);
                            LoginEvent.post(resEntity.result, LoginEvent.TYPE_LOGIN_IN);
                        }
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<LoginEntity> resEntity) {
                        if (null != getView()) {
                            // Failures on this path are reported through loginSuccess with a null
                            // entity and false, not through loginFail, so the view has to handle
                            // both forms.
                            getView().loginSuccess(null, false);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (null != getView()) {
                            getView().loginSuccess(null, false);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (null != getView()) {
                            getView().loginSuccess(null, false);
                        }
                        return true;
                    }
                }).create().excute();
    }

    @Override
    public void loginByWeChat(String authsCode) {
        // An empty code skips the request entirely, and the view gets no callback.
        if (!TextUtils.isEmpty(authsCode)) {
            // The app's version name is sent along with the code and the fixed terminal and
            // platform values.
            String versionName = PackageInfoUtils.getVersionName();
            HashMap<String, String> params = new HashMap<>();
            params.put("code", authsCode);
            params.put("regTerminal", "ANDROID");
            params.put("platform", "WEICHAT");
            params.put("appVersion", versionName);
            new RxTask.Builder<ResEntity<LoginEntity>>()
                    .setContext(getView().getContext())
                    .setObservable(SportRetro.getDefService().weChatLogin(params))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<LoginEntity>>() {
                        @Override
                        public void onSuccess(ResEntity<LoginEntity> resEntity) {
                            if (null != getView() && null != resEntity && null != resEntity.result) {
                                UserInfoUtils.savaLocalAll(resEntity.result);
                                getView().loginSuccess(resEntity.result, true);
                                // The WeChat type lets subscribers tell this login apart from the
                                // phone and one-tap logins, which post TYPE_LOGIN_IN.
                                LoginEvent.post(resEntity.result, LoginEvent.TYPE_LOGIN_IN_WECHAT);
                            }
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity<LoginEntity> resEntity) {
                            if (null != getView()) {
                                getView().loginSuccess(null, false);
                            }
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            if (null != getView()) {
                                getView().loginSuccess(null, false);
                            }
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            if (null != getView()) {
                                getView().loginSuccess(null, false);
                            }
                            return true;
                        }
                    }).create().excute();
        }
    }
}
