/*
 * Sends the phone number and verification code, together with the locally stored openId, to the
 * phone-binding endpoint, and turns the reply into one bindSuccess call on the view. On success it
 * first stores the returned account locally, then notifies the view, then posts a login event of
 * type TYPE_LOGIN_IN.
 */
package com.welrobex.hyztsport.mine.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.mine.contract.BindPhoneContract;
import com.welrobex.hyztsport.mine.login.UserInfoUtils;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.login.event.LoginEvent;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {
    @Override
    public void bindByPhone(String phoneNum, String verCode) {
        /**
         * 微信手机号绑定
         */
        HashMap<String, String> params = new HashMap<>();

        // The openId comes from the user info already saved on the device, and the request is sent
        // with whatever value that holds.
        String openId = UserInfoUtils.getUserInfo().getOpenId();
        params.put("phoneNum", phoneNum);
        params.put("verifyCode", verCode);
        params.put("openId", openId);
        new RxTask.Builder<ResEntity<LoginEntity>>()
                .setObservable(SportRetro.getDefService().wxPhoneBind(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<LoginEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<LoginEntity> resEntity) {
                        // A reply without a result does nothing: the view is not told and no event
                        // is posted.
                        if (null != resEntity && null != resEntity.result) {
                            UserInfoUtils.savaLocalAll(resEntity.result);
                            // Appending an empty string turns a null message into the text null
                            // instead of passing null on.
                            getView().bindSuccess(resEntity.result, resEntity.message + "", true);
                            LoginEvent.post(resEntity.result, LoginEvent.TYPE_LOGIN_IN);
                        }
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<LoginEntity> resEntity) {
                        getView().bindSuccess(null, resEntity.message, false);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        // Connection and network failures carry no server message, so the view
                        // gets an empty string.
                        getView().bindSuccess(null, "", false);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        getView().bindSuccess(null, "", false);
                        return true;
                    }
                }).create().excute();
    }
}
