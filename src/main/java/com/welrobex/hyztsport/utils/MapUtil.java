/*
 * Launches driving navigation in one of three external map apps and converts coordinates between
 * the BD-09 and GCJ-02 systems. gotoMap builds a MapSelectDialog and sets a click listener. The
 * listener checks through isInstallPackage that the chosen app is installed, then calls the
 * matching open method with a zero start. Each open method builds that app's URI string and starts
 * an ACTION_VIEW intent restricted to its package. The Baidu path converts its inputs from GCJ-02
 * to BD-09 first, while the other two pass coordinates unchanged.
 */
package com.welrobex.hyztsport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.welrobex.hyztsport.MyApplication;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.mine.view.MapSelectDialog;
import com.zenvotia.common.utils.ToastUtil;

public class MapUtil {
    /**
     * 高德地图包名
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    /**
     * 百度地图包名
     */
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    /**
     * 腾讯地图包名
     */
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * 判断是否安装了导航App
     */
    private static boolean isInstallPackage(String packageName) {
        // An app counts as installed when the package manager knows it; the manifest's <queries>
        // makes these packages visible.
        try {
            // Only NameNotFoundException is caught; flags 0 asks for basic package info alone.
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reverses the BD-09 offset: it shifts by 0.0065 and 0.006, then removes the small radius and
     * angle perturbations. Index 0 comes from the cosine along the longitude axis, so the array
     * holds longitude first, then latitude.
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gd_lat_lon = new double[2];
        // This scaled constant, pi*3000/180, feeds only the sine and cosine perturbation terms.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    /**
     * Adds the perturbations and then the 0.0065/0.006 offset. The array comes back as longitude
     * at index 0 and latitude at index 1, which is how openBaiDuNavi reads it.
     */
    private static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }


    /**
     * Uses the same math as bdToGaoDe with LatLng in and out, so the latitude/longitude order is
     * fixed by the constructor call.
     */
    public static LatLng BD09ToGCJ02(LatLng sourceLatLng) {
        double x = sourceLatLng.longitude - 0.0065;
        double y = sourceLatLng.latitude - 0.006;
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        double tempLat = z * Math.sin(theta);
        double tempLon = z * Math.cos(theta);

        return new LatLng(tempLat, tempLon);
    }

    /**
     * Applies the same steps as gaoDeToBaidu, reading from and returning a LatLng.
     */
    public static LatLng GCJ02ToBD09(LatLng sourceLatLng) {
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double z = Math.sqrt(sourceLatLng.longitude * sourceLatLng.longitude + sourceLatLng.latitude * sourceLatLng.latitude) + 0.00002 * Math.sin(sourceLatLng.latitude * PI);
        double theta = Math.atan2(sourceLatLng.latitude, sourceLatLng.longitude) + 0.000003 * Math.cos(sourceLatLng.longitude * PI);
        double tempLat = z * Math.sin(theta) + 0.006;
        double tempLon = z * Math.cos(theta) + 0.0065;
        return new LatLng(tempLat, tempLon);
    }

    public static void openGaoDeNavi(Context context, double fromlatitude, double fromlongitude, String fromname, double toLatitude, double toLongitude, String toName) {
        StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=exampleapp");
        // A start latitude of exactly 0 leaves out all start parameters, which is how every
        // gotoMap call omits the start.
        if (fromlatitude != 0) {
            builder.append("&sname=");
            builder.append(fromname);
            builder.append("&slat=");
            builder.append(fromlatitude);
            builder.append("&slon=");
            builder.append(fromlongitude);
        }
        // For example, destination 39.9, 116.4 named A ends the URI with
        // &dlat=39.9&dlon=116.4&dname=A&dev=0&t=0.
        String uri = builder.append("&dlat=")
                .append(toLatitude)
                .append("&dlon=")
                .append(toLongitude)
                .append("&dname=")
                .append(Uri.encode(toName))
                .append("&dev=0")
                .append("&t=0")
                .toString();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setPackage limits the intent to that one app. startActivity throws
        // ActivityNotFoundException if it cannot be resolved, which is why gotoMap checks
        // installation first.
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent); // 启动调用

    }

    public static void openTencentMap(Context context, double fromlatitude, double fromlongitude, String fromname, double toLatitude, double toLongitude, String toName) {
        StringBuilder builder = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=examplereferer");
        // The start is sent as fromcoord=lat,lon after from=name.
        if (fromlatitude != 0) {
            builder
                    .append("&from=")
                    .append(fromname)
                    .append("&fromcoord=")
                    .append(fromlatitude)
                    .append(",")
                    .append(fromlongitude);
        }

        String uri = builder
                .append("&to=").append(Uri.encode(toName)).append("&tocoord=").append(toLatitude).append(",").append(toLongitude)
                .toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent); // 启动调用
    }

    public static void openBaiDuNavi(Context context, double fromlatitude, double fromlongitude, String fromname, double toLatitude, double toLongitude, String toName) {
        // Destination coordinates are converted from GCJ-02 to BD-09 first. The array is longitude
        // then latitude, hence index 1 for latitude.
        double[] toBd = gaoDeToBaidu(toLongitude, toLatitude);
        double toBdLat = toBd[1];
        double toBdLng = toBd[0];

        StringBuilder builder = new StringBuilder("baidumap://map/direction?mode=driving&");
        // With a start, origin=latlng:lat,lon|name:X is written using the converted start
        // coordinates.
        if (fromlatitude != 0) {
            double[] fromBd = gaoDeToBaidu(fromlongitude, fromlatitude);
            double fromBdLat = fromBd[1];
            double fromBdLng = fromBd[0];
            builder.
                    append("origin=latlng:")
                    .append(fromBdLat)
                    .append(",")
                    .append(fromBdLng)
                    .append("|name:").append(fromname);
        }

        // The destination is written as latlng:lat,lon followed by |name: and the URI-encoded
        // name.
        String uri =
                builder.append("&destination=latlng:").append(toBdLat).append(",").append(toBdLng).append("|name:").append(Uri.encode(toName))
                        .toString();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent); // 启动调用
    }

    public static void gotoMap(Activity activity, double latitude, double longitude, String toAddress) {
        // The listener captures latitude, longitude and toAddress, which Java requires to be
        // effectively final.
        MapSelectDialog dialog = new MapSelectDialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setOnItemClickListener(new MapSelectDialog.OnItemClickListener() {

            @Override
            public void onItemClick(int type) {
                // Each choice passes 0 as the start latitude, so only the destination is sent. If
                // the chosen app is missing, a toast is shown instead of starting an intent.
                if (type == MapSelectDialog.GAODE_CONSTANT) {
                    if (MapUtil.isGdMapInstalled()) {
                        MapUtil.openGaoDeNavi(activity, 0, 0, null, latitude, longitude, toAddress);
                    } else {
                        ToastUtil.showNormal("尚未安装高德地图");
                    }
                } else if (type == MapSelectDialog.BAIDUI_CONSTANT) {
                    if (MapUtil.isBaiduMapInstalled()) {
                        MapUtil.openBaiDuNavi(activity, 0, 0, null, latitude, longitude, toAddress);
                    } else {
                        ToastUtil.showNormal("尚未安装百度地图");
                    }
                } else if (type == MapSelectDialog.TENGXUN_CONSTANT) {
                    if (MapUtil.isTencentMapInstalled()) {
                        MapUtil.openTencentMap(activity, 0, 0, null, latitude, longitude, toAddress);
                    } else {
                        ToastUtil.showNormal("尚未安装腾讯地图");
                    }
                }
            }
        });

    }
}
