/*
 * Holds one skip-rope session's energy, duration, begin and end times, setting and count as a
 * serializable bean.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;

public class SkipRopeEntity implements Serializable {

/*    {"energy":1,"matchBeginTime":"string","matchEndTime":"string","sportTypeSetting":"1"}*/
    private int energy;
    /**
     * duration and times are absent from the sample JSON above; as ints they read 0 when a payload
     * omits them, and so does energy.
     */
    private int duration;
    /**
     * Begin and end times are plain strings. Nothing here parses or orders them, so the producer
     * owns the format.
     */
    private String matchBeginTime;
    private String matchEndTime;
    private String sportTypeSetting;
    private int times;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public String getMatchBeginTime() {
        return matchBeginTime;
    }

    public void setMatchBeginTime(String matchBeginTime) {
        this.matchBeginTime = matchBeginTime;
    }

    public String getMatchEndTime() {
        return matchEndTime;
    }

    public void setMatchEndTime(String matchEndTime) {
        this.matchEndTime = matchEndTime;
    }

    public String getSportTypeSetting() {
        return sportTypeSetting;
    }

    public void setSportTypeSetting(String sportTypeSetting) {
        this.sportTypeSetting = sportTypeSetting;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
