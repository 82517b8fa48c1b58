/*
 * Holds three counts for the user's match summary header as primitive ints, each 0 until set, with
 * plain getters and setters.
 */
package com.welrobex.hyztsport.match.entity;

import java.io.Serializable;

public class MyMatchDetailHeaderEntity implements Serializable {

    /**
     * There is no range check, so negative counts are kept as given.
     */
    private int applyNum;
    private int finishesNum;
    private int victoryNum;

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getFinishesNum() {
        return finishesNum;
    }

    public void setFinishesNum(int finishesNum) {
        this.finishesNum = finishesNum;
    }

    public int getVictoryNum() {
        return victoryNum;
    }

    public void setVictoryNum(int victoryNum) {
        this.victoryNum = victoryNum;
    }
}
