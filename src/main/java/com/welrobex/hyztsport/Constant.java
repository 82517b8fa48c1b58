package com.welrobex.hyztsport;

/**
 * App-wide values shared between screens for the life of the process.
 */
public class Constant {

    /**
     * City of the last location fix. HomeFragment writes it when the location comes back;
     * ChangeAddressActivity shows it. Empty until the first fix.
     */
    public static String NOW_CITY = "";

    /**
     * Id of the skip rope that is linked now, as the server gave it for the rope's MAC
     * (equipment/macSn). SkipRopeStatsActivity sends it with every result. Empty while no rope
     * has been linked.
     */
    public static String EQUIPMENT = "";
}
