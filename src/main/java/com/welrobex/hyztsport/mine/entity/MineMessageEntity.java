package com.welrobex.hyztsport.mine.entity;

import java.io.Serializable;

/**
 * 消息列表的一条消息。type 为 MSG_SYSTEM（系统消息）或 MSG_COMPETITION（赛事消息）；
 * msgFrom 为 COMPETITION_MATCH 时 relId 是赛事编码，COMPETITION_SCORE 时打开我的赛事。
 */
public class MineMessageEntity implements Serializable {
    private int msgId;
    private String content;
    private String type;
    private String msgFrom;
    private String relId;
    private boolean readStatus;
    private String gmtCreate;

    public int getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public String getRelId() {
        return relId;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
