package com.welrobex.hyztsport.match.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的赛事列表（分页）
 */
public class MyMatchEntity implements Serializable {
    private List<MyMatchItemEntity> list;

    public List<MyMatchItemEntity> getList() {
        return list;
    }
}
