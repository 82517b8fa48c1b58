package com.welrobex.hyztsport.util;

import android.content.Context;

import com.zenvotia.common.utils.SpUtils;

/**
 * App-side entry to the preferences. The storage itself is {@link SpUtils}; this only opens its
 * files when the application starts.
 */
public class SharedPreferenceUtils {

    private SharedPreferenceUtils() {
    }

    /**
     * Opens the user-info file and then the default file, so reads made before any write find
     * the values already on disk. The default file stays the current one, as SpUtils starts.
     */
    public static void initialize(Context context) {
        SpUtils.getInstance().initSp(SpUtils.FILE_USERINFO).initSp(SpUtils.DEFAULT_FILE);
    }
}
