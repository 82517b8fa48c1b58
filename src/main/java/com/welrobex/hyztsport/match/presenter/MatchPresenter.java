/*
 * Loads two data sets for the match home screen: a banner list chosen by type, and a competition
 * list requested with pageNum and pageSize. Each request method fills a string map of query
 * parameters and passes the matching SportRetro service call to RxTask.Builder with an
 * RxCodeCallBack. It then starts the task with create().excute(). Results reach the view through
 * resMatchBannerData or resMatchHomeListData: true and the data on success, or false and null on a
 * server error code, a connection error or a network error. The two methods share no state and can
 * be called in either order.
 */
package com.welrobex.hyztsport.match.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.home.fragment.HomeFragment;
import com.welrobex.hyztsport.match.contract.MatchContract;
import com.welrobex.hyztsport.match.entity.MatchHomeBannerEntity;
import com.welrobex.hyztsport.match.entity.MatchHomeEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;
import java.util.List;

public class MatchPresenter extends BasePresenter<MatchContract.View> implements MatchContract.Presenter {
    @Override
    public void reqMatchBannerListData(String type) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", type);
        // The banner request carries the TokenManager token as it stands when this method is
        // called.
        paramMap.put("token", TokenManager.getInstance().getToken());
        new RxTask.Builder().setObservable(SportRetro.getDefService().matchHomeBanner(paramMap)).setRxCodeCallBack(new RxCodeCallBack<ResEntity<List<MatchHomeBannerEntity>>>() {
            @Override
            public void onSuccess(ResEntity<List<MatchHomeBannerEntity>> response) {
                // If the response or its result is null, no view method is called, so the view
                // does not get a false either.
                if (response != null && response.result != null) {
                    if (getView() != null) {
                        getView().resMatchBannerData(true, response.result);
                    }
                }
            }

            @Override
            public boolean onErrorCode(Context context, ResEntity<List<MatchHomeBannerEntity>> entity) {
                if (getView() != null) {
                    getView().resMatchBannerData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorConnect(Throwable t) {
                if (getView() != null) {
                    getView().resMatchBannerData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorNetwork() {
                if (getView() != null) {
                    getView().resMatchBannerData(false, null);
                }
                return true;
            }
        }).create().excute();
    }

    @Override
    public void reqMatchHomeListData(String pageNum, String pageSize, int sort, String status) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNum", pageNum);
        paramMap.put("pageSize", pageSize);
        paramMap.put("status", status);
        // The int sort is turned into text by concatenation, so a sort of 2 is sent as "2".
        paramMap.put("sort", sort + "");
        // sysId is read from the static field on HomeFragment at call time, so the request uses
        // whatever value that field holds at that moment.
        paramMap.put("sysId", HomeFragment.sysId);
        TokenManager.getInstance().getToken();
        new RxTask.Builder().setObservable(SportRetro.getDefService().competitionListPage(paramMap)).setRxCodeCallBack(new RxCodeCallBack<ResEntity<MatchHomeEntity>>() {
            @Override
            public void onSuccess(ResEntity<MatchHomeEntity> response) {
                if (response != null && response.result != null) {
                    if (getView() != null) {
                        // Only getList() of the MatchHomeEntity is handed to the view, not the
                        // entity itself.
                        getView().resMatchHomeListData(true, response.result.getList());
                    }
                }
            }

            @Override
            public boolean onErrorCode(Context context, ResEntity<MatchHomeEntity> entity) {
                // All three failure callbacks pass null, so the view cannot tell a server error
                // code from a lost connection.
                if (getView() != null) {
                    getView().resMatchHomeListData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorConnect(Throwable t) {
                if (getView() != null) {
                    getView().resMatchHomeListData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorNetwork() {
                if (getView() != null) {
                    getView().resMatchHomeListData(false, null);
                }
                return true;
            }
        }).create().excute();
    }
}
