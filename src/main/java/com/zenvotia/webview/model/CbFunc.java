/*
 * Result sent back to the page; jsDistribute fills method from the handled message and sets token
 * only for SUCCEED while logged in.
 */
package com.zenvotia.webview.model;

/**
 * 回调给 H5 的结果
 */
public class CbFunc {
    public String method;
    public Common common;
    public Object data;

    public static class Common {
        public String actionType;
        public String token;

        public static class ActionType {
            public static final String SUCCEED = "SUCCEED";
            public static final String CANCEL = "CANCEL";
            public static final String FAILED = "FAILED";
        }
    }
}
