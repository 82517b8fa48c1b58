package com.welrobex.hyztsport.home.entity;

import java.io.Serializable;

/**
 * One banner item carried inside HomeFloorEntity. The field comments give the meaning of each
 * value.
 */
public class BannerRspBean implements Serializable{
    private int expireTime;//失效时间
    private String picUrl;//轮播图图片链接
    private String relId;//轮播图关联编号

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

   public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }
}
