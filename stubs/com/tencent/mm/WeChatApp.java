/*
 * Stand-in for the WeChat app (package com.tencent.mm), the sign-in service behind WeChat login,
 * which can't be had here. It answers the auth request the app sends (WXPresenter.loginWX) the way
 * WeChat does: by starting <caller package>.wxapi.WXEntryActivity with the response extras.
 *
 * The WeChat account signed in on the phone is the setting "wechat.openid" (a system property).
 * With one set the answer carries the auth code "wx:<openid>:<random>", which the API stand-in
 * server's weichat/token exchanges for that account, once; with none the user "refuses" (-4).
 */
package com.tencent.mm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class WeChatApp {
    public static final String OPENID_SETTING = "wechat.openid";
    static final int ERR_AUTH_DENIED = -4;

    /** Answers an auth request; returns false (and starts nothing) for any other intent. */
    public static boolean answer(Context context, Intent request) {
        if (request == null || !"com.tencent.mm.action.SEND_AUTH".equals(request.getAction())
                || request.getIntExtra("_wxapi_command_type", 0) != 1) {
            return false;
        }
        String caller = request.getStringExtra("_wxapi_caller_package");
        String openId = System.getProperty(OPENID_SETTING, "");
        Intent resp = new Intent();
        resp.setComponent(new ComponentName(caller, caller + ".wxapi.WXEntryActivity"));
        resp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resp.putExtra("_wxapi_command_type", 1);
        resp.putExtra("_wxapi_sendauth_resp_state", request.getStringExtra("_wxapi_sendauth_req_state"));
        if (openId.isEmpty()) {
            resp.putExtra("_wxapi_baseresp_errcode", ERR_AUTH_DENIED);
        } else {
            resp.putExtra("_wxapi_baseresp_errcode", 0);
            resp.putExtra("_wxapi_sendauth_resp_token", "wx:" + openId + ":" + UUID.randomUUID());
        }
        context.startActivity(resp);
        return true;
    }
}
