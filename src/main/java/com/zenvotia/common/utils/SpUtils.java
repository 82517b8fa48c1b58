/*
 * Gives one shared SharedPreferences wrapper in which each thread chooses its own preferences
 * file. initSp sets the thread's file name and opens that file into a cache shared by all threads.
 * The getters read only files already in that cache and return the default value otherwise. Writes
 * go through getEditor, which opens the file if needed, and commit synchronously, with up to three
 * attempts. Objects and lists are stored as JSON strings built with Gson.
 */
package com.zenvotia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.CheckResult;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zenvotia.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sharepreferences 存储的工具类
 */
public class SpUtils {

    /**
     * Used when initSp gets an empty name and as each thread's starting file name.
     */
    public static final String DEFAULT_FILE = "cache_data";

    public static final String FILE_USERINFO = "cache_userinfo";

    public static final String FILE_CONFIG = "cache_config";

    public static final String FILE_PROXY = "cache_proxy";

    /**
     * Total number of commit attempts: a failed first commit makes time 1, a second makes it 2,
     * and a third makes it 3, which logs the error and stops.
     */
    private static final int MAX_WHILE_COMMIT_TIMES = 3;

    private static final String TAG = "SpUtils";

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile SpUtils instance;

    /**
     * Kept per thread: initSp switches the file for the calling thread's later get, put and
     * remove until its next switch.
     */
    private final ThreadLocal<String> currentFileName = new ThreadLocal<String>() {
        @Override
        protected String initialValue() {
            return DEFAULT_FILE;
        }
    };

    /**
     * Shared by all threads and keyed by file name, so a file opened by one thread is visible to
     * every thread's getters.
     */
    private Map<String, SharedPreferences> spMap = new ConcurrentHashMap<>();

    private SpUtils() {
    }

    private synchronized SharedPreferences.Editor getEditor() {
        // Opens the current file on demand, so a write works even if the thread never called
        // initSp.
        SharedPreferences sp = spMap.get(currentFileName.get());
        if (sp == null) {
            initSp(currentFileName.get());
            sp = spMap.get(currentFileName.get());
        }
        // edit() returns a new Editor on each call, so each retry in the callers rebuilds the same
        // change on a fresh editor.
        return sp.edit();
    }

    public static SpUtils getInstance() {
        // The unlocked check keeps later calls off the lock; the second check inside the lock
        // stops two threads from both creating an instance.
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 改变缓存文件名。
     * 由于改变缓存文件名后，在使用时需要先调用此方法之后再调用get/put等方法来保存/取出数据。这就会在http请求的callback中出现一个问题，
     * 解决这个问题的办法就是获取到当前的文件名之后，再调用get/put数据，这样就不会导致改变了缓存文件而造成拿不到/存不上数据的问题。
     * @param fileName s
     */
    public synchronized SpUtils initSp(String fileName) {
        // Null and empty names both select DEFAULT_FILE.
        if (TextUtils.isEmpty(fileName)) {
            currentFileName.set(DEFAULT_FILE);
        } else {
            currentFileName.set(fileName);
        }

        // Each file name is opened only once in the process; later calls only switch the calling
        // thread's current name.
        if (!spMap.containsKey(currentFileName.get())) {
            SharedPreferences sp = BaseApplication.getInstance().getApplicationContext().getSharedPreferences(currentFileName.get(), Context.MODE_PRIVATE);
            spMap.put(currentFileName.get(), sp);
        }
        return this;
    }


    /**
     * @param s 想要移除数据的key
     */
    public SpUtils remove(String s) {
        // Nothing is removed when the current file was never opened or does not hold the key.
        SharedPreferences sp = spMap.get(currentFileName.get());
        if (sp == null)
            return this;
        if (sp.contains(s)) {
            int time = 0;
            while (!getEditor().remove(s).commit()) {
                time++;
                if (time >= MAX_WHILE_COMMIT_TIMES) {
                    LogUtils.error(TAG, "SpUtils remove: " + s + " 失败");
                    break;
                }
            }
        }
        return this;
    }

    /**
     * 清除缓存
     */
    public SpUtils clear() {
        int time = 0;
        while (!getEditor().clear().commit()) {
            time++;
            if (time >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils clear 失败");
                break;
            }
        }
        return this;
    }

    /**
     * 保存String数据到sp
     *
     * @param key
     * @param value
     */
    public SpUtils putData(String key, String value) {
        // A null or empty value is ignored, so any value already stored under the key stays as it
        // is.
        if (TextUtils.isEmpty(value)) {
            return this;
        }
        //如果3次还没成功,则放弃
        int time = 0;
        while (!getEditor().putString(key, value).commit()) {
            time++;
            if (time >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData String: " + key + " 失败");
                break;
            }
        }
        return this;
    }

    /**
     * 保存Boolean数据到sp
     *
     * @param key
     * @param value
     */
    public SpUtils putData(String key, boolean value) {
        int time = 0;
        while (!getEditor().putBoolean(key, value).commit()) {
            time++;
            if (time >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData boolean: " + key + " 失败");
                break;
            }
        }
        return this;
    }

    /**
     * 保存int数据到sp
     *
     * @param key
     * @param value
     */
    public SpUtils putData(String key, int value) {
        int time = 0;
        while (!getEditor().putInt(key, value).commit()) {
            time++;
            if (time >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData int: " + key + " 失败");
                break;
            }
        }
        return this;
    }

    /**
     * 保存long数据到sp
     *
     * @param key
     * @param value
     */
    public SpUtils putData(String key, long value) {
        int time = 0;
        while (!getEditor().putLong(key, value).commit()) {
            time++;
            if (time >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData long: " + key + " 失败");
                break;
            }
        }
        return this;
    }

    /**
     * 保存float数据到sp
     *
     * @param key
     * @param value
     */
    public SpUtils putData(String key, float value) {
        int time = 0;
        while (!getEditor().putFloat(key, value).commit()) {
            time++;
            if (time >= MAX_WHILE_COMMIT_TIMES) {
                LogUtils.error(TAG, "SpUtils putData float: " + key + " 失败");
                break;
            }
        }
        return this;
    }

    /**
     * 以Json字符串形式保存Bean对象到sp
     *
     * @param key
     * @param value
     */
    public SpUtils putData(String key, Object value) {
        // A null object is ignored. A JsonParseException thrown while serializing is caught below,
        // and nothing is written.
        if (value == null) {
            return this;
        }
        try {
            int time = 0;
            while (!getEditor().putString(key, JsonUtils.Gson2String(value)).commit()) {
                time++;
                if (time >= MAX_WHILE_COMMIT_TIMES) {
                    LogUtils.error(TAG, "SpUtils putData Object: " + key + " 失败");
                    break;
                }
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     *
     * @param key s
     * @param data 保存List数据 <T>可以是String,Int..基本数据类型,也可以是对象
     */
    public <T> SpUtils putData(String key, List<T> data) {
        if (CollectionUtil.isCollectionEmpty(data)) {
            return this;
        }

        Gson gson;
        // The element type is taken from the first element's simple class name, and every element
        // is cast to it. If a later element has another type, the cast fails, the catch below
        // runs, and the commit writes nothing new.
        String itemType = data.get(0).getClass().getSimpleName();
        JsonArray arry = new JsonArray();
        // One editor with a single commit, not the retry loop the other putters use; the commit
        // result is not checked.
        SharedPreferences.Editor editor = getEditor();

        try {
            switch (itemType) {
                case "String":
                    for (int i = 0; i < data.size(); i++) {
                        arry.add((String) data.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < data.size(); i++) {
                        arry.add((Integer) data.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < data.size(); i++) {
                        arry.add((Float) data.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < data.size(); i++) {
                        arry.add((Long) data.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < data.size(); i++) {
                        arry.add((Boolean) data.get(i));
                    }
                    break;
                default:
                    // Any other type, such as an application bean class, is converted element by
                    // element into a JSON tree by Gson.
                    gson = new Gson();
                    for (int i = 0; i < data.size(); i++) {
                        JsonElement jsonElement = gson.toJsonTree(data.get(i));
                        arry.add(jsonElement);
                    }
                    break;
            }
            editor.putString(key, arry.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
        return this;
    }


    /**
     * 从sp中取出想要的String数据
     *
     * @param key
     * @param defValue
     */
    public String getStringData(String key, String defValue) {
        SharedPreferences sp = spMap.get(currentFileName.get());
        if (sp == null)
            return defValue;
        // SharedPreferences throws ClassCastException when the key holds a value of another type,
        // so a key has to be read with the getter that matches how it was stored.
        if (sp.contains(key)) {
            return sp.getString(key, defValue);
        }
        return defValue;
    }

    /**
     * 从sp中取出想要的Boolean数据
     *
     * @param key
     * @param defValue
     */
    public boolean getBooleanData(String key, boolean defValue) {
        SharedPreferences sp = spMap.get(currentFileName.get());
        if (sp == null)
            return defValue;
        if (sp.contains(key)) {
            return sp.getBoolean(key, defValue);
        }
        return defValue;
    }

    /**
     * 从sp中取出想要的Int数据
     *
     * @param key
     * @param defValue
     */
    public int getIntData(String key, int defValue) {
        SharedPreferences sp = spMap.get(currentFileName.get());
        if (sp == null)
            return defValue;
        if (sp.contains(key)) {
            return sp.getInt(key, defValue);
        }
        return defValue;
    }

    /**
     * 从sp中取出想要的Long数据
     *
     * @param key
     * @param defValue
     */
    public long getLongData(String key, long defValue) {
        SharedPreferences sp = spMap.get(currentFileName.get());
        if (sp == null)
            return defValue;
        if (sp.contains(key)) {
            return sp.getLong(key, defValue);
        }
        return defValue;
    }

    /**
     * 从sp中取出想要的float数据
     *
     * @param key
     * @param defValue
     */
    public float getFloatData(String key, float defValue) {
        SharedPreferences sp = spMap.get(currentFileName.get());
        if (sp == null)
            return defValue;
        if (sp.contains(key)) {
            return sp.getFloat(key, defValue);
        }
        return defValue;
    }


    /**
     * 获取保存的Object对象
     *
     * @param key
     * @param cls
     * @return
     */
    @CheckResult
    public <T> T getObjectData(String key, Class<T> cls) {
        T t = null;
        try {
            // Reads through getStringData, so the same current-file rule applies. A missing or
            // empty string leaves the result null, and any parse error also gives null.
            String sGson = getStringData(key, null);
            if (!TextUtils.isEmpty(sGson)) {
                t = JsonUtils.fromJson(sGson, cls);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 获取保存的List<T>
     *
     * @param key
     * @param cls
     * @return
     */
    public <T> List<T> getListData(String key, Class<T> cls) {
        SharedPreferences sp = spMap.get(currentFileName.get());
        if (sp == null)
            return new ArrayList<>();
        // A missing key gives the empty string, and then an empty list.
        String json = sp.getString(key, "");
        List<T> list = new ArrayList<>();
        try {
            if (!json.equals("") && json.length() > 0) {
                Gson gson = new Gson();
                // A value that is not a JSON array throws and is caught. If an element fails to
                // convert, the list keeps the elements added before it.
                JsonArray array = new JsonParser().parse(json).getAsJsonArray();
                for (final JsonElement elem : array) {
                    list.add(gson.fromJson(elem, cls));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
