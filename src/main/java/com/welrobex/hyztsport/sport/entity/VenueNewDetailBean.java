/*
 * Pairs one venue's detail with the list of reserve persons attached to it; AppointmentContract
 * delivers it through resAppointmentDetailData.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;
import java.util.List;

public class VenueNewDetailBean implements Serializable {

    private VenueDetailEntity venueRsp;
    /**
     * The list reference is stored and returned as given, so edits made through
     * getReservePersonRsp change this bean's list.
     */
    private List<AppointAddUserEntity> reservePersonRsp;

    public VenueDetailEntity getVenueRsp() {
        return venueRsp;
    }

    public void setVenueRsp(VenueDetailEntity venueRsp) {
        this.venueRsp = venueRsp;
    }

    public List<AppointAddUserEntity> getReservePersonRsp() {
        return reservePersonRsp;
    }

    public void setReservePersonRsp(List<AppointAddUserEntity> reservePersonRsp) {
        this.reservePersonRsp = reservePersonRsp;
    }
}
