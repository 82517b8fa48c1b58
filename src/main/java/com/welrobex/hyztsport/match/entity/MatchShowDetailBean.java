package com.welrobex.hyztsport.match.entity;

import java.io.Serializable;

/**
 * 公告详情
 */
public class MatchShowDetailBean implements Serializable {
    private String relId;// 关联的赛事code
    private String title;
    private String detail;// html 内容
    private String picUrl;
    private String gmtModified;// 发布时间

    public String getRelId() {
        return relId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGmtModified() {
        return gmtModified;
    }
}
