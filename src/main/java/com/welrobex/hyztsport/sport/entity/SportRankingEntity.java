package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;

/**
 * Wraps two separate payloads. Each field is null until set, so callers must check both.
 */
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

}
