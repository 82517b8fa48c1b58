/*
 * One page of event items. The list is returned as it is and is null if it was never set.
 */
package com.welrobex.hyztsport.match.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 活动赛事列表（分页）
 */
public class MatchHomeEntity implements Serializable {
    private List<MatchHomeItemEntity> list;

    public List<MatchHomeItemEntity> getList() {
        return list;
    }
}
