/*
 * Carries the detail of one of the user's matches as private fields with getters and setters and
 * no logic. It shares most field names with MatchHomeItemEntity but adds a boolean apply flag and
 * keeps the image url as a String.
 */
package com.welrobex.hyztsport.match.entity;

import java.io.Serializable;

public class MyMatchDetailEntity implements Serializable {
    /**
     * Primitive boolean, so it reads false whenever it was never set, and a false value can't tell
     * "not applied" from "missing".
     */
    private boolean applyStatus;

    /**
     * Uses the bean-style is-prefix getter for a boolean, the name that property-based tools look
     * for.
     */
    public boolean isApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(boolean applyStatus) {
        this.applyStatus = applyStatus;
    }

    private String code;
    private String competitionForm;
    private String competitionType;
    private String detail;
    /**
     * These times are raw strings that nothing here parses or compares.
     */
    private String matchBeginTime;
    private String matchEndTime;
    private String name;
    private String status;
    private String applyEndTime;

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompetitionForm() {
        return competitionForm;
    }

    public void setCompetitionForm(String competitionForm) {
        this.competitionForm = competitionForm;
    }

    public String getCompetitionType() {
        return competitionType;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Unlike MatchHomeItemEntity, the image url is a String, so it can go to a view or loader
     * without a cast.
     */
    private String competitionImgUrl;// 赛事图片

    public String getCompetitionImgUrl() {
        return competitionImgUrl;
    }

    public void setCompetitionImgUrl(String competitionImgUrl) {
        this.competitionImgUrl = competitionImgUrl;
    }
}
