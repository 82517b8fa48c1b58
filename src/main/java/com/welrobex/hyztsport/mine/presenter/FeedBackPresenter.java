/*
 * Submits feedback text with the current token to the feedback endpoint and reports the outcome to
 * the view as a single boolean; the reply body and the server's messages are not passed on.
 */
package com.welrobex.hyztsport.mine.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.mine.contract.FeedBackContract;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    @Override
    public void reqFeedBack(String msg) {
        HashMap<String, String> params = new HashMap<>();

        // The token is read from TokenManager at call time and sent as a form parameter next to
        // the text.
        String token = TokenManager.getInstance().getToken();

        params.put("detail", msg);
        params.put("token", token);
        // Nothing is sent while no view is attached, since the task is built with the view's
        // context.
        if (null != getView()) {
            new RxTask.Builder<ResEntity<String>>()
                    .setContext(getView().getContext())
                    .setObservable(SportRetro.getDefService().resFeedback(params))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<String>>() {
                        @Override
                        public void onSuccess(ResEntity<String> resEntity) {

                            // Success ignores the reply content; any response routed here counts
                            // as sent.
                            getView().resFeedBackData(true);
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity<String> resEntity) {
                            getView().resFeedBackData(false);
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            getView().resFeedBackData(false);
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            getView().resFeedBackData(false);
                            return true;
                        }
                    }).create().excute();
        }
    }
}
