/*
 * Serves the venue list screen with three requests to the sport service: a paged venue search
 * around a location, a paged list of reservations for the current token filtered by status, and
 * the cancellation of one reservation. Each request builds a string parameter map, wraps the
 * service observable in an RxTask and answers through a matching view method. Errors are reported
 * as false with null, and success as true with the result. Callbacks check getView() again before
 * each call. The venue search reads the shared static HomeFragment.sysId at request time, so that
 * value must be set before the search is sent.
 */
package com.welrobex.hyztsport.sport.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.home.fragment.HomeFragment;
import com.welrobex.hyztsport.mine.entity.MyAppointmentEntity;
import com.welrobex.hyztsport.sport.contract.VenueListContract;
import com.welrobex.hyztsport.sport.entity.VenueDataEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class VenueListPresenter extends BasePresenter<VenueListContract.View> implements VenueListContract.Presenter {

    @Override
    public void reqVenueListData(String venueType, String page, String pageSize, String longitude, String latitude) {
        HashMap<String, String> param = new HashMap<>();
        TokenManager.getInstance().getToken();
        param.put("pageNum", page);
        param.put("pageSize", pageSize);
        param.put("myLongitude", longitude);
        param.put("myLatitude", latitude);
        param.put("venueType", venueType);
        // sysId is read from the static field when the map is built; a null value is stored in the
        // map as null.
        param.put("sysId", HomeFragment.sysId);
        // No context is set on this task.
        new RxTask.Builder<ResEntity<VenueDataEntity>>()
                .setObservable(SportRetro.getDefService().listVenueData(param))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<VenueDataEntity>>() {
                    @Override
                    public boolean onErrorConnect(Throwable e) {

                        if (getView() != null) {
                            getView().resVenueListData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null) {
                            getView().resVenueListData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<VenueDataEntity> data) {

                        if (getView() != null) {
                            getView().resVenueListData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<VenueDataEntity> data) {
                        // A success reports true only when the result carries a non-null list. A
                        // result with a null list is reported as false with null. On success the
                        // whole entity goes to the view, not just the list.
                        if (data != null && data.result != null) {
                            if (getView() != null) {
                                if (data.result != null && data.result.getList() != null) {
                                    getView().resVenueListData(true, data.result);
                                } else {
                                    getView().resVenueListData(false, null);
                                }
                            }
                        }
                    }
                }).create().excute();
    }

    @Override
    public void respageMyReserveData(String page, String pageSize, String status) {
        HashMap<String, String> param = new HashMap<>();
        String uid = TokenManager.getInstance().getToken();
        param.put("pageNum", page);
        param.put("pageSize", pageSize);
        param.put("status", status);
        param.put("token", uid);
        new RxTask.Builder<ResEntity<MyAppointmentEntity>>()
                .setObservable(SportRetro.getDefService().pageMyReserve(param))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<MyAppointmentEntity>>() {
                    @Override
                    public boolean onErrorConnect(Throwable e) {

                        if (getView() != null) {
                            getView().resMyReserveListData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null) {
                            getView().resMyReserveListData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<MyAppointmentEntity> data) {

                        if (getView() != null) {
                            getView().resMyReserveListData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<MyAppointmentEntity> data) {
                        // A missing envelope or result is reported here as a failure, so an
                        // attached view always hears back on success paths too.
                        if (data != null && data.result != null) {
                            if (getView() != null) {
                                if (data.result != null) {
                                    getView().resMyReserveListData(true, data.result);
                                }
                            }
                        } else if (getView() != null) {
                            getView().resMyReserveListData(false, null);
                        }
                    }
                }).create().excute();
    }


    @Override
    public void resAppointmentCancelOrder(String codeId) {
        HashMap<String, String> param = new HashMap<>();
        String uid = TokenManager.getInstance().getToken();
        param.put("reserveId", codeId);
        param.put("token", uid);
        // As in the owner ranking request, getView() is dereferenced for the task context, so this
        // must run while a view is attached.
        new RxTask.Builder<ResEntity<String>>()
                .setContext(getView().getContext())
                .setObservable(SportRetro.getDefService().cancelOrder(param))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<String>>() {
                    @Override
                    public boolean onErrorConnect(Throwable e) {

                        if (getView() != null) {
                            getView().respAppointmentCancelOrder(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null) {
                            getView().respAppointmentCancelOrder(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<String> data) {

                        if (getView() != null) {
                            getView().respAppointmentCancelOrder(false, null);
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<String> data) {
                        // A success without a string result still reports the cancel to the view,
                        // with a null result.
                        if (data != null) {
                            if (getView() != null) {
                                if (data.result != null) {
                                    getView().respAppointmentCancelOrder(true, data.result);
                                } else {
                                    getView().respAppointmentCancelOrder(true, null);
                                }
                            }
                        }
                    }
                }).create().excute();
    }
}
