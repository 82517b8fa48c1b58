/*
 * Runs four message requests for the view: a paged message list, clear all unread, delete one
 * message, and a message-detail read. Each public method first checks that a view is attached and
 * reads the token from TokenManager. It then puts the request values into a string HashMap, builds
 * an RxTask from a SportRetro observable and an RxCodeCallBack, and calls excute. Each callback
 * turns every outcome into a boolean success call on the view. Every error handler returns true
 * after notifying the view.
 */
package com.welrobex.hyztsport.mine.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.mine.contract.MessageContract;
import com.welrobex.hyztsport.mine.entity.MessageEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    @Override
    public void getMessageDataList(String pageNum, String pageSize, int category) {
        // Nothing is sent when no view is attached, since the list, delete and read builders need
        // the view's context.
        if (null != getView()) {
            String token = TokenManager.getInstance().getToken();
            // Category 0 selects MSG_SYSTEM and 1 selects MSG_COMPETITION; any other value keeps
            // this default, so category 5 also gives MSG_COMPETITION.
            String type = "MSG_COMPETITION";
            if (category == 0) {
                type = "MSG_SYSTEM";
            } else if (category == 1) {
                type = "MSG_COMPETITION";
            }
            // pageNum and pageSize are passed through as given, with no checking of null, empty or
            // numeric form here.
            HashMap<String, String> params = new HashMap<>();
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            params.put("type", type);
            params.put("token", token);

            // The builder ties the request to the view's context, the message-list observable and
            // a callback that maps every outcome to reponseMessageData.
            RxTask.Builder builder = new RxTask.Builder<ResEntity<MessageEntity>>();
            RxTask rxTask = builder
                    .setContext(getView().getContext())
                    .setObservable(SportRetro.getDefService().messageListPageData(params))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<MessageEntity>>() {
                        @Override
                        public void onSuccess(ResEntity<MessageEntity> baseResponse) {
                            // A null body, result or list is reported to the view as a failure.
                            if (baseResponse == null || baseResponse.result == null
                                    || baseResponse.result.getList() == null) {
                                getView().reponseMessageData(false, null);
                                return;
                            }
                            // Only a non-null list reaches the view with true; an empty list still
                            // counts as success.
                            getView().reponseMessageData(true, baseResponse.result.getList());
                        }

                        // Server error codes, connection failures and network failures all end in
                        // the same (false, null) call, so the view cannot tell them apart.
                        @Override
                        public boolean onErrorCode(Context context, ResEntity<MessageEntity> baseResponse) {
                            getView().reponseMessageData(false, null);
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            getView().reponseMessageData(false, null);
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            getView().reponseMessageData(false, null);
                            return true;
                        }
                    }).create();

            rxTask.excute();
        }
    }

    /**
     * The request carries no message id, only the token, and its outcome reaches the view through
     * reponseClearAllMessage.
     */
    @Override
    public void clearAllMessageRead() {
        //清空消息未读
        if (null != getView()) {
            String token = TokenManager.getInstance().getToken();
            HashMap<String, String> body = new HashMap<>();
            body.put("token", token);
            // No context is set on this builder, unlike the list, delete and read requests.
            RxTask task = new RxTask.Builder()
                    .setObservable(SportRetro.getDefService().messageReadList(body))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Object>>() {
                        // Success is reported without looking at the response body, so even a null
                        // body counts as cleared.
                        @Override
                        public void onSuccess(ResEntity<Object> baseResponse) {
                            getView().reponseClearAllMessage(true);
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity<Object> baseResponse) {
                            getView().reponseClearAllMessage(false);

                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            getView().reponseClearAllMessage(false);
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            getView().reponseClearAllMessage(false);
                            return true;
                        }
                    })
                    .create();
            task.excute();
        }
    }

    @Override
    public void clearByIdMessageRead(int id){

    }

    /**
     * msgId is sent as its decimal string, so 42 becomes "42", together with the token; the view
     * gets only a boolean through reponseDeleteMessage.
     */
    @Override
    public void resDeleteMessage(int msgId) {
        if (null != getView()) {
            HashMap<String, String> params = new HashMap<>();
            String token = TokenManager.getInstance().getToken();
            params.put("msgId", msgId + "");
            params.put("token", token);

            RxTask.Builder builder = new RxTask.Builder<ResEntity<Object>>();
            RxTask rxTask = builder
                    .setContext(getView().getContext())
                    .setObservable(SportRetro.getDefService().messageDelete(params))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Object>>() {
                        // Any successful response, whatever its body holds, is reported as true.
                        @Override
                        public void onSuccess(ResEntity<Object> baseResponse) {
                            getView().reponseDeleteMessage(true);
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity<Object> baseResponse) {
                            getView().reponseDeleteMessage(false);
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            getView().reponseDeleteMessage(false);
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            getView().reponseDeleteMessage(false);
                            return true;
                        }
                    }).create();

            rxTask.excute();
        }
    }

    /**
     * Sends the same msgId and token pair as the delete call, but through the readMessageDelete
     * observable, and reports through reponseReadDetailMessage.
     */
    @Override
    public void resReadDetailMessage(int msgId) {
        if (null != getView()) {
            HashMap<String, String> params = new HashMap<>();
            String token = TokenManager.getInstance().getToken();
            params.put("msgId", msgId + "");
            params.put("token", token);

            RxTask.Builder builder = new RxTask.Builder<ResEntity<Object>>();
            RxTask rxTask = builder
                    .setContext(getView().getContext())
                    .setObservable(SportRetro.getDefService().readMessageDelete(params))
                    .setRxCodeCallBack(new RxCodeCallBack<ResEntity<Object>>() {
                        // As with delete, the response body is not inspected before reporting
                        // true.
                        @Override
                        public void onSuccess(ResEntity<Object> baseResponse) {
                            getView().reponseReadDetailMessage(true);
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity<Object> baseResponse) {
                            getView().reponseReadDetailMessage(false);
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            getView().reponseReadDetailMessage(false);
                            return true;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            getView().reponseReadDetailMessage(false);
                            return true;
                        }
                    }).create();

            rxTask.excute();
        }
    }
}
