/*
 * Forwards logout codes to UnLoginEvent and classifies server codes. Codes 35001 through 35050
 * inclusive mean no permission, and any other code passes.
 */
package com.zenvotia.common.common;

import com.zenvotia.common.event.UnLoginEvent;

public class CommonOperation {

    public static void logoutOperate(int code) {
        UnLoginEvent.post(code);
    }

    public static boolean hasPermission(int code) {
        if(code < 35001 || code > 35050) {
            return true;
        }
        return false;
    }
}
