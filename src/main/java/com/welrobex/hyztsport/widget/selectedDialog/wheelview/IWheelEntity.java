/*
 * Lets an item supply the text shown in a wheel row.
 */
package com.welrobex.hyztsport.widget.selectedDialog.wheelview;

public interface IWheelEntity {

    String getWheelText();
}
