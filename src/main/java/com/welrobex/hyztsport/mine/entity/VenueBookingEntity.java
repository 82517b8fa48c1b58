/*
 * Serializable holder for one message row: its text, whether the unread red dot shows, and its
 * time string, all exposed through plain getters and setters.
 */
package com.welrobex.hyztsport.mine.entity;

import java.io.Serializable;

public class VenueBookingEntity implements Serializable {
    private String  messageContent;//消息内容
    private boolean isShowDot;      // 是否显示小红点
    private String msgTime;

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public boolean isShowDot() {
        return isShowDot;
    }

    /**
     * The boolean property is exposed as isShowDot/setShowDot, while the field keeps the is
     * prefix.
     */
    public void setShowDot(boolean showDot) {
        isShowDot = showDot;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }
}
