package com.welrobex.hyztsport.home.entity;

import java.io.Serializable;

/**
 * One appointment row. AppointmentFragment sets type to 1 on every row it builds.
 */
public class AppointmentEntity implements Serializable {

    public int type;

    public String url;

}
