/*
 * Holds one bookable time slot for a venue, as a serializable bean: a date, an arrive time and
 * three counts.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;

public class VenueTimeEntity implements Serializable {

    /**
     * arriveTime : string
     * remainNum : 0
     * reservedPlaces : 0
     * reserveMax : 0
     */
    private String reserveDate;
    /**
     * The date and arrive time are plain strings with no parsing here.
     */
    private String arriveTime;
    private int remainNum; //可预约数
    private int reservedPlaces;//已预约数
    private int reserveMax;//可预约数

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    /**
     * The three counts are stored as received and never recomputed. Setting reservedPlaces does
     * not change remainNum, so a caller that updates one count must update the others.
     */
    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getReservedPlaces() {
        return reservedPlaces;
    }

    public void setReservedPlaces(int reservedPlaces) {
        this.reservedPlaces = reservedPlaces;
    }

    public int getReserveMax() {
        return reserveMax;
    }

    public void setReserveMax(int reserveMax) {
        this.reserveMax = reserveMax;
    }
}
