/*
 * Wheel item holding a month string; toString builds the shown label.
 */
package com.welrobex.hyztsport.widget.selectedDialog.bean;

/**
 * 月
 */
public class DateMonthEntity {
    @Override
    public String toString() {
        return month + "   周三  ";
    }

    //月
    public String month;
}
