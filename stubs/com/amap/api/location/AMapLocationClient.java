/*
 * Stand-in for AMap's location SDK (com.amap.api.location), whose fix comes from its own service
 * and AMap's servers: the members the app calls only.
 *
 * The phone's position is the setting "amap.location" (a system property,
 * "<latitude>,<longitude>,<city>,<district>"). startLocation answers every listener on the main
 * thread, at once and then at the option's interval until stopLocation: with the set position
 * (error code 0), or, with no setting (or an empty one), with error code 13 and its info, as a
 * phone without a fix gets (latitude and longitude 0, no city or district). A client is made
 * only after the privacy policy was shown and agreed to; once destroyed it answers no more.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    public static final String LOCATION_SETTING = "amap.location";
    static final int ERROR_NO_FIX = 13;

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean destroyed;
    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            main.postDelayed(this, option.interval);
            AMapLocation location = locate();
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        }
    };

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("the privacy policy has not been shown and agreed to");
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void startLocation() {
        if (!destroyed) {
            main.removeCallbacks(answer);
            main.post(answer);
        }
    }

    public void stopLocation() {
        main.removeCallbacks(answer);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
        destroyed = true;
    }

    private AMapLocation locate() {
        String setting = System.getProperty(LOCATION_SETTING, "").trim();
        if (setting.isEmpty()) {
            String info = "no fix: no position is set (" + LOCATION_SETTING + ")";
            return new AMapLocation(ERROR_NO_FIX, info, 0, 0, "", "", info);
        }
        String[] parts = setting.split(",", 4);
        boolean address = option.needAddress;
        return new AMapLocation(0, "success", Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                address ? parts[2].trim() : "", address ? parts[3].trim() : "", setting);
    }
}
