/*
 * Presenter that sends two requests through SportRetro's default service and reports each outcome
 * back to the attached view. reqAddUserInfo posts a ReqAddUserInfo object and reports success
 * through resAddUserData, or failure with a message through resAddUserFailData. reqPaperworkType
 * fetches a list of strings using the stored token and reports both outcomes through
 * getPaperworkType. Each callback checks getView() for null first, so a response that arrives
 * after the view is gone is not delivered.
 */
package com.welrobex.hyztsport.sport.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.match.entity.ReqAddUserInfo;
import com.welrobex.hyztsport.sport.contract.AddUserInfoContract;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;
import java.util.List;

public class AddUserInfoPresenter extends BasePresenter<AddUserInfoContract.View> implements AddUserInfoContract.Presenter {

    @Override
    public void reqAddUserInfo(ReqAddUserInfo user) {
        // The ReqAddUserInfo object is handed to venueReserve as it is; no token is added here,
        // unlike in reqPaperworkType.
        new RxTask.Builder<ResEntity<Object>>()
                .setObservable(SportRetro.getDefService().venueReserve(user))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Object>>() {
                    @Override
                    public void onSuccess(ResEntity<Object> resEntity) {
                        // Success needs only a non-null envelope; result is not checked, and the
                        // view receives true with a null message.
                        if (resEntity != null && getView() != null)
                            getView().resAddUserData(true,null);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<Object> resEntity) {
                        // A server error code forwards the server's own message, so the view can
                        // show why adding failed.
                        if (getView() != null)
                            getView().resAddUserFailData(false,resEntity.message);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        // Connection and network failures both pass the same fixed service-error
                        // text, so the view cannot tell them apart.
                        if (getView() != null)
                            getView().resAddUserFailData(false,"服务异常，稍后再试");
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().resAddUserFailData(false,"服务异常，稍后再试");
                        return true;
                    }
                }).create().excute();
    }

    @Override
    public void reqPaperworkType() {
        HashMap<String, String> params = new HashMap<>();
        String token= TokenManager.getInstance().getToken();
        params.put("token",token);
        new RxTask.Builder<ResEntity<List<String>>>()
                .setObservable(SportRetro.getDefService().paperworkType(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<List<String>>>() {
                    @Override
                    public void onSuccess(ResEntity<List<String>> resEntity) {
                        // If the call succeeds but result is null, no view method is called at
                        // all, so the view gets neither a list nor a failure.
                        if (resEntity != null && resEntity.result != null && getView() != null)
                            getView().getPaperworkType(true,resEntity.result);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<List<String>> resEntity) {
                        if (getView() != null)
                            getView().getPaperworkType(false,null);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (getView() != null)
                            getView().getPaperworkType(false,null);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().getPaperworkType(false,null);
                        return true;
                    }
                }).create().excute();
    }
}
