/*
 * Presenter that uploads one performance record and reports how the upload went. SubmitPerformance
 * packs the nine values plus the stored token into a map and sends it through SkipRopePerformance
 * on SportRetro's default service. Success and transport failures go to submitPerformanceSuccess,
 * while a server error that carries a message goes to noPerformance.
 */
package com.welrobex.hyztsport.sport.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.sport.contract.SkipRopePerformanceContract;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class SkipRopePerformancePresenter extends BasePresenter<SkipRopePerformanceContract.View> implements SkipRopePerformanceContract.Presenter {
    @Override
    public void SubmitPerformance(int duration, int energy, String equipmentTypeCode, String equipmentId, String matchBeginTime, String matchEndTime, String sportType, String sportTypeSetting, int times) {
        // The map is typed Object because int and String values are mixed; duration, energy and
        // times are boxed as Integer.
        HashMap<String, Object> params = new HashMap<>();
        String token= TokenManager.getInstance().getToken();
        params.put("duration", duration);
        params.put("energy", energy);
        // equipmentTypeCode is sent under the key equipTypeCode, not under its own parameter name.
        params.put("equipTypeCode", equipmentTypeCode);
        params.put("equipmentId", equipmentId);
        params.put("matchBeginTime", matchBeginTime);
        params.put("matchEndTime", matchEndTime);
        params.put("sportType", sportType);
        params.put("sportTypeSetting", sportTypeSetting);
        params.put("times", times);
        params.put("token", token);
        new RxTask.Builder<ResEntity<Object>>()
                .setObservable(SportRetro.getDefService().SkipRopePerformance(params))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Object>>() {
                    @Override
                    public void onSuccess(ResEntity<Object> resEntity) {
                        // The view gets the server's message, not result, and only when result is
                        // non-null; a success with a null result calls nothing.
                        if (resEntity != null && resEntity.result != null && getView() != null)
                            getView().submitPerformanceSuccess(true, resEntity.message);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<Object> resEntity) {
                        if (getView() != null) {
                            // An error code with a null or empty message reaches neither
                            // noPerformance nor submitPerformanceSuccess, so the view hears
                            // nothing.
                            if (resEntity!=null && resEntity.message != null && !resEntity.message.equals("")){
                                getView().noPerformance(resEntity.message);
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        // Connection and network failures share one fixed network-error text.
                        if (getView() != null)
                            getView().submitPerformanceSuccess(false, "网络错误");
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (getView() != null)
                            getView().submitPerformanceSuccess(false, "网络错误");
                        return true;
                    }
                }).create().excute();
    }
}
