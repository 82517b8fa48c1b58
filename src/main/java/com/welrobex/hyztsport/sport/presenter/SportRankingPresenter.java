/*
 * Fetches a sports ranking for a chosen period from the sport service and passes it to the
 * attached ranking view. Each request builds a string parameter map from the caller's values and
 * the current token, then wraps the service observable in an RxTask. Every outcome is routed back
 * to one view method: true with the parsed result on success, or false with null on any error.
 * Each callback checks getView() for null again before calling it.
 */
package com.welrobex.hyztsport.sport.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.sport.contract.SportRankingContract;
import com.welrobex.hyztsport.sport.entity.MyRankingEntity;
import com.welrobex.hyztsport.sport.entity.SportRankingEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

/**
 * Holds no state of its own; the view comes from BasePresenter through getView().
 */
public class SportRankingPresenter extends BasePresenter<SportRankingContract.View> implements SportRankingContract.Presenter {


    /**
     * Requests one page of the ranking list. pageNum and pageSize are passed through unchanged as
     * strings, and timeType is sent under the key recordPeriod.
     */
    @Override
    public void reqSportRankingData(String pageNum, String pageSize, String timeType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        param.put("recordPeriod", timeType);
        // The token is read from TokenManager each time a request is built, so a request made
        // after the token changes carries the new value.
        param.put("token", TokenManager.getInstance().getToken());
        // No context is set on this task, unlike the owner request below.
        new RxTask.Builder<ResEntity<SportRankingEntity>>()
                .setObservable(SportRetro.getDefService().sportsPageRankingList(param))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<SportRankingEntity>>() {
                    @Override
                    public boolean onErrorConnect(Throwable e) {
                        // All three error hooks report the same failure, so the view cannot tell a
                        // connection error from a network error or a server error code.
                        if (getView() != null) {
                            getView().resSportRankingData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null) {
                            getView().resSportRankingData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<SportRankingEntity> data) {
                        if (getView() != null) {
                            getView().resSportRankingData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<SportRankingEntity> data) {
                        // The view hears of a success only when both the envelope and its result
                        // are present.
                        if (data != null && data.result != null) {
                            if (getView() != null) {
                                getView().resSportRankingData(true, data.result);
                            }
                        }
                    }
                }).create().excute();
    }

    /**
     * Requests the ranking entry tied to the current token for one period, using the same
     * recordPeriod key; no paging values are sent.
     */
    @Override
    public void reqSportRankingOwnerData(String timeType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("recordPeriod", timeType);
        param.put("token", TokenManager.getInstance().getToken());
        // getView() is dereferenced here to supply the task's context, so this method must only be
        // called while a view is attached.
        new RxTask.Builder<ResEntity<MyRankingEntity>>()
                .setContext(getView().getContext())
                .setObservable(SportRetro.getDefService().sportsRankingMyList(param))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<MyRankingEntity>>() {
                    @Override
                    public boolean onErrorConnect(Throwable e) {
                        if (getView() != null) {
                            getView().resSportRankingOwnerData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null) {
                            getView().resSportRankingOwnerData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<MyRankingEntity> data) {
                        if (getView() != null) {
                            getView().resSportRankingOwnerData(false, null);
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<MyRankingEntity> data) {
                        if (data != null && data.result != null) {
                            if (getView() != null) {
                                getView().resSportRankingOwnerData(true, data.result);
                            }
                        }
                    }
                }).create().excute();
    }
}
