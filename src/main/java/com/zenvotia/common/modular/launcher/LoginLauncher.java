/*
 * Opens the login route through SdRouter with request code LOGIN_REQUEST_CODE, but only after
 * ModuleManager confirms the login module was registered. Otherwise it returns with nothing opened
 * apart from the toast that hasModule shows.
 */
package com.zenvotia.common.modular.launcher;

import android.app.Activity;
import android.content.Intent;

import com.zenvotia.common.modular.LauncherPaths;
import com.zenvotia.common.modular.ModuleManager;
import com.zenvotia.common.modular.SdRouter;

public class LoginLauncher implements LauncherPaths {

    public static final int LOGIN_REQUEST_CODE = 0x01;

    public static void launcherLogin(Activity context, int flag) {
        if (!hasLoginModule()) return;

        // A null activity returns before any routing is set up.
        if (context == null) return;

        SdRouter sdRouter = SdRouter.newInstance("/loginModule/act/login");

        if (context instanceof Activity) {
            // A zero flag means no extra flag, so addFlag is only called with a nonzero value.
            if (flag != 0) {
                sdRouter = sdRouter.addFlag(flag);
            }
        } else {
            if (flag != 0) {
                flag = Intent.FLAG_ACTIVITY_NEW_TASK | flag;
            } else {
                flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            }
            sdRouter = sdRouter.addFlag(flag);
        }

        sdRouter.navigation(context, LOGIN_REQUEST_CODE);

    }

    private static boolean hasLoginModule() {
        return ModuleManager.getInstance().hasModule(ModuleManager.LoginModule);
    }
}
