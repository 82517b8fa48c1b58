/*
 * Stand-in for AMap's location SDK (com.amap.api.location): the listener that a fix, or the
 * failure to get one, is handed to (see AMapLocationClient).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
