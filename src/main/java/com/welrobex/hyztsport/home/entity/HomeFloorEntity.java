package com.welrobex.hyztsport.home.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFloorEntity implements Serializable {

    /**
     * HomeFragment sets this to 1, 2 or 3, one entity per floor.
     */
    public int type;

    private RegSportsInfoRspBean regSportsInfoRsp;
    private VenueRspBean venueRsp;
    private List<BannerRspBean> bannerRsp;

    public RegSportsInfoRspBean getRegSportsInfoRsp() {
        return regSportsInfoRsp;
    }

    public void setRegSportsInfoRsp(RegSportsInfoRspBean regSportsInfoRsp) {
        this.regSportsInfoRsp = regSportsInfoRsp;
    }

    public VenueRspBean getVenueRsp() {
        return venueRsp;
    }

    public void setVenueRsp(VenueRspBean venueRsp) {
        this.venueRsp = venueRsp;
    }

    /**
     * Never returns null. A missing list comes back as a new empty list, so adding to it does not
     * change this entity.
     */
    public List<BannerRspBean> getBannerRsp() {
        return bannerRsp==null?new ArrayList<>():bannerRsp;
    }

    public void setBannerRsp(List<BannerRspBean> bannerRsp) {
        this.bannerRsp = bannerRsp;
    }
}
