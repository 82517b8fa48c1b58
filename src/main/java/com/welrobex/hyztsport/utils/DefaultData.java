/*
 * Builds the fixed value lists for the weight and height wheel pickers, one entity per whole
 * number in an inclusive range, in ascending order.
 */
package com.welrobex.hyztsport.utils;

import com.welrobex.hyztsport.widget.selectedDialog.bean.HeightEntity;
import com.welrobex.hyztsport.widget.selectedDialog.bean.WeightEntity;

import java.util.ArrayList;
import java.util.List;

public class DefaultData {

    /**
     * 体重滚轮数据
     */
    public static List<WeightEntity> buildWeightDefList() {
        List<WeightEntity> weightEntities = new ArrayList<>();
        int startYear = 30;
        int endYear = 200;
        // The bounds are inclusive, so 30..200 yields 171 entries; each call builds a new list.
        for (int i = startYear; i <= endYear; i++) {
            WeightEntity data = new WeightEntity();
            data.weight = i;
            weightEntities.add(data);
        }

        return weightEntities;
    }

    public static List<HeightEntity> buildHeightDefList() {
        List<HeightEntity> heightEntities = new ArrayList<>();
        int startYear = 50;
        int endYear = 220;
        // Inclusive 50..220 likewise gives 171 entries, starting at height 50.
        for (int i = startYear; i <= endYear; i++) {
            HeightEntity data = new HeightEntity();
            data.height = i;
            heightEntities.add(data);
        }

        return heightEntities;
    }
}
