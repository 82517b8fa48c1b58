/*
 * Holds one page of venues: a total count reported alongside this page's items, both read-only.
 */
package com.welrobex.hyztsport.sport.entity;

import java.util.List;

/**
 * 场馆列表分页结果（listVenueData 的 result）。
 */
public class VenueDataEntity {
    private int total;
    private List<VenueListDataEntity> list;

    public int getTotal() {
        return total;
    }

    public List<VenueListDataEntity> getList() {
        return list;
    }
}
