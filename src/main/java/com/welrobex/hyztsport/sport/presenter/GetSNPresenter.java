/*
 * Presenter that looks up a device record by MAC address and returns it to the view. getSN puts
 * the MAC into a one-entry map and sends it through getDevSN on SportRetro's default service. It
 * reports a SkipRopeBleBean through the view's getSN with true on success, or false with null on
 * any failure.
 */
package com.welrobex.hyztsport.sport.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.sport.contract.GetSNContract;
import com.welrobex.hyztsport.sport.entity.SkipRopeBleBean;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class GetSNPresenter extends BasePresenter<GetSNContract.View> implements GetSNContract.Presenter {

    @Override
    public void getSN(String mac) {
        HashMap<String, String> params = new HashMap<>();
        // No token is added; the MAC string is the only parameter and is sent as given.
        params.put("mac", mac);

        new RxTask.Builder<ResEntity<SkipRopeBleBean>>()
                .setObservable(SportRetro.getDefService().getDevSN(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<SkipRopeBleBean>>() {
                    @Override
                    public void onSuccess(ResEntity<SkipRopeBleBean> objectResEntity) {
                        // A success with a null result produces no callback, so the view hears
                        // nothing in that case.
                        if (objectResEntity != null && objectResEntity.result != null && getView() != null)
                            getView().getSN(true, objectResEntity.result);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<SkipRopeBleBean> objectResEntity) {
                        // Error code, connection and network failures are reported identically,
                        // with no server message passed on.
                        if (getView() != null)
                            getView().getSN(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (getView() != null)
                            getView().getSN(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().getSN(false, null);
                        return true;
                    }
                }).create().excute();
    }
}
