/*
 * Posts an edited user entity on the default EventBus for subscribers to UpdateInfoEvent.
 */
package com.welrobex.hyztsport.mine.login.event;

import com.welrobex.hyztsport.mine.login.entity.LoginEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:修改个人信息event
 */
public class UpdateInfoEvent {

    /**
     * The default empty entity is overwritten in post, so posting null leaves this field null.
     */
    public LoginEntity loginEntity=new LoginEntity();

    public static void post(LoginEntity mLoginEntity) {
        UpdateInfoEvent updateInfoEvent = new UpdateInfoEvent();
        updateInfoEvent.loginEntity =mLoginEntity;
        EventBus.getDefault().post(updateInfoEvent);
    }

}
