package com.welrobex.hyztsport.utils;

import com.zenvotia.common.utils.LogUtils;

/**
 * 一键登录：把运营商 token 交给服务器换取手机号。
 * 真正的换号由 LoginPresenter.oneLogin 完成（接口 oneclick/login 用同一个 token 登录并返回用户信息），
 * 这里只在后台线程记录 token 已交出，不再重复请求，以免同一个 token 被登录两次。
 */
public class MockRequest {

    private static final String TAG = "MockRequest";

    private MockRequest() {
    }

    /**
     * @return 手机号由 oneLogin 的登录结果带回，此处不返回号码
     */
    public static String getPhoneNumber(String token) {
        LogUtils.debug(TAG, "一键登录 token 已交由 oneLogin 换号, 长度: " + (token == null ? 0 : token.length()));
        return null;
    }
}
