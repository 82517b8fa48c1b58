/*
 * Thin static wrappers over android.util.Log. None of these methods checks isDebug.
 */
package com.welrobex.hyztsport.util;

import android.util.Log;

public class LogUtil {

    public static final boolean isDebug = true;

    public static final void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static final void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static final void e(String tag, Throwable e) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(e.getMessage()));
    }

}
