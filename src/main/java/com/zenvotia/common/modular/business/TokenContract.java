/*
 * Callback view for token checks and refreshes; an ITokenProvider reports its outcomes through
 * these methods.
 */
package com.zenvotia.common.modular.business;

import com.zenvotia.common.base.BaseViewContract;

/**
 * token 检查与刷新
 */
public interface TokenContract {
    interface View extends BaseViewContract {
        /**
         * 获取用户信息，刷新token成功
         */
        void refreshSucceed();

        /**
         * 获取用户信息，刷新token失败
         */
        void refreshFailed();

        void isTokenExpired(boolean isTokenExpired);
    }
}
