/*
 * A Serializable holder with one private time string and no accessors.
 */
package com.welrobex.hyztsport.match.entity;

import java.io.Serializable;

public class MatchEventEntity implements Serializable {

    private String time;

}
