package com.welrobex.hyztsport.mine.entity;

import java.util.List;

/**
 * 消息列表分页结果（messageListPageData 的 result）。
 */
public class MessageEntity {
    private List<MineMessageEntity> list;

    public List<MineMessageEntity> getList() {
        return list;
    }
}
