/*
 * Read-only holder for a static content result: a type code and its detail text, exposed through
 * getters only.
 */
package com.welrobex.hyztsport.sport.activity;

/**
 * 静态内容（staticContent 的 result），如场馆预约须知。
 */
public class VenueNoticeEntity {
    private String type;
    private String detail;

    public String getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }
}
