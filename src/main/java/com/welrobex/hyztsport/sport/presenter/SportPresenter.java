/*
 * Presenter that loads the sport home data for one record period and passes it to the view.
 * reqSportHomeData sends the period code with the stored token through sportsRecordSelected on
 * SportRetro's default service. A SportTabEntity result goes to resSportHomeData with true, and
 * every failure calls it with false and null.
 */
package com.welrobex.hyztsport.sport.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.sport.contract.SportContract;
import com.welrobex.hyztsport.sport.entity.SportTabEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;
import java.util.Map;

public class SportPresenter extends BasePresenter<SportContract.View> implements SportContract.Presenter {


    @Override
    public void reqSportHomeData(String code) {
        HashMap<String, String> params = new HashMap<>();
        // The code argument is sent under the key recordPeriod and forwarded as given, with no
        // check here.
        params.put("recordPeriod", code);
        // The token is read from TokenManager each time the method runs; a null token is still put
        // into the map, since HashMap accepts null values.
        params.put("token", TokenManager.getInstance().getToken());
        new RxTask.Builder<ResEntity<SportTabEntity>>()
                .setObservable(SportRetro.getDefService().sportsRecordSelected(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<SportTabEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<SportTabEntity> resEntity) {
                        // Delivery needs the envelope, its result and the view all present;
                        // otherwise, including a success with a null result, nothing is called.
                        if (resEntity != null && resEntity.result != null && getView() != null)
                            getView().resSportHomeData(true, resEntity.result);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<SportTabEntity> resEntity) {
                        if (getView() != null)
                            getView().resSportHomeData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (getView() != null)
                            getView().resSportHomeData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().resSportHomeData(false, null);
                        return true;
                    }
                }).create().excute();
    }

}
