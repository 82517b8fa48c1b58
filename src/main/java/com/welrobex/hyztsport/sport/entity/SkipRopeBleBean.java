/*
 * Holds the device record a serial lookup returns: serial, MAC and a numeric equipment id.
 */
package com.welrobex.hyztsport.sport.entity;

public class SkipRopeBleBean {

    /**
     * equipSn : XXXX-XXXX111111
     * equipMac : XX:XX:XX:XX:XX:XX
     * equipmentId : 1
     */

    private String equipSn;
    private String equipMac;
    /**
     * An int, so a missing id reads as 0. Among the entities here, this class alone does not
     * implement Serializable, so ObjectOutputStream throws on it.
     */
    private int equipmentId;

    public String getEquipSn() {
        return equipSn;
    }

    public void setEquipSn(String equipSn) {
        this.equipSn = equipSn;
    }

    public String getEquipMac() {
        return equipMac;
    }

    public void setEquipMac(String equipMac) {
        this.equipMac = equipMac;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }
}
