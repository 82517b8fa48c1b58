package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush SDK is served by no public
 * registry). Only the members the app calls: it keeps the push state in memory (debug switch,
 * started or not, the current alias, the opened notification ids) instead of talking to JPush.
 */
public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;
    private static final List<String> openedMessages = Collections.synchronizedList(new ArrayList<>());

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Binds the device to an alias (the user's register code); sequence identifies the call.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * Records that the notification msgId (from the push channel whichPushSDK) was opened.
     */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        openedMessages.add(msgId);
    }

    /**
     * The notifications reported opened, in order.
     */
    public static List<String> getOpenedMessages() {
        return new ArrayList<>(openedMessages);
    }
}
