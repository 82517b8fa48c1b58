/*
 * Serializable venue detail that can travel as an Intent extra. Only code, name, bannerUrls,
 * businessTime, address, introduction and the coordinates have setters. When a detail is assembled
 * from a list item, distance, availableDate and status therefore cannot be filled and stay null.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 场馆详情（reservePageSelect 的 venueRsp），也由列表项拼出后随 Intent 传给场馆信息页。
 */
public class VenueDetailEntity implements Serializable {
    private String code;
    private String name;
    /**
     * The setter stores the given list reference itself, so later changes to that list show up
     * here too.
     */
    private List<String> bannerUrls;
    /**
     * Read-only like availableDate and status; only a parsed detail response fills it.
     */
    private String distance;
    //可预约日期说明，如 周一至周日
    private String availableDate;
    private String businessTime;
    private String status;
    private String address;
    private String introduction;
    /**
     * Coordinates are primitives, so a missing value reads as 0.0 rather than null; setters exist
     * so a detail built from a list item can carry them over.
     */
    private double latitude;
    private double longitude;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getBannerUrls() {
        return bannerUrls;
    }

    public void setBannerUrls(List<String> bannerUrls) {
        this.bannerUrls = bannerUrls;
    }

    public String getDistance() {
        return distance;
    }

    public String getAvailableDate() {
        return availableDate;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
