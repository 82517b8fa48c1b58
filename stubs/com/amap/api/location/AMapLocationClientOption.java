/*
 * Stand-in for AMap's location SDK (com.amap.api.location): the client's options, the members the
 * app calls only. The client reads the interval between answers and whether the address (city
 * and district) is wanted; mode, cache and language change nothing, as there is one source.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;
    boolean needAddress = true;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum GeoLanguage {
        DEFAULT
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) {
        return this;
    }
}
