/*
 * Writes to Android logcat. Every public method passes its tag through tag() and its message
 * through msg() before calling Log, so the Memory and LogView variants differ from info and error
 * only by name.
 */
package com.zenvotia.common.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志输出；tag 为空时使用默认 tag。
 * xxxMemory 用于内存/状态类日志(网络、生命周期)，infoLogView 用于需要在日志面板查看的记录，都写入 logcat。
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    private LogUtils() {
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    /**
     * A null message is logged as the text null rather than handed to Log.
     */
    private static String msg(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void debug(String tag, String msg) {
        Log.d(tag(tag), msg(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), msg(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), msg(msg));
    }

    public static void infoMemory(String tag, String msg) {
        Log.i(tag(tag), msg(msg));
    }

    public static void errorMemory(String tag, String msg) {
        Log.e(tag(tag), msg(msg));
    }

    public static void infoLogView(String tag, String msg) {
        Log.i(tag(tag), msg(msg));
    }
}
