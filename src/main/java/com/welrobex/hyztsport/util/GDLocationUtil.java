package com.welrobex.hyztsport.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 地图用的
 */

public class GDLocationUtil {

    /**
     * Stays null until init runs. Without init, getCurrentLocation returns without ever calling
     * the listener.
     */
    private static AMapLocationClient mapLocationClient;
    public static AMapLocationClientOption mapLocationOption;
    public static AMapLocation sLocation;

    public static void init(Context context) throws Exception {
        //高德定位 SDK 要求在创建定位客户端之前告知并同意隐私政策
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        mapLocationClient = new AMapLocationClient(context);
        mapLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mapLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mapLocationOption.setInterval(2000);
        //设置是否返回地址信息
        mapLocationOption.setNeedAddress(true);
        //关闭定位缓存
        mapLocationOption.setLocationCacheEnable(false);
        mapLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        // All the option setters run before this call, so the client gets the full configuration
        // at once.
        mapLocationClient.setLocationOption(mapLocationOption);
    }

    /**
     * Once a fix has been stored, this returns the cached sLocation and never starts a new
     * request. Use getCurrentLocation for a fresh fix.
     */
    public static void getLocation(MyLocationListener listener) {
        if (sLocation == null) {
            getCurrentLocation(listener);
        } else {
            listener.result(sLocation);
        }

    }

    public static void getCurrentLocation(final MyLocationListener listener) {
        if (mapLocationClient == null) {
            return;
        }
        mapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (listener != null) {
                    // The first callback stops updates, which makes each request one-shot. Only a
                    // fix without an error is cached, so a failed one is asked for again. With a
                    // null listener nothing stops, and updates keep arriving every 2000 ms.
                    mapLocationClient.stopLocation();
                    if (aMapLocation.getErrorCode() == 0) {
                        sLocation = aMapLocation;
                    }
                    listener.result(aMapLocation);
                }
            }
        });

        //启动定位
        mapLocationClient.startLocation();

    }

    public interface MyLocationListener {
        void result(AMapLocation location);
    }

    /**
     * Does nothing if init never ran.
     */
    public static void destroy() {
        if (mapLocationClient != null) {
            mapLocationClient.onDestroy();
        }
    }

}
