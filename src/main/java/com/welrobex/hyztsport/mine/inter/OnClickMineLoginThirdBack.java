/*
 * Callbacks with no arguments, one for each login option an implementer reacts to.
 */
package com.welrobex.hyztsport.mine.inter;

public interface OnClickMineLoginThirdBack {

    void loginByOtherMobile();
    //手机号登录
    void loginByMobile();
    //微信登录
    void loginByWeChat();
}
