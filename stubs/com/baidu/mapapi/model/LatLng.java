package com.baidu.mapapi.model;

/**
 * Stand-in for Baidu Map SDK's com.baidu.mapapi.model.LatLng (not served by any registry):
 * an immutable latitude/longitude pair, as utils/MapUtil reads and builds it.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
