/*
 * Height wheel item; toString appends a padded cm label.
 */
package com.welrobex.hyztsport.widget.selectedDialog.bean;

/**
 * 身高
 */
public class HeightEntity {
    @Override
    public String toString() {
        return height + "       cm  ";
    }

    public int height;
}
