/*
 * Fetches home screen data and message status for a HomeContract.View and turns every outcome into
 * one view callback. Each request builds a string parameter map and adds the stored token only if
 * it is non-empty. It then runs an RxTask. On success the view gets true plus the result; on a
 * server error code, connection error or network error it gets false plus null or false. Nothing
 * is sent while no view is attached.
 */
package com.welrobex.hyztsport.home.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.welrobex.hyztsport.home.entity.QueryHomeDataEntity;
import com.welrobex.hyztsport.home.fragment.contract.HomeContract;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void requestHomeData(QueryHomeDataEntity queryHomeDataEntity) {
        HashMap<String, String> mapParam = new HashMap<>();
        // With a null query the map stays empty, and no token is sent either, because the token is
        // read only inside this branch.
        if (queryHomeDataEntity != null){
            String recordPeriod = queryHomeDataEntity.getRecordPeriod();
            String venueType = queryHomeDataEntity.getVenueType();
            String myLongitude = queryHomeDataEntity.getMyLongitude();
            String myLatitude = queryHomeDataEntity.getMyLatitude();
            String type = queryHomeDataEntity.getType();
            String token = TokenManager.getInstance().getToken();
            // Entity values go in even when they are null; HashMap accepts null values.
            mapParam.put("recordPeriod",recordPeriod);
            mapParam.put("venueType",venueType);
            mapParam.put("myLongitude",myLongitude);
            mapParam.put("myLatitude",myLatitude);
            if (!TextUtils.isEmpty(token)){
                mapParam.put("token",token);
            }
            mapParam.put("type",type);
        }
        if (getView() != null) {
            // Only this task receives the view's context; the message-count task is built without
            // one.
            new RxTask.Builder<ResEntity<HomeFloorEntity>>()
                    .setContext(getView().getContext())
                    .setObservable(SportRetro.getDefService().homeData(mapParam))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<HomeFloorEntity>>() {
                        @Override
                        public void onSuccess(ResEntity<HomeFloorEntity> resEntity) {
                            // getView() is read again when the callback fires, not captured when
                            // the request is made.
                            getView().responseHomeData(true,resEntity.result);
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity<HomeFloorEntity> resEntity) {
                            getView().responseHomeData(false,null);
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            getView().responseHomeData(false,null);
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            getView().responseHomeData(false,null);
                            return true;
                        }
                    }).create().excute();
        }
    }

    @Override
    public void requestMsgCount() {
        HashMap<String, String> mapParam = new HashMap<>();
        // If the token is empty, the request goes out with an empty map.
        String token = TokenManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)){
            mapParam.put("token",token);
        }
        if (getView() != null) {
            new RxTask.Builder<ResEntity<Boolean>>()
                    .setObservable(SportRetro.getDefService().getMsghomeData(mapParam))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Boolean>>() {
                        @Override
                        public void onSuccess(ResEntity<Boolean> resEntity) {
                            // The server's Boolean result is passed straight through as the view's
                            // result flag.
                            getView().resMsgCount(true,resEntity.result);
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity<Boolean> resEntity) {
                            getView().resMsgCount(false,false);
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            getView().resMsgCount(false,false);
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            getView().resMsgCount(false,false);
                            return true;
                        }
                    }).create().excute();
        }
    }
}
