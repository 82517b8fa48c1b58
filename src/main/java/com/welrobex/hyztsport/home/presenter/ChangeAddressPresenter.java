/*
 * Loads the address list and hands it to a ChangeAddressContract.View. Unlike HomePresenter, the
 * request is sent whether or not a view is attached; each callback checks for the view itself.
 */
package com.welrobex.hyztsport.home.presenter;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.home.contract.ChangeAddressContract;
import com.welrobex.hyztsport.home.entity.ChangeAddressEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;
import java.util.List;

public class ChangeAddressPresenter extends BasePresenter<ChangeAddressContract.View> implements ChangeAddressContract.Presenter{

    @Override
    public void reqAddress() {
        HashMap<String, String> mapParam = new HashMap<>();
        // The map carries only this literal placeholder pair; no real filter value is sent.
        mapParam.put("null","null");
        new RxTask.Builder<ResEntity<List<ChangeAddressEntity>>>()
                .setObservable(SportRetro.getDefService().listAddressData(mapParam))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<List<ChangeAddressEntity>>>() {
                    @Override
                    public void onSuccess(ResEntity<List<ChangeAddressEntity>> resEntity) {
                        // The list is reported only when the response, its list and the view are
                        // all present; otherwise the success path reports nothing at all.
                        if(resEntity != null && resEntity.result != null && getView() != null && resEntity.result != null){
                            getView().respAddress(true, resEntity.result);
                        }
                    }

                    // onErrorCode is not overridden here, so server error codes fall to
                    // RxCodeCallBack's own handling and never reach respAddress.
                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if(getView() != null){
                            getView().respAddress(false
                                    , null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if(getView() != null){
                            getView().respAddress(false
                                    , null);
                        }
                        return true;
                    }
                }).create().excute();

    }
}
