/*
 * Builds year, month and day label lists from 1900 through the current year and shows them in a
 * linked three-wheel OptionsPickerView. Each month's day count comes from Calendar, so a leap
 * February gets 29 entries. Wheel indexes map back to a date as year index + 1900, month index as
 * the Calendar month, and day index + 1. The picker opens on the given date, or on today, with the
 * year clamped to the range.
 */
package com.welrobex.hyztsport.widget.picker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择：年（1900~今年）/月/日三级滚轮，日数随年月变化，打开时停在给定日期
 */
public class DataPicker {

    public interface OnDatePickListener {
        void onDatePicked(Date date);
    }

    private static final int START_YEAR = 1900;

    public static void pickBirthday(Context context, Date initDate, PickOption option, final OnDatePickListener listener) {
        final int endYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        List<List<String>> months = new ArrayList<>();
        List<List<List<String>>> days = new ArrayList<>();
        // Builds every year's twelve month lists and their day lists up front, before the picker
        // is shown.
        for (int y = START_YEAR; y <= endYear; y++) {
            years.add(y + "年");
            List<String> ms = new ArrayList<>();
            List<List<String>> ds = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                ms.add(m + "月");
                Calendar c = Calendar.getInstance();
                // Clearing first makes getActualMaximum depend only on the year and month being
                // set.
                c.clear();
                c.set(y, m - 1, 1);
                List<String> d = new ArrayList<>();
                for (int day = 1; day <= c.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                    d.add(day + "日");
                }
                ds.add(d);
            }
            months.add(ms);
            days.add(ds);
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(context, (o1, o2, o3, v) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            // Example: o1 = 100, o2 = 1, o3 = 28 gives 29 February 2000. The cleared time fields
            // make the result local midnight.
            picked.set(START_YEAR + o1, o2, o3 + 1);
            listener.onDatePicked(picked.getTime());
        })
                .setTitleText("出生日期")
                .setTitleBgColor(option.titleBackground)
                .build();
        // PickOption's left, middle and right colors map to cancel, title and confirm in that
        // order.
        picker.setHeaderColors(option.leftTitleColor, option.middleTitleColor, option.rightTitleColor);
        picker.setPicker(years, months, days);
        Calendar init = Calendar.getInstance();
        if (initDate != null) init.setTime(initDate);
        // Only the year is clamped, so a date in 1850 opens at 1900 with its month and day
        // unchanged.
        int year = Math.max(START_YEAR, Math.min(endYear, init.get(Calendar.YEAR)));
        // Called before show because show reads the selection once when it builds the wheels.
        picker.setSelectOptions(year - START_YEAR, init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH) - 1);
        picker.show();
    }
}
