/*
 * Token checks for the web container are answered by asking the server for the current user with
 * the stored token. Both public checks run requestUser and differ only in how they report the
 * yes-or-no result to the injected view. injectView must come first, since requestUser sends
 * nothing without a view. The view is held weakly and read again when the reply arrives, so a view
 * gone by then gets no callback.
 */
package com.welrobex.hyztsport.webview;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.modular.business.TokenContract;
import com.zenvotia.common.modular.provider.ProviderPaths;
import com.zenvotia.common.modular.provider.iprovider.ITokenProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * H5容器的token服务：用当前token获取用户信息，能取到即token有效
 */
@Route(path = ProviderPaths.TOKEN_PROVIDER)
public class TokenProvider implements ITokenProvider {
    /**
     * Starts as an empty reference, so calls before injectView find no view rather than a null
     * field.
     */
    private WeakReference<TokenContract.View> viewRef = new WeakReference<>(null);

    @Override
    public void init(Context context) {
    }

    @Override
    public void injectView(TokenContract.View view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void isTokenExpired() {
        // A valid token means not expired, so the view receives the negation.
        requestUser(valid -> {
            TokenContract.View view = viewRef.get();
            if (view != null) {
                view.isTokenExpired(!valid);
            }
        });
    }

    @Override
    public void refreshToken() {
        requestUser(valid -> {
            TokenContract.View view = viewRef.get();
            if (view == null) {
                return;
            }
            // No new token is fetched or stored here; success only means the current token still
            // returns a user.
            if (valid) {
                view.refreshSucceed();
            } else {
                view.refreshFailed();
            }
        });
    }

    /**
     * Single-method callback that lets both checks share one request.
     */
    private interface Result {
        void onResult(boolean valid);
    }

    private void requestUser(Result result) {
        TokenContract.View view = viewRef.get();
        if (view == null) {
            return;
        }
        HashMap<String, String> body = new HashMap<>();
        // The token is read as each request starts, so the one stored at that moment is sent.
        body.put("token", TokenManager.getInstance().getToken());
        new RxTask.Builder()
                .setContext(view.getContext())
                .setObservable(SportRetro.getDefService().userGet(body))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<LoginEntity>>() {
                    @Override
                    public void onSuccess(ResEntity<LoginEntity> baseResponse) {
                        // Valid only when both the response and its result are present; an empty
                        // result counts as an invalid token.
                        result.onResult(baseResponse != null && baseResponse.result != null);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<LoginEntity> baseResponse) {
                        // Any error code, like any connection failure below, is reported as an
                        // invalid token, so the view hears expired or refresh failed even when
                        // only the network failed.
                        result.onResult(false);
                        return true;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        result.onResult(false);
                        return true;
                    }
                }).create().excute();
    }
}
