/*
 * Weight wheel item; toString appends a padded kg label.
 */
package com.welrobex.hyztsport.widget.selectedDialog.bean;

/**
 * 体重
 */
public class WeightEntity {
    @Override
    public String toString() {
        return weight + "       kg  ";
    }

    public int weight;
}
