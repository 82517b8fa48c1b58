/*
 * Mutable request body: the caller sets only the fields a query needs, and any it leaves out stay
 * null.
 */
package com.welrobex.hyztsport.home.entity;

import java.io.Serializable;

/**
 * 首页请求参数：定位坐标、推荐类型、运动记录周期、场馆类型
 */
public class QueryHomeDataEntity implements Serializable {

    /**
     * Coordinates are kept as strings, so the caller decides their format and precision before it
     * sets them.
     */
    private String myLatitude;
    private String myLongitude;
    private String type;//推荐类型
    private String recordPeriod;//运动记录周期
    private String venueType;//场馆类型

    public String getMyLatitude() {
        return myLatitude;
    }

    public void setMyLatitude(String myLatitude) {
        this.myLatitude = myLatitude;
    }

    public String getMyLongitude() {
        return myLongitude;
    }

    public void setMyLongitude(String myLongitude) {
        this.myLongitude = myLongitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecordPeriod() {
        return recordPeriod;
    }

    public void setRecordPeriod(String recordPeriod) {
        this.recordPeriod = recordPeriod;
    }

    public String getVenueType() {
        return venueType;
    }

    public void setVenueType(String venueType) {
        this.venueType = venueType;
    }
}
