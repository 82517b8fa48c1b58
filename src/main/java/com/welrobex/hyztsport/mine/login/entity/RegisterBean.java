package com.welrobex.hyztsport.mine.login.entity;

import java.io.Serializable;

/**
 * 用户资料。gender 为 "1"（男）或 "2"（女），height 单位 cm，weight 单位 kg，birthday 为 yyyy-MM-dd。
 */
public class RegisterBean implements Serializable {
    private String registerCode;//用户编号，推送别名
    private String account;
    private String phone;
    private String nickName;
    private String headimgUrl;
    private String birthday;
    private String gender;
    private String height;
    private String weight;
    private boolean firstRegister;//首次注册，需补充个人信息

    public String getRegisterCode() {
        return registerCode;
    }

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }
}
