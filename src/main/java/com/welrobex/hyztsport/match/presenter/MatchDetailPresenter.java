/*
 * Fetches one match announcement by its relId and hands it to the attached view. The request map
 * goes to the default SportRetro service, is wrapped in an RxTask with an RxCodeCallBack, and is
 * started with create().excute(). The callback reports back through resMatchDetail, with true and
 * the result on success, or with false and null on any of the three error paths.
 */
package com.welrobex.hyztsport.match.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.match.contract.MatchDetailContract;
import com.welrobex.hyztsport.match.entity.MatchShowDetailBean;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class MatchDetailPresenter extends BasePresenter<MatchDetailContract.View> implements MatchDetailContract.Presenter {

    @Override
    public void reqMatchDetailData(String relId) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("relId", relId);
        new RxTask.Builder().setObservable(SportRetro.getDefService().announcementsRelId(paramMap)).setRxCodeCallBack(new RxCodeCallBack<ResEntity<MatchShowDetailBean>>() {
            @Override
            public void onSuccess(ResEntity<MatchShowDetailBean> response) {
                // A null response or a null result produces no view call at all, so in that case
                // the view is told neither success nor failure.
                if (response != null && response.result != null) {
                    if (getView() != null) {
                        getView().resMatchDetail(true, response.result);
                    }
                }
            }

            @Override
            public boolean onErrorCode(Context context, ResEntity<MatchShowDetailBean> entity) {
                // Every failure path checks getView() first, because no view may be attached by
                // the time the response arrives.
                if (getView() != null) {
                    getView().resMatchDetail(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorConnect(Throwable t) {
                if (getView() != null) {
                    getView().resMatchDetail(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorNetwork() {
                if (getView() != null) {
                    getView().resMatchDetail(false, null);
                }
                return true;
            }
        }).create().excute();
    }
}
