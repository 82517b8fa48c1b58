package com.welrobex.hyztsport;

import android.content.Context;
import android.content.res.Resources;

import cn.jpush.android.api.JPushInterface;

import com.clj.fastble.BleManager;
import com.welrobex.hyztsport.util.GDLocationUtil;
import com.welrobex.hyztsport.util.SharedPreferenceUtils;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.modular.ModuleManager;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends BaseApplication {
    private final String TAG = getClass().getSimpleName();
    private static final String BUGLY_ID = "";
    // 全局的Context
    public static Context context;
    private static Resources _resources;
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        MyApplication.instance = this;
        context = this.getApplicationContext();
        _resources = context.getResources();

        ModuleManager.getInstance().addModule("WebViewModule");
        ModuleManager.getInstance().addModule(ModuleManager.LoginModule);
        SharedPreferenceUtils.initialize(this.getApplicationContext());
        closeAndroidPDialog();
        BleManager.getInstance().init( this);
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(2, 5000)
                .setConnectOverTime(15000)
                .setOperateTimeout(15000);
        try {
            initQbSdk();
            GDLocationUtil.init(this);
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Resources resources() {
        return _resources;
    }

    public static String string(int resID) {
        return _resources.getString(resID);
    }


    /**
     * 初始化腾讯X5内核
     */
    private void initQbSdk() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    // 通过反射关闭 Android P 上的隐藏 API 警告弹窗
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getBuglyID() {
        return "";
    }
}
