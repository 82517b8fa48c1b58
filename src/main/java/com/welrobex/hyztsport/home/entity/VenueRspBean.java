/*
 * Read-only venue item. Both values are display strings, so distance is shown as delivered and
 * needs a check for empty.
 */
package com.welrobex.hyztsport.home.entity;

import java.io.Serializable;

/**
 * 首页附近的智能场馆，属于 HomeFloorEntity
 */
public class VenueRspBean implements Serializable {
    private String name;//场馆名称
    private String distance;//距离，如 "2.5km"；没有定位时为空

    public String getName() {
        return name;
    }

    public String getDistance() {
        return distance;
    }
}
