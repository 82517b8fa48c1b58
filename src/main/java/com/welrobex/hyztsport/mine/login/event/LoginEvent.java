/*
 * Wraps a user entity and one of the four type codes into an event and broadcasts it on the
 * default EventBus, where subscribers to LoginEvent receive it.
 */
package com.welrobex.hyztsport.mine.login.event;

import com.welrobex.hyztsport.mine.login.entity.LoginEntity;

import org.greenrobot.eventbus.EventBus;

public class LoginEvent {
    /**
     * 登录类型：登录
     */
    public final static int TYPE_LOGIN_IN = 0;
    /**
     * 登录类型：退出登录
     */
    public final static int TYPE_LOGIN_OUT = 1;
    /**
     * 登录类型：微信一键登录
     */
    public final static int TYPE_LOGIN_IN_WECHAT = 2;
    /**
     * 微信登录成功退出登录
     */
    public final static int TYPE_LOGIN_WECHAT_SUCC_OUT = 3;

    public LoginEntity userInfo;
    public int type;

    /**
     * Builds a fresh event on each call, so every post carries its own entity and type.
     */
    public static void post(LoginEntity userInfo, int type) {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.userInfo = userInfo;
        loginEvent.type = type;
        EventBus.getDefault().post(loginEvent);
    }
}
