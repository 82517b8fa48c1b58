/*
 * Read-only banner item. relId means different things depending on type, so code must check
 * getType before using it. picUrl is the image to load.
 */
package com.welrobex.hyztsport.match.entity;

import java.io.Serializable;

/**
 * 赛事列表轮播图
 * type: PLACARD 公告（relId 为公告关联的赛事code），COMPETITION_RECOMMEND 推荐赛事（relId 为赛事code）
 */
public class MatchHomeBannerEntity implements Serializable {
    private String type;
    private String relId;
    private String picUrl;// 图片地址

    public String getType() {
        return type;
    }

    public String getRelId() {
        return relId;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
