/*
 * Stand-in for the one-click phone login SDK's reporter (com.mobile.auth.gatewayauth), which no
 * registry serves: the member the app calls only.
 */
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class PnsReporter {
    boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    void log(String text) {
        if (loggerEnable) {
            Log.d("PhoneNumberAuth", text);
        }
    }
}
