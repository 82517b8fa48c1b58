/*
 * Read-only holder for one venue in the list result. It carries a single cover image plus a banner
 * list, a display distance, separate open, close and business time strings, status, address,
 * introduction and coordinates. These are the values a VenueDetailEntity is filled from through
 * its setters.
 */
package com.welrobex.hyztsport.sport.entity;

import java.util.List;

/**
 * 场馆列表的一项
 */
public class VenueListDataEntity {
    private String code;
    private String name;
    /**
     * Single cover image for the list row; venueBannersUrls holds the banner list, which
     * VenueDetailEntity calls bannerUrls.
     */
    private String venueImgUrl;
    private List<String> venueBannersUrls;
    //距我多少公里
    private String distance;
    /**
     * openTime and closeTime are kept apart from businessTime; nothing here combines them.
     */
    private String openTime;
    private String closeTime;
    private String businessTime;
    //营业状态：营业中 / 休息中
    private String status;
    private String address;
    private String introduction;
    /**
     * Primitive coordinates, so a missing value reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getVenueImgUrl() {
        return venueImgUrl;
    }

    public List<String> getVenueBannersUrls() {
        return venueBannersUrls;
    }

    public String getDistance() {
        return distance;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
