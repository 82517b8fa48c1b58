/*
 * Read-only figures for today's activity. percent arrives already formatted, so it can be shown as
 * it is, while the three numbers still need their units added.
 */
package com.welrobex.hyztsport.home.entity;

import java.io.Serializable;

/**
 * 今日运动数据，属于 HomeFloorEntity
 */
public class RegSportsInfoRspBean implements Serializable {
    private int energy;//能量，千卡
    private int duration;//时间，分钟
    private int distance;//距离，米
    private String percent;//超过的用户比例，如 "80%"

    public int getEnergy() {
        return energy;
    }

    public int getDuration() {
        return duration;
    }

    public int getDistance() {
        return distance;
    }

    public String getPercent() {
        return percent;
    }
}
