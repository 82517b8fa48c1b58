/*
 * Stand-in for AMap's location SDK (com.amap.api.location): one answer of the client, a position
 * with its city and district (error code 0), or a non-zero error code and its info when there is
 * no fix. The members the app calls only.
 */
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;
    private final String locationDetail;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude, String city, String district,
                 String locationDetail) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.locationDetail = locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocationDetail() {
        return locationDetail;
    }
}
