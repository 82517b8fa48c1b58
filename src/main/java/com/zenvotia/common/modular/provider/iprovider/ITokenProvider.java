/*
 * Token service reached through ARouter: a caller passes a TokenContract.View to injectView, then
 * calls isTokenExpired or refreshToken and gets the outcome on that view.
 */
package com.zenvotia.common.modular.provider.iprovider;

import com.zenvotia.common.modular.business.TokenContract;

/**
 * token 服务，路径 ProviderPaths.TOKEN_PROVIDER
 */
public interface ITokenProvider extends IBaseProvider {
    void injectView(TokenContract.View view);

    /**
     * 检查token，结果回到 View.isTokenExpired
     */
    void isTokenExpired();

    /**
     * 重新获取用户信息，结果回到 View.refreshSucceed / refreshFailed
     */
    void refreshToken();
}
