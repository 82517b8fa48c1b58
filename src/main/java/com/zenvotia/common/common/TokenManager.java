/*
 * Keeps the access token and refresh token in memory, backed by the cache_userinfo store through
 * SpUtils. The save methods write both the field and storage and ignore empty input. The getters
 * go to storage only when the in-memory copy is empty, so the first read after a restart loads the
 * stored value. Login state is whether a non-empty access token can be found.
 */
package com.zenvotia.common.common;

import android.text.TextUtils;

import com.zenvotia.common.utils.SpUtils;

/**
 * token管理类
 */
public class TokenManager {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile TokenManager sTokenManager;
    private String token;
    private String refreshToken;

    private TokenManager() {}

    public static TokenManager getInstance() {
        if (sTokenManager == null) {
            synchronized (TokenManager.class) {
                if (sTokenManager == null) {
                    sTokenManager = new TokenManager();
                }
            }
        }
        return sTokenManager;
    }

    /**
     * 保存Token到内存和缓存中
     */
    public void saveToken(String token) {
        // Null or empty input is ignored, so saveToken("") cannot log the user out; clearToken
        // does that.
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
            SpUtils.getInstance().initSp("cache_userinfo").putData(SpKey.TOKEN, token);
        }
    }

    /**
     * 保存refresh_token
     */
    public void saveRefreshToken(String refreshToken) {
        if (!TextUtils.isEmpty(refreshToken)) {
            this.refreshToken = refreshToken;
            SpUtils.getInstance().initSp("cache_userinfo").putData(SpKey.REFRESH_TOKEN, refreshToken);
        }
    }

    public String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            // An absent key yields the default "" rather than null.
            refreshToken = SpUtils.getInstance().initSp("cache_userinfo").getStringData(SpKey.REFRESH_TOKEN, "");
        }
        return refreshToken;
    }

    /**
     * 从缓存中获取Token
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = SpUtils.getInstance().initSp("cache_userinfo").getStringData(SpKey.TOKEN, "");
        }
        return token;
    }

    /**
     * 清理token
     */
    public void clearToken() {
        this.token = null;
        this.refreshToken = null;
        // Calls clear on the whole cache_userinfo store rather than removing only the two token
        // keys. Nulling the fields makes the next getToken reread the cleared store.
        SpUtils.getInstance().initSp("cache_userinfo").clear();
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }
}
