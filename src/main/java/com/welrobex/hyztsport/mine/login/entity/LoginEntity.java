package com.welrobex.hyztsport.mine.login.entity;

import java.io.Serializable;

/**
 * 登录结果：token、微信 openId 和用户资料。微信登录尚未绑定手机号时 token 为空。
 */
public class LoginEntity implements Serializable {
    private String token;
    private String openId;
    private RegisterBean register;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public RegisterBean getRegister() {
        return register;
    }

    public void setRegister(RegisterBean register) {
        this.register = register;
    }
}
