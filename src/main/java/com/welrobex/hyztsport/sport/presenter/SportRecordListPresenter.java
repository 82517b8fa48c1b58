/*
 * Loads one page of sport records for the current token and hands the bare list to the record list
 * view. The request carries the page values and the token. Every error path calls
 * respSportRecord(false, null). A success passes data.result.getList() rather than the whole
 * result entity, so nothing else on that entity reaches the view.
 */
package com.welrobex.hyztsport.sport.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.sport.contract.SportRecordListContract;
import com.welrobex.hyztsport.sport.entity.SportRecordEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class SportRecordListPresenter extends BasePresenter<SportRecordListContract.View> implements SportRecordListContract.Presenter {


    @Override
    public void reqSportRecordListData(String page, String pageSize) {
        HashMap<String, String> param = new HashMap<>();
        // The token is kept in a local named uid but sent under the key token.
        String uid = TokenManager.getInstance().getToken();
        param.put("pageNum", page);
        param.put("pageSize", pageSize);
        param.put("token", uid);
        new RxTask.Builder<ResEntity<SportRecordEntity>>()
                .setObservable(SportRetro.getDefService().sportsRecord(param))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<SportRecordEntity>>() {
                    // Each error hook notifies the view with false and null, then returns true.
                    @Override
                    public boolean onErrorConnect(Throwable e) {

                        if (getView() != null) {
                            getView().respSportRecord(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null) {
                            getView().respSportRecord(false, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<SportRecordEntity> data) {

                        if (getView() != null) {
                            getView().respSportRecord(false, null);
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<SportRecordEntity> data) {
                        // A success notifies the view only when data, its result and the list are
                        // all non-null; otherwise no callback is made.
                        if (data != null && data.result != null) {
                            if (getView() != null) {
                                if (data.result != null && data.result.getList() != null) {
                                    getView().respSportRecord(true, data.result.getList());
                                }
                            }
                        }
                    }
                }).create().excute();
    }
}
