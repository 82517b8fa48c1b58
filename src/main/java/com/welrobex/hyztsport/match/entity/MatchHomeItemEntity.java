/*
 * Carries one match item for the home list as private fields with plain getters and setters and no
 * logic, so no field has a default other than null. Being Serializable, it can go through Java
 * serialization.
 */
package com.welrobex.hyztsport.match.entity;

import java.io.Serializable;

public class MatchHomeItemEntity implements Serializable {
    private String equipTypeCode;

    private String code;
    private String name;
    private String competitionForm;
    /**
     * The apply end, match begin and match end times are held as raw strings; nothing here parses
     * or orders them, so any check that applying closes before the match starts lies with the
     * caller.
     */
    private String applyEndTime;
    private String matchBeginTime;
    private String matchEndTime;
    /**
     * status is a free string, with no set of allowed values enforced here.
     */
    private String status;


    private String competitionType;
    /**
     * Typed as Object, unlike the String image url in MyMatchDetailEntity, so readers must check
     * the runtime type or convert it before using it as a string.
     */
    private Object  competitionImgUrl;
    private String detail;

    public String getEquipTypeCode() {
        return equipTypeCode;
    }

    public void setEquipTypeCode(String equipTypeCode) {
        this.equipTypeCode = equipTypeCode;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompetitionForm() {
        return competitionForm;
    }

    public void setCompetitionForm(String competitionForm) {
        this.competitionForm = competitionForm;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompetitionType() {
        return competitionType;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    public Object getCompetitionImgUrl() {
        return competitionImgUrl;
    }

    public void setCompetitionImgUrl(Object competitionImgUrl) {
        this.competitionImgUrl = competitionImgUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }


}
