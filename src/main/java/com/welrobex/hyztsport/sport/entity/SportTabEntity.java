/*
 * Holds the sport home summary: int energy, duration and distance, profile fields, a percent
 * string, a count payload, and today, week, month and total figures for energy, duration and
 * distance, plus a register code. Apart from the three ints and percent, every field is typed
 * Object. Each keeps whatever the parser builds, so every reader must check the runtime type
 * before casting.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;

public class SportTabEntity implements Serializable {


    /**
     * energy : 0
     * duration : 0
     * distance : 0
     * headImgUrl : string
     * nickName : string
     * gender : string
     * rank : 0
     * percent : 10%
     * count : [{"name":"累计能量","energy":"1202"},{"name":"累计时间","duration":"82"},{"name":"累计距离","energy":"10little2"}]
     */

    private int energy;
    /**
     * The ints default to 0 when the payload omits them, so a zero cannot tell a missing value
     * from a real one.
     */
    private int duration;
    private int distance;
    /**
     * The sample shows gender as a string and rank as a number, yet both are Object here. Convert
     * with a type check or toString rather than a direct cast.
     */
    private Object headImgUrl;
    private Object nickName;
    private Object gender;
    private Object rank;
    /**
     * The sample value 10% keeps the percent sign, so strip it before parsing if a number is
     * needed.
     */
    private String percent;
    /**
     * The sample shows count as a list of objects whose value key differs per item, energy in one
     * and duration in another, so no single element type matches every item.
     */
    private Object count;
    /**
     * gmtModified is kept as Object with no date parsing here.
     */
    private Object gmtModified;

    /**
     * Twelve period fields follow the pattern today, week, month and total for each of energy,
     * duration and distance. None is derived from another or from the int totals above.
     */
    private Object monthEnergy;
    private Object weekEnergy;
    private Object todayEnergy;
    private Object totalEnergy;
    private Object registerCode;
    private Object monthDuration;
    private Object weekDuration;
    private Object todayDuration;
    private Object totalDuration;
    private Object monthDistance;
    private Object weekDistance;
    private Object todayDistance;
    private Object totalDistance;

    public Object getRegisterCode() {
        return registerCode;
    }

    public void setRegisterCode(Object registerCode) {
        this.registerCode = registerCode;
    }

    public Object getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(Object totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public Object getTodayEnergy() {
        return todayEnergy;
    }

    public void setTodayEnergy(Object todayEnergy) {
        this.todayEnergy = todayEnergy;
    }

    public Object getWeekEnergy() {
        return weekEnergy;
    }

    public void setWeekEnergy(Object weekEnergy) {
        this.weekEnergy = weekEnergy;
    }

    public Object getMonthEnergy() {
        return monthEnergy;
    }

    public void setMonthEnergy(Object monthEnergy) {
        this.monthEnergy = monthEnergy;
    }

    public Object getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Object totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Object getTodayDuration() {
        return todayDuration;
    }

    public void setTodayDuration(Object todayDuration) {
        this.todayDuration = todayDuration;
    }

    public Object getWeekDuration() {
        return weekDuration;
    }

    public void setWeekDuration(Object weekDuration) {
        this.weekDuration = weekDuration;
    }

    public Object getMonthDuration() {
        return monthDuration;
    }

    public void setMonthDuration(Object monthDuration) {
        this.monthDuration = monthDuration;
    }

    public Object getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Object totalDistance) {
        this.totalDistance = totalDistance;
    }

    public Object getTodayDistance() {
        return todayDistance;
    }

    public void setTodayDistance(Object todayDistance) {
        this.todayDistance = todayDistance;
    }

    public Object getWeekDistance() {
        return weekDistance;
    }

    public void setWeekDistance(Object weekDistance) {
        this.weekDistance = weekDistance;
    }

    public Object getMonthDistance() {
        return monthDistance;
    }

    public void setMonthDistance(Object monthDistance) {
        this.monthDistance = monthDistance;
    }

    public Object getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Object gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * getEnergy returns the int field and is separate from getTotalEnergy, which returns the
     * Object field; the two are set independently.
     */
    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Object getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(Object headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Object getNickName() {
        return nickName;
    }

    public void setNickName(Object nickName) {
        this.nickName = nickName;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public Object getRank() {
        return rank;
    }

    public void setRank(Object rank) {
        this.rank = rank;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }


}
