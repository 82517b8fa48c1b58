/*
 * Wraps one ranking response: a single EnergyRankRspBean and a page holding a list of the same
 * bean type. Getters and setters exist only at the top level.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;
import java.util.List;

public class SportRankingEntity implements Serializable {

    private EnergyRankRspBean energyRankRsp;

    private SportRankingPageEntity pageRsp;


    public SportRankingPageEntity getPageRsp() {
        return pageRsp;
    }

    public void setPageRsp(SportRankingPageEntity pageRsp) {
        this.pageRsp = pageRsp;
    }

    public EnergyRankRspBean getEnergyRankRsp() {
        return energyRankRsp;
    }

    public void setEnergyRankRsp(EnergyRankRspBean energyRankRsp) {
        this.energyRankRsp = energyRankRsp;
    }

    /**
     * 排行榜的一项（也是当前用户自己的一项）：名次、能量(千卡)、昵称、头像，gender 1 男、2 女。
     */
    public static class EnergyRankRspBean implements Serializable {
        /**
         * The nested beans have private fields and only getters. Their values can be set only from
         * inside the class or through reflection, such as a field-based parser, and the ints
         * default to 0.
         */
        private int rank;
        private int energy;
        private String nickName;
        private String headImgUrl;
        private int gender;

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

        public int getGender() {
            return gender;
        }
    }

    /**
     * 排行榜的一页，按能量从高到低。
     */
    public static class SportRankingPageEntity implements Serializable {
        /**
         * getList returns this reference as is, so it is null when never set; test it before
         * iterating.
         */
        private List<EnergyRankRspBean> list;

        public List<EnergyRankRspBean> getList() {
            return list;
        }
    }
}
