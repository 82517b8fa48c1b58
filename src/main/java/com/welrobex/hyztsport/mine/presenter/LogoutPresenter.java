/*
 * Asks the server to end the current session using the stored token and reports the outcome to the
 * view as a boolean through logOutSuccess.
 */
package com.welrobex.hyztsport.mine.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.mine.contract.LogoutContract;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class LogoutPresenter extends BasePresenter<LogoutContract.View> implements LogoutContract.Presenter {
    @Override
    public void logOut() {
        // Without an attached view nothing is sent, since both the task context and the result
        // callbacks use it.
        if (null != getView()) {
            String token = TokenManager.getInstance().getToken();
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);

            new RxTask.Builder<ResEntity<String>>()
                    .setContext(getView().getContext())
                    .setObservable(SportRetro.getDefService().logOut(params))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<String>>() {
                        @Override
                        public void onSuccess(ResEntity<String> resEntity) {
                            // No local state is cleared here: the view receives true only on
                            // success, and every failure branch sends false.
                            getView().logOutSuccess(true);
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity<String> resEntity) {

                            getView().logOutSuccess(false);
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {

                            getView().logOutSuccess(false);
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {

                            getView().logOutSuccess(false);
                            return true;
                        }
                    }).create().excute();
        }
    }
}
