/*
 * Serializable holder for one venue reservation, with string fields for the QR code, reservation
 * id, venue image and name, date, arrival time, status and person name. Being Serializable, it can
 * travel as a Bundle or Intent extra.
 */
package com.welrobex.hyztsport.mine.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MyAppointmentItemEntity implements Serializable {
    private String qrCodeUrl;
    private String reserveId;
    private String venueImgUrl;
    private String venueName;
    private String reserveDate;
    private String arriveTime;
    /**
     * Stored exactly as set, including null; only the getter substitutes a default.
     */
    private String reserveStatus;
    private String name;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getReserveId() {
        return reserveId;
    }

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }

    public String getVenueImgUrl() {
        return venueImgUrl;
    }

    public void setVenueImgUrl(String venueImgUrl) {
        this.venueImgUrl = venueImgUrl;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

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
     * Falls back to "CANCELLED" when the stored status is null or empty, so this getter never
     * returns null or an empty string. For example, after setReserveStatus("") or
     * setReserveStatus(null) it returns "CANCELLED", while any non-empty value comes back
     * unchanged.
     */
    public String getReserveStatus() {
        return TextUtils.isEmpty(reserveStatus)?"CANCELLED":reserveStatus;
    }

    public void setReserveStatus(String reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
