/*
 * Presenter that fetches static content for a given type and delivers it as a VenueNoticeEntity.
 * reqNoticeData sends the type string through staticContent on SportRetro's default service. The
 * result goes to resNoticeData with true, and every kind of failure calls resNoticeData with false
 * and null.
 */
package com.welrobex.hyztsport.sport.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.sport.activity.VenueNoticeEntity;
import com.welrobex.hyztsport.sport.contract.NoticeContract;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class NoticePresenter extends BasePresenter<NoticeContract.View> implements NoticeContract.Presenter {

    @Override
    public void reqNoticeData(String type) {
        HashMap<String, String> params = new HashMap<>();
        // The type string is the only parameter; unlike the presenters here that read
        // TokenManager, no token is sent.
        params.put("type", type);
        new RxTask.Builder<ResEntity<VenueNoticeEntity>>()
                .setObservable(SportRetro.getDefService().staticContent(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<VenueNoticeEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<VenueNoticeEntity> resEntity) {
                        // Each callback checks getView() first, so a reply arriving after the view
                        // is detached is not delivered; a success with a null result also calls
                        // nothing.
                        if (resEntity != null && resEntity.result != null && getView() != null)
                            getView().resNoticeData(true, resEntity.result);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<VenueNoticeEntity> resEntity) {
                        if (getView() != null)
                            getView().resNoticeData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (getView() != null)
                            getView().resNoticeData(false, null);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().resNoticeData(false, null);
                        return true;
                    }
                }).create().excute();
    }

}
