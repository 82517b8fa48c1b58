/*
 * Fetches one message's details by id, sending the id with the current token, and hands the parsed
 * MsgDetailEntity to the view with a success flag; every failure path passes false and null.
 */
package com.welrobex.hyztsport.mine.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.mine.contract.MessageDetailContract;
import com.welrobex.hyztsport.mine.entity.MsgDetailEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class MessageDetailPresenter extends BasePresenter<MessageDetailContract.View> implements MessageDetailContract.Presenter {
    @Override
    public void resDetailMessage(int id) {
        // No request is made while the view is detached, since its context is used to build the
        // task.
        if (null != getView()) {
            HashMap<String, String> params = new HashMap<>();
            String token = TokenManager.getInstance().getToken();
            // The int id is sent as text; for example, id 42 becomes the string 42.
            params.put("msgId", id + "");
            params.put("token", token);
            new RxTask.Builder<ResEntity<MsgDetailEntity>>()
                    .setContext(getView().getContext())
                    .setObservable(SportRetro.getDefService().messageSelectById(params))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<MsgDetailEntity>>() {
                        @Override
                        public void onSuccess(ResEntity<MsgDetailEntity> resEntity) {
                            // A successful reply without a result produces no view call, so the
                            // view hears nothing instead of a false.
                            if (null != resEntity && null != resEntity.result) {
                                getView().getDetailMessage(true, resEntity.result);
                            }
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity<MsgDetailEntity> resEntity) {
                            getView().getDetailMessage(false, null);
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            getView().getDetailMessage(false, null);
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            getView().getDetailMessage(false, null);
                            return true;
                        }
                    }).create().excute();
        }

    }
}
