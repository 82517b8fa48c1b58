/*
 * Read-only holder for the current user's own ranking row: rank, energy, nickname, avatar URL and
 * gender code. It is serializable, so it can be put into an Intent or Bundle.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;

/**
 * 我的排名（sportsRankingMyList 的 result）：当前用户在所选周期按能量的名次；gender 为 "1" 男、"2" 女。
 */
public class MyRankingEntity implements Serializable {
    private int rank;
    private int energy;
    private String nickName;
    private String headImgUrl;
    private String gender;

    public int getRank() {
        return rank;
    }

    public int getEnergy() {
        return energy;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getGender() {
        return gender;
    }
}
