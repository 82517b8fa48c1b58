/*
 * Reads the user profile, updates it, and uploads a picture, all through SportRetro requests built
 * as RxTask objects with RxCodeCallBack handlers. Profile reads and updates use the token from
 * TokenManager and the view's context. A successful update also saves the returned user through
 * UserInfoUtils and posts an UpdateInfoEvent before telling the view. The upload sends a multipart
 * file part. It reports to the view it captured at call time, returning the base callback's result
 * from its error handlers.
 */
package com.welrobex.hyztsport.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.mine.contract.UserInfoContract;
import com.welrobex.hyztsport.mine.login.UserInfoUtils;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.login.entity.RegisterBean;
import com.welrobex.hyztsport.mine.login.event.UpdateInfoEvent;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UseInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    @Override
    public void requestUserInfo() {
        // The read request carries nothing but the token.
        String token = TokenManager.getInstance().getToken();
        HashMap<String, String> body = new HashMap<>();
        body.put("token", token);

        RxTask task = new RxTask.Builder()
                .setContext(getView().getContext())
                .setObservable(SportRetro.getDefService().userGet(body))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<LoginEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<LoginEntity> baseResponse) {
                        // A null body produces no view call at all, while a non-null body passes
                        // its result with true even if that result is null.
                        if (baseResponse != null && null != getView()) {
                            getView().getUserInfoData(baseResponse.result, true);
                        }
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<LoginEntity> baseResponse) {
                        // Each failure path checks for an attached view before reporting (null,
                        // false).
                        if (null != getView()) {
                            getView().getUserInfoData(null, false);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (null != getView()) {
                            getView().getUserInfoData(null, false);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (null != getView()) {
                            getView().getUserInfoData(null, false);
                        }
                        return true;
                    }
                }).create();

        task.excute();
    }

    @Override
    public void updateUserInfo(RegisterBean registerBean) {
        // Each profile field goes into the body only when non-empty, so blank fields are left out
        // rather than sent as empty strings, while the token is always added; with nickName "Tom"
        // and every other field empty, the body holds just nickName and token.
        HashMap<String, String> body = new HashMap<>();
        String headImX = registerBean.getHeadimgUrl(); //头像
        String nickName = registerBean.getNickName(); //昵称
        String birthday = registerBean.getBirthday(); //生日
        String gender = registerBean.getGender(); //性别
        String height = registerBean.getHeight();//身高
        String weight = registerBean.getWeight();//体重

        String token = TokenManager.getInstance().getToken();
        if (!TextUtils.isEmpty(headImX)) {
            body.put("headimgUrl", headImX);
        }
        if (!TextUtils.isEmpty(nickName)) {
            body.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(birthday)) {
            body.put("birthday", birthday);
        }
        body.put("token", token);
        if (!TextUtils.isEmpty(gender)) {
            body.put("gender", gender);
        }
        if (!TextUtils.isEmpty(height)) {
            body.put("height", height);
        }
        if (!TextUtils.isEmpty(weight)) {
            body.put("weight", weight);
        }
        RxTask task = new RxTask.Builder()
                .setContext(getView().getContext())
                .setObservable(SportRetro.getDefService().userUpdate(body))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<LoginEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<LoginEntity> baseResponse) {
                        // A null body or result is reported to the view as a failure.
                        if (null == baseResponse || null == baseResponse.result) {
                            getView().resUpdateFailData("服务异常，稍后再试", false);
                            return;
                        }
                        // The returned user is stored locally and posted as an UpdateInfoEvent
                        // before the view is told, and all three steps receive the same result
                        // object.
                        UserInfoUtils.savaLocal(baseResponse.result);
                        UpdateInfoEvent.post(baseResponse.result);
                        getView().resUpdateData(baseResponse.result, true);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<LoginEntity> baseResponse) {
                        // Error codes pass the server's message; connect and network failures pass
                        // one fixed service-error text, the same one used above for a null body or
                        // result.
                        getView().resUpdateFailData(baseResponse.message, false);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        getView().resUpdateFailData("服务异常，稍后再试", false);
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        getView().resUpdateFailData("服务异常，稍后再试", false);
                        return true;
                    }
                }).create();

        task.excute();
    }

    @Override
    public void uploadPicture(String path) {
        // The view is taken once here, so every callback reports to the view attached when the
        // upload began, and each checks it for null.
        final UserInfoContract.View view = getView();
        File file = new File(path);
        TokenManager.getInstance().getToken();
        // The file at path is wrapped as a multipart/form-data body and sent as a part named
        // "file" carrying the file's own name.
        RequestBody bodyFrom = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part bodyOpera = MultipartBody.Part.createFormData("file",file.getName(),bodyFrom);
        // No context is set on this builder, and the request holds only the file part.
        RxTask taskUpload = new RxTask.Builder()
                .setObservable(SportRetro.getDefService().upLoadImage(bodyOpera))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<String>>(){
                    @Override
                    public void onSuccess(ResEntity<String> backBean) {
                        if (null != view) {
                            if (null != backBean && backBean.result != null) {
                                // Success passes the returned string with an empty third argument,
                                // while every failure passes null for both the string and the
                                // third argument.
                                view.getUploadUrl(backBean.result, true, "");
                            } else {
                                view.getUploadUrl(null, false, null);
                            }
                        }
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<String> baseResponse) {
                        if (null != view) {
                            view.getUploadUrl(null, false, null);
                        }
                        // Unlike the other callbacks in these presenters, the error handlers here
                        // return whatever the RxCodeCallBack base returns after notifying the
                        // view.
                        return super.onErrorCode(context, baseResponse);
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (null != view) {
                            view.getUploadUrl(null, false, null);
                        }
                        return super.onErrorNetwork();
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        if (null != view) {
                            view.getUploadUrl(null, false, null);
                        }
                        return super.onErrorConnect(throwable);
                    }
                })
                .create();
        taskUpload.excute();
    }
}
