/*
 * Sends a scanned machine code and the stored login token to the machineLogin endpoint, then
 * reports the outcome to the attached view. A success passes the returned QREntity to QRsuccess. A
 * server error code, a network failure or a connection failure each reach QRError with a message.
 * Every callback checks getView() first, so a response that arrives with no view attached is
 * dropped.
 */
package com.welrobex.hyztsport.main.home.scaner;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.main.home.scaner.entity.QREntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class QRPresenter extends BasePresenter<QRContract.View> implements QRContract.Presenter {

    @Override
    public void SubmitQR(String machineCode) {
        HashMap<String, String> params = new HashMap<>();
        String token = TokenManager.getInstance().getToken();
        params.put("token", token);
        // Concatenating with "" turns a null code into the text "null" instead of leaving a null
        // map value.
        params.put("machine", machineCode + "");
        // The request starts only when excute() is called on the built task.
        new RxTask.Builder<ResEntity<QREntity>>()
                .setObservable(SportRetro.getDefService().machineLogin(params))

                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<QREntity>>() {

                    @Override
                    public void onSuccess(ResEntity<QREntity> entity) {
                        // A null response body produces no callback at all, so the view is left
                        // waiting.
                        if (entity != null && getView() != null) {
                            getView().QRsuccess(true, entity.result);
                        }
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<QREntity> entity) {
                        if (getView() != null) {
                            // The server's message is passed on as it was received.
                            getView().QRError(false, entity.message);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null) {
                            getView().QRError(false, "onErrorNetwork");
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable e) {
                        if (getView() != null) {
                            // The exception message is appended with no separator, so for example
                            // "timeout" becomes "onErrorConnecttimeout".
                            getView().QRError(false, "onErrorConnect" + e.getMessage());
                        }
                        return true;
                    }
                }).create().excute();

    }
}
