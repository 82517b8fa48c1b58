/*
 * Event carrying a server return code; post sends it on EventBus's default bus to subscribers of
 * this type.
 */
package com.zenvotia.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 未登录/无权限事件，携带服务器返回码，通过 EventBus 发送
 */
public class UnLoginEvent {

    public final int code;

    public UnLoginEvent(int code) {
        this.code = code;
    }

    public static void post(int code) {
        EventBus.getDefault().post(new UnLoginEvent(code));
    }
}
