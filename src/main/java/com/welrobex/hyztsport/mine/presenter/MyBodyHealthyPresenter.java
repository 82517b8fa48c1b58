/*
 * Requests one page of body-health records with the token, pageNum and pageSize. Every outcome
 * reaches the view through getSuccess as a success flag, the list or null, and a message text. On
 * success the list comes from the response's result. On error codes the server's message is used,
 * and on connect and network failures a fixed text is used.
 */
package com.welrobex.hyztsport.mine.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.mine.contract.MyBodyHealthyContract;
import com.welrobex.hyztsport.mine.entity.MyBodyHealthEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class MyBodyHealthyPresenter extends BasePresenter<MyBodyHealthyContract.View> implements MyBodyHealthyContract.Presenter {
    @Override
    public void getMyBodyHealthData(String pageNum, String pageSize) {
        // The token and both paging values are sent as given; none is checked for null or empty
        // here.
        String token = TokenManager.getInstance().getToken();
        HashMap<String, String> body = new HashMap<>();
        body.put("token", token);
        body.put("pageNum", pageNum);
        body.put("pageSize", pageSize);

        RxTask task = new RxTask.Builder()
                .setContext(getView().getContext())
                .setObservable(SportRetro.getDefService().getMyBodyHealth(body))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<MyBodyHealthEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<MyBodyHealthEntity> baseResponse) {
                        // A null body, result or list is reported to the view as a failure.
                        if (baseResponse == null || baseResponse.result == null || baseResponse.result.getList() == null) {
                            // When the body itself is null its message cannot be read, so null is
                            // passed in its place.
                            getView().getSuccess(false, null, baseResponse == null ? null : baseResponse.message);
                            return;
                        }
                        getView().getSuccess(true, baseResponse.result.getList(), baseResponse.message);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<MyBodyHealthEntity> baseResponse) {
                        // Error codes forward the response's own message, while the connect and
                        // network handlers below pass one fixed network-error text instead.
                        getView().getSuccess(false, null, baseResponse.message);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        getView().getSuccess(false, null, "网络错误");
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        getView().getSuccess(false, null, "网络错误");
                        return true;
                    }
                }).create();

        task.excute();

    }
}
