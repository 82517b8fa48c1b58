/*
 * Area record that only has getters. Its id and name are set from parsed data, and it is
 * Serializable so it can travel in an Intent or Bundle.
 */
package com.welrobex.hyztsport.home.entity;

import java.io.Serializable;

/**
 * 分区：编号（作为 sysId 发送）和名称
 */
public class ChangeAddressEntity implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
