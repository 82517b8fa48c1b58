/*
 * Requests the splash advertisement from the sport service and hands the outcome to the attached
 * view. resSplashAd builds a request map, runs it through an RxTask tied to the view's context,
 * and reports back through getSplashUrl. On success the view gets the response's result string
 * with true. On an error code, a connection failure or a network failure it gets null with false.
 */
package com.welrobex.hyztsport.splash.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.splash.contract.SplashContract;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {


    @Override
    public void resSplashAd() {
        // The only request parameter selects the advertisement type of content.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","ADVERTISEMENT");
        new RxTask.Builder<ResEntity<String>>().setContext(getView().getContext()).setObservable(SportRetro.getDefService().selectAdvertise(map)).setRxCodeCallBack(new RxCodeCallBack<ResEntity<String>>() {
            @Override
            public void onSuccess(ResEntity<String> stringResEntity) {
                // The error-message argument is null on success as well as in all three error
                // handlers below, so the view learns only success or failure.
                getView().getSplashUrl(stringResEntity.result,true,null);
            }

            @Override
            public boolean onErrorCode(Context context, ResEntity<String> stringResEntity) {
                getView().getSplashUrl(null,false,null);
                // Each error handler returns true after reporting to the view.
                return true;
            }

            @Override
            public boolean onErrorConnect(Throwable throwable) {
                getView().getSplashUrl(null,false,null);
                return true;
            }

            @Override
            public boolean onErrorNetwork() {
                getView().getSplashUrl(null,false,null);
                return true;
            }
        }).create().excute();


    }
}
