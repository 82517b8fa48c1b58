package com.welrobex.hyztsport.api;

import com.zenvotia.common.utils.DeviceUtils;
import com.zenvotia.common.utils.PackageInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class ReqParamUtil {

    /**
     * 构建基础请求参数
     */
    public final static HashMap<String, String> buildBaseMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("projectId", "57");
        hashMap.put("selfTag",  DeviceUtils.getAndroidId());
        hashMap.put("platform", "3");
        hashMap.put("version", PackageInfoUtils.getVersionCode() + "");
        String appVersion = PackageInfoUtils.getVersionName();
        hashMap.put("appVersion", appVersion);
        hashMap.put("thirdType", "2");
        hashMap.put("appId", "YOUR_APP_ID");
        hashMap.put("channelType", "app" + "_android_product_" + appVersion);
        return hashMap;
    }

    /**
     * 从其他的map中生成BaseMap
     *
     * @param map
     */
    public final static HashMap<String, String> buildBaseMap(HashMap<String, String> map) {
        HashMap<String, String> newMap = buildBaseMap();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                newMap.put(entry.getKey(), entry.getValue());
            }
        }

        return newMap;
    }
}
