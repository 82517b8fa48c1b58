/*
 * Three private strings with no getters or setters; the class is Serializable so it can be passed
 * between components.
 */
package com.welrobex.hyztsport.main.home.scaner.entity;

import java.io.Serializable;

/**
 * 扫码登录设备的结果：登录的设备编号、设备类型和登录时间
 */
public class QREntity implements Serializable {
    private String machine;
    private String machineType;
    private String loginTime;
}
