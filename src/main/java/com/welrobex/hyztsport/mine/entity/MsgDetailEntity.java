package com.welrobex.hyztsport.mine.entity;

/**
 * 消息详情（messageSelectById 的 result）；relId 是消息关联的赛事编码。
 */
public class MsgDetailEntity {
    private String content;
    private String relId;
    private String gmtCreate;

    public String getContent() {
        return content;
    }

    public String getRelId() {
        return relId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
