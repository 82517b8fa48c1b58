/*
 * Points WebView traffic at a given proxy host and port by reaching into Android framework
 * internals through reflection, picking a route from the SDK level in setProxy. Up to level 18 it
 * walks from the WebView (or its WebViewClassic on 16–18) through WebViewCore and BrowserFrame to
 * the static JavaBridge, and hands it a new ProxyProperties through updateProxy. From level 19 it
 * sets JVM-wide http and https proxy system properties, then calls onReceive with a PROXY_CHANGE
 * intent on each receiver registered in this process whose class name contains
 * ProxyChangeListener. Each route returns true on success, or logs and returns false on a caught
 * exception.
 */
package com.zenvotia.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;
import android.webkit.WebView;

import com.zenvotia.common.base.BaseApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * WebView 代理设置工具类
 */
public class ProxyUtils {

    /**
     * Tag passed to every LogUtils.debug call in this class.
     */
    private static final String LOG_TAG = "proxy";

    /**
     * Class whose mLoadedApk field setProxyKKPlus looks up when setProxy is given a null
     * application name.
     */
    private static final String APPLICATION_NAME = "android.app.Application";

    private ProxyUtils() {
        // Throwing here keeps the class usable only through its static methods, even when reached
        // by reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设置使用WebView加载网页页面时网页代理
     * @param webView          WebView
     * @param host             代理主机ip或域名
     * @param port             代理端口
     * @param applicationName  代理Application name，如果为null，将默认设置代理属性为android.app.Application。
     *                         例如，某些公司可能设置自己的代理Application,如：xxx.MainApplication
     * @return boolean         是否设置成功
     */
    public static boolean setProxy(WebView webView, String host, int port, String applicationName) {

        boolean ret = false;
        // replace the proxy settings on the appropriate android version
        if (Build.VERSION.SDK_INT <= 15) {
            // The ICS route reads fields straight off the WebView instance.
            ret = setProxyICS(webView, host, port);
        } else if (Build.VERSION.SDK_INT <= 18) {
            ret = setProxyJB(webView, host, port);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // Only null falls back to the default; an empty string is passed on as it is and fails
            // in Class.forName.
            if (applicationName == null) {
                // \u8bbe\u7f6eapplication name
                applicationName = APPLICATION_NAME;
            }
            // On level 19 and up the webView argument is not used: the proxy is applied to the
            // whole process through the application context that BaseApplication holds.
            Context mContext = BaseApplication.getInstance().getApplicationContext();
            ret = setProxyKKPlus(mContext, host, port, applicationName);
        }

        return ret;
    }

    /**
     * 设置代理(Android 4.0 (ICS))
     * @param webView 根据webview设置代理。
     * @param host       代理ip或域名。
     * @param port       代理侦听端口。
     * @return 返回是否成功设置代理。
     */
    public static boolean setProxyICS(WebView webView, String host, int port) {
        try {

            Field keyWebView_mWebViewCore = Class.forName("android.webkit.WebView").getDeclaredField("mWebViewCore");
            // The fields in this chain are not public, so each read goes through
            // getFieldValueSafely.
            Object objWebViewCore = getFieldValueSafely(keyWebView_mWebViewCore, webView);

            // mBrowserFrame
            Field keyWebViewCore_mBrowserFrame = Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame");
            Object objBrowerFrame = getFieldValueSafely(keyWebViewCore_mBrowserFrame, objWebViewCore);

            // sJavaBridge
            Field keyBrowserFrame_sJavaBridge = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge");
            // sJavaBridge is static, and Field.get ignores the target for static fields, so the
            // BrowserFrame object only has to be reachable.
            Object objJavaBridge = getFieldValueSafely(keyBrowserFrame_sJavaBridge, objBrowerFrame);

            Class<?> classProxyProperties = Class.forName("android.net.ProxyProperties");

            // Create a new ProxyProperties object
            Constructor<?> classProxyPropertiesCtor = classProxyProperties.getConstructor(
                    new Class[]{String.class, int.class, String.class});
            // The third String argument of the ProxyProperties constructor is passed as null.
            Object objProxyProperties = classProxyPropertiesCtor.newInstance(host, port, null);

            Method method_updateProxy = Class.forName("android.webkit.JWebCoreJavaBridge").getDeclaredMethod(
                    "updateProxy", classProxyProperties);
            // Handing the new ProxyProperties to the bridge's updateProxy is the step that applies
            // the proxy; all earlier steps only locate the bridge object.
            method_updateProxy.invoke(objJavaBridge, objProxyProperties);

            LogUtils.debug(LOG_TAG, "Setting proxy with 4.0 HUZHU successful!");
            return true;
        } catch (Exception e) {
            // Any exception, including a class or member missing on this platform version, lands
            // here and the method returns false.
            LogUtils.debug(LOG_TAG, "failed to set HTTP proxy: " + e);
        }

        return false;
    }

    /**
     * 设置代理(Android 4.1 - 4.3 (Jelly Bean))
     * @param webView
     * @param host       代理ip或域名。
     * @param port       代理侦听端口。
     * @return 返回是否成功设置代理。
     */
    public static boolean setProxyJB(WebView webView, String host, int port) {
        try {
            Class<?> webViewClass = Class.forName("android.webkit.WebViewClassic");
            // On 16–18 the chain starts from the WebViewClassic that backs the WebView.
            // fromWebView is static, so it is invoked with a null receiver, and after that the
            // same fields are walked as in setProxyICS.
            Method webViewFromWebView = webViewClass.getDeclaredMethod("fromWebView",
                    Class.forName("android.webkit.WebView"));
            Object objWebviewClassic = webViewFromWebView.invoke(null,
                    webView);
            Class<?> classWebViewClassic = Class.forName("android.webkit.WebViewClassic");
            Field keyWebView_mWebViewCore = classWebViewClassic.getDeclaredField("mWebViewCore");
            Object objWebViewCore = getFieldValueSafely(keyWebView_mWebViewCore, objWebviewClassic);
            // mBrowserFrame
            Field keyWebViewCore_mBrowserFrame = Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame");
            Object objBrowerFrame = getFieldValueSafely(keyWebViewCore_mBrowserFrame, objWebViewCore);
            // sJavaBridge
            Field keyBrowserFrame_sJavaBridge = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge");
            Object objJavaBridge = getFieldValueSafely(keyBrowserFrame_sJavaBridge, objBrowerFrame);
            // Create a new ProxyProperties object
            Class<?> classProxyProperties = Class.forName("android.net.ProxyProperties");
            Constructor<?> classProxyPropertiesCtor = classProxyProperties.getConstructor(
                    new Class[]{String.class, int.class, String.class});
            Object objProxyProperties = classProxyPropertiesCtor.newInstance(host, port, null);
            Method method_updateProxy = Class.forName("android.webkit.JWebCoreJavaBridge").getDeclaredMethod(
                    "updateProxy", classProxyProperties);
            method_updateProxy.invoke(objJavaBridge, objProxyProperties);

            LogUtils.debug(LOG_TAG, "Setting proxy with 4.1 - 4.3 HUZHU successful!");
            return true;
        } catch (Exception e) {
            // Logs only the exception message, where setProxyICS logs the whole exception string.
            LogUtils.debug(LOG_TAG, "Setting proxy with >= 4.1 HUZHU failed with error: " + e.getMessage());
        }

        return false;
    }

    /**
     * 设置代理(>= Android 4.4 (KitKat))
     * @param context 上下文
     * @param host                 代理ip或域名。
     * @param port                 代理侦听端口。
     * @param applicationClassName 默认为："android.app.Application"
     * @return 返回是否成功设置代理。
     */
    @SuppressLint("NewApi")
    public static boolean setProxyKKPlus(Context context, String host, int port, String applicationClassName) {
        Context appContext = context.getApplicationContext();
        // The system properties are set before the reflective steps, so they stay in effect for
        // the JVM even when a later step fails and false is returned.
        System.setProperty("http.proxyHost", host);
        // Concatenating with an empty string gives the decimal text of the port, for example 8888
        // becomes "8888".
        System.setProperty("http.proxyPort", port + "");
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port + "");
        try {
            // getField resolves the field on the named class or a superclass. The value is then
            // read from appContext, so appContext has to be an instance of that class, for example
            // the default android.app.Application.
            Class appClass = Class.forName(applicationClassName);
            Field loadedApkField = appClass.getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(appContext);
            Class loadedApkClass = Class.forName("android.app.LoadedApk");
            Field receiversField = loadedApkClass.getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            // mReceivers is read as a map whose values are themselves maps keyed by receiver
            // objects. The outer loop visits each inner map, and the inner loop visits each
            // receiver in it.
            ArrayMap receivers = (ArrayMap) receiversField.get(loadedApk);

            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    // The match is a substring test on the runtime class name, so any receiver
                    // class whose name contains this text is notified, and all others are skipped.
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        // onReceive is called directly with a new intent instead of sending a
                        // broadcast, so only receivers found in this process's registrations are
                        // reached.
                        onReceiveMethod.invoke(rec, appContext, new Intent("android.intent.action.PROXY_CHANGE"));

                    }
                }
            }

            LogUtils.debug(LOG_TAG, "Setting proxy with >= 4.4 HUZHU successful!");
            return true;
        } catch (ClassNotFoundException e) {
            // Each checked reflection failure is logged with its full stack trace before the
            // method returns false. Runtime exceptions other than IllegalArgumentException, such
            // as a ClassCastException or NullPointerException, are not caught here and reach the
            // caller.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            LogUtils.debug(LOG_TAG, writer.toString());
        } catch (NoSuchFieldException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            LogUtils.debug(LOG_TAG, writer.toString());
        } catch (IllegalAccessException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            LogUtils.debug(LOG_TAG, writer.toString());
        } catch (IllegalArgumentException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            LogUtils.debug(LOG_TAG, writer.toString());
        } catch (NoSuchMethodException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            LogUtils.debug(LOG_TAG, writer.toString());
        } catch (InvocationTargetException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            LogUtils.debug(LOG_TAG, writer.toString());
        }

        return false;
    }

    /**
     * Get a field value, temporarily setting it accessible.
     *
     * @param field
     * @param target
     * @return
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private static Object getFieldValueSafely(Field field, Object target)
            throws IllegalArgumentException, IllegalAccessException {
        // The old accessibility flag is saved so it can be restored after the read. If field.get
        // throws, the restore is skipped and the exception goes to the caller.
        boolean oldAccessibleValue = field.isAccessible();
        field.setAccessible(true);
        Object result = field.get(target);
        field.setAccessible(oldAccessibleValue);

        return result;
    }

}
