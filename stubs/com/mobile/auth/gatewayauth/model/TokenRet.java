/*
 * Stand-in for the one-click phone login SDK's result (com.mobile.auth.gatewayauth.model), which
 * no registry serves: the members the app calls only.
 */
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    /** Used by the stand-in helper to build its results. */
    public static String toJson(String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.code = code;
        ret.msg = msg;
        ret.token = token;
        return new Gson().toJson(ret);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
