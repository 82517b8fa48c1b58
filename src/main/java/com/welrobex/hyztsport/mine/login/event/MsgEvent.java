/*
 * Broadcasts a single read flag on the default EventBus, using a new event object for each post.
 */
package com.welrobex.hyztsport.mine.login.event;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:消息event
 */
public class MsgEvent {

    public boolean msgRead; //消息读取return true成功刷新消息未读状态

    public static void post(boolean read) {
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.msgRead = read;
        EventBus.getDefault().post(msgEvent);
    }

}
