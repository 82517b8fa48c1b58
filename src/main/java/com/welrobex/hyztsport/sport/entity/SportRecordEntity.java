/*
 * Serializable holder for one page of the user's sport records. Each ListBean is one session with
 * its sport type, equipment code, energy, duration, distance, rope-jump count and creation time,
 * all exposed through getters only.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的运动记录（sportsRecord 的 result）：一页记录，新的在前。
 */
public class SportRecordEntity implements Serializable {
    /**
     * Never initialized here, so it stays null when the response has no list field; callers must
     * check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一次运动：运动方式与器材、消耗能量(千卡)、时长(分钟)、距离(米)、次数（跳绳）与记录时间。
     */
    public static class ListBean implements Serializable {
        private String sportType;
        private String equipTypeCode;
        private int energy;
        private int duration;
        private int distance;
        private int times;
        /**
         * Kept as the raw string from the response; nothing here parses it into a date.
         */
        private String gmtCreate;

        public String getSportType() {
            return sportType;
        }

        public String getEquipTypeCode() {
            return equipTypeCode;
        }

        public int getEnergy() {
            return energy;
        }

        public int getDuration() {
            return duration;
        }

        public int getDistance() {
            return distance;
        }

        public int getTimes() {
            return times;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }
}
