package com.welrobex.hyztsport.match.entity;

import com.welrobex.hyztsport.sport.entity.AppointAddUserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 场馆预约请求体
 */
public class ReqAddUserInfo implements Serializable {
    private String code;// 体育馆ID
    private String reserveDate;// 预约日期
    private String arriveTime;// 到馆时间
    private String token;
    private List<AppointAddUserEntity> reservePersonReq;// 预约人

    public void setCode(String code) {
        this.code = code;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setReservePersonReq(List<AppointAddUserEntity> reservePersonReq) {
        this.reservePersonReq = reservePersonReq;
    }
}
