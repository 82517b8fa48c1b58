package com.welrobex.hyztsport.mine.entity;

import java.util.List;

/**
 * 我的体征（getMyBodyHealth 的 result）：一页身体健康分析记录。
 */
public class MyBodyHealthEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一次测量：身高、体重、脂肪率、静息心率、BMI、得分、身材，以及收缩压/舒张压和各自的风险（较低/正常/较高）。
     */
    public static class ListBean {
        private String height;
        private String weight;
        private String fat;
        private String restingHeartRate;
        private double bmi;
        private int score;
        private String bodyShape;
        private String bloodMaxPressure;
        private String bloodMinPressure;
        private String bloodMaxPressureRisk;
        private String bloodMinPressureRisk;
        private String gmtCreate;

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getFat() {
            return fat;
        }

        public String getRestingHeartRate() {
            return restingHeartRate;
        }

        public double getBmi() {
            return bmi;
        }

        public int getScore() {
            return score;
        }

        public String getBodyShape() {
            return bodyShape;
        }

        public String getBloodMaxPressure() {
            return bloodMaxPressure;
        }

        public String getBloodMinPressure() {
            return bloodMinPressure;
        }

        public String getBloodMaxPressureRisk() {
            return bloodMaxPressureRisk;
        }

        public String getBloodMinPressureRisk() {
            return bloodMinPressureRisk;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }
}
