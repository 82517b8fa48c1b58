/*
 * Carries one row of the user's match list as private fields with getters and setters and no
 * logic. Unlike MyMatchDetailEntity, its apply status is a String and the match is named through
 * competition-prefixed fields.
 */
package com.welrobex.hyztsport.match.entity;

import java.io.Serializable;

/**
 * 我的赛事列表
 */

public class MyMatchItemEntity implements Serializable {
    private String equipTypeCode;

    public String getEquipTypeCode() {
        return equipTypeCode;
    }

    public void setEquipTypeCode(String equipTypeCode) {
        this.equipTypeCode = equipTypeCode;
    }

    /**
     * registerCode and competitionCode are separate fields; nothing here links them or checks that
     * either is set.
     */
    private String registerCode;
    private String competitionStatus;
    /**
     * A String here, while MyMatchDetailEntity holds applyStatus as a boolean, so the two can't be
     * compared directly; null here means not set rather than false.
     */
    private String applyStatus;

    public String getRegisterCode() {
        return registerCode;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public String getCompetitionStatus() {
        return competitionStatus;
    }

    public void setCompetitionStatus(String competitionStatus) {
        this.competitionStatus = competitionStatus;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    private String competitionCode;
    private String competitionType;
    private String competitionName;
    private String competitionForm;
    /**
     * The best score is a String while score is an int, so it keeps whatever text was set,
     * including null.
     */
    private String optimalScore;
    /**
     * Primitive int, so it reads 0 when never set and can't tell a zero score from a missing one.
     */
    private int score;
    /**
     * Rank is kept as text, so sorting rows by it compares strings: "10" sorts before "9".
     */
    private String finalRank;
    private String finishTime;

    /**
     * As in the other entities, these times are raw strings that nothing here parses or compares.
     */
    private String applyEndTime;
    private String matchBeginTime;
    private String matchEndTime;

    public String getCompetitionCode() {
        return competitionCode;
    }

    public void setCompetitionCode(String competitionCode) {
        this.competitionCode = competitionCode;
    }

    public String getCompetitionType() {
        return competitionType;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public String getCompetitionForm() {
        return competitionForm;
    }

    public void setCompetitionForm(String competitionForm) {
        this.competitionForm = competitionForm;
    }

    public String getOptimalScore() {
        return optimalScore;
    }

    public void setOptimalScore(String optimalScore) {
        this.optimalScore = optimalScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFinalRank() {
        return finalRank;
    }

    public void setFinalRank(String finalRank) {
        this.finalRank = finalRank;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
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
}
