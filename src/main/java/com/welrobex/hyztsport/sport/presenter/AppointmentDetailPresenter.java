/*
 * Presenter for a venue appointment screen that issues four separate requests through SportRetro's
 * default service and hands each outcome to its own view method. The venue code is the common
 * input. With the code alone it calls reserveDate; with a date added it calls arriveTime; with the
 * user's longitude, latitude and the stored token it calls reservePageSelect; with the token alone
 * it calls resSendCheckReceiveData. Every method builds a fresh parameter map, and the methods
 * share no state in this class. Every failure path reports false with a null payload, and a
 * success whose result is null reports nothing.
 */
package com.welrobex.hyztsport.sport.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.sport.contract.AppointmentContract;
import com.welrobex.hyztsport.sport.entity.VenueNewDetailBean;
import com.welrobex.hyztsport.sport.entity.VenueTimeEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;
import java.util.List;

public class AppointmentDetailPresenter extends BasePresenter<AppointmentContract.View> implements AppointmentContract.Presenter {


    @Override
    public void reqVenueReserveData(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        // No token is sent here; the request carries only the venue code.
        new RxTask.Builder<ResEntity<List<VenueTimeEntity>>>()
                .setObservable(SportRetro.getDefService().reserveDate(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<List<VenueTimeEntity>>>() {
                    @Override
                    public void onSuccess(ResEntity<List<VenueTimeEntity>> resEntity) {
                        // The view is told only when the envelope, its result and the view are all
                        // present; an empty list still counts as success and is passed on.
                        if (resEntity != null && resEntity.result != null && getView() != null)
                            getView().resVenueReserveData(true, resEntity.result);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<List<VenueTimeEntity>> resEntity) {
                        // Server error codes, connection errors and network errors all map to the
                        // same (false, null) call, so the view cannot tell the causes apart.
                        if (getView() != null)
                            getView().resVenueReserveData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (getView() != null)
                            getView().resVenueReserveData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().resVenueReserveData(false, null);
                        return true;
                    }
                }).create().excute();
    }

    @Override
    public void reqReceiveVenueDate(String code, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("reserveDate", date);
        // The date string is forwarded unchanged with no parsing or check; a null date would be
        // put into the map as a null value, since HashMap accepts nulls.
        new RxTask.Builder<ResEntity<List<VenueTimeEntity>>>()
                .setObservable(SportRetro.getDefService().arriveTime(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<List<VenueTimeEntity>>>() {
                    @Override
                    public void onSuccess(ResEntity<List<VenueTimeEntity>> resEntity) {
                        // On success the list goes to resReceiveVenueData, a different view method
                        // from the one reqVenueReserveData uses, though both carry VenueTimeEntity
                        // lists.
                        if (resEntity != null && resEntity.result != null && getView() != null)
                            getView().resReceiveVenueData(true, resEntity.result);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<List<VenueTimeEntity>> resEntity) {
                        if (getView() != null)
                            getView().resReceiveVenueData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (getView() != null)
                            getView().resReceiveVenueData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().resReceiveVenueData(false, null);
                        return true;
                    }
                }).create().excute();
    }

    /**
     * 查询详情
     *
     * @param code
     * @param longitude
     * @param latitude
     */
    @Override
    public void resVenueUserList(String code, String longitude, String latitude) {
        // Despite its res prefix, this method sends the request, and the detail comes back through
        // resAppointmentDetailData. Longitude and latitude are strings sent as given under
        // myLongitude and myLatitude, with no range check here.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("myLongitude", longitude);
        params.put("myLatitude", latitude);
        // The token is read when the map is built, so a token changed afterwards does not affect
        // this request.
        params.put("token", TokenManager.getInstance().getToken());
        new RxTask.Builder<ResEntity<VenueNewDetailBean>>()
                .setObservable(SportRetro.getDefService().reservePageSelect(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<VenueNewDetailBean>>() {
                    @Override
                    public void onSuccess(ResEntity<VenueNewDetailBean> resEntity) {
                        if (resEntity != null && resEntity.result != null && getView() != null)
                            getView().resAppointmentDetailData(true, resEntity.result);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<VenueNewDetailBean> resEntity) {
                        if (getView() != null)
                            getView().resAppointmentDetailData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (getView() != null)
                            getView().resAppointmentDetailData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().resAppointmentDetailData(false, null);
                        return true;
                    }
                }).create().excute();
    }

    @Override
    public void resCheckReceive(String code) {
        // Only the venue code and token are sent; the reply comes back as an untyped Object.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("token", TokenManager.getInstance().getToken());
        new RxTask.Builder<ResEntity<Object>>()
                .setObservable(SportRetro.getDefService().resSendCheckReceiveData(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Object>>() {
                    @Override
                    public void onSuccess(ResEntity<Object> resEntity) {
                        // A success whose result is null calls nothing on the view, so the view
                        // gets no reply of either kind for that request.
                        if (resEntity != null && resEntity.result != null && getView() != null)
                            getView().resCheckReceiveData(true, resEntity.result);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<Object> resEntity) {
                        // Failures pass null rather than the server response, so any server
                        // message is not shown to the view.
                        if (getView() != null)
                            getView().resCheckReceiveData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (getView() != null)
                            getView().resCheckReceiveData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().resCheckReceiveData(false, null);
                        return true;
                    }
                }).create().excute();
    }

}
