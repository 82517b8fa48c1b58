package com.welrobex.hyztsport.mine.entity;

import java.util.List;

/**
 * 我的预约分页结果（pageMyReserve 的 result）。
 */
public class MyAppointmentEntity {
    private int total;
    private List<MyAppointmentItemEntity> list;

    public int getTotal() {
        return total;
    }

    public List<MyAppointmentItemEntity> getList() {
        return list;
    }
}
