/*
 * Builds and shows a three-level year, month and day picker for a year range, then writes the
 * chosen value to a TextView and to an optional callback. initData fills optionYears, optionMonths
 * and optionDays in parallel, so index i in each list describes the same year row. setCalendarData
 * runs it before handing the three lists to OptionsPickerView. Fixed label rows can sit at either
 * end of the year list.
 */
package com.welrobex.hyztsport.widget.picker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrobex.hyztsport.R;
import com.zenvotia.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CalendarUtils {
    /**
     * Year rows run from endyear down to startyear. A permanent label can come first, and whenever
     * the range is non-empty a label for years before startyear comes last.
     */
    private List<String> optionYears = new ArrayList<>();
    private List<List<String>> optionMonths = new ArrayList<>();   //月份所有月
    private List<List<List<String>>> optionDays = new ArrayList<>();  //每个月的所有日
    /**
     * Month labels 1月 to 12月; the same list instance is reused by every real year row in
     * optionMonths.
     */
    private List<String> monthList = new ArrayList<>();

    /**
     * 初始化快速选择时间
     *
     * @param startyear    开始时间
     * @param showpresentt 是否显示永久有效
     * @param endyear      终止时间
     */
    public void setCalendarData(Context context, int startyear, int endyear, boolean showpresentt, TextView timetext, TimeDataInterf timeDataInterf) {
        initData(startyear, endyear, showpresentt);

        Calendar nowTime = Calendar.getInstance();

        int year = nowTime.get(Calendar.YEAR) - 8;
        int month = 1;
        int day = 23;
        nowTime.set(year, month, day);


        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                StringBuffer dob = new StringBuffer();
                dob.append(optionYears.get(options1));
                dob.append(monthList.get(option2));
                dob.append(optionDays.get(options1).get(option2).get(options3));
                // Example: 2003年 + 2月 + 14日 becomes 2003-2-14; month and day are not zero-padded.
                String dateString = dob.toString().replace("年", "-").replace("月", "-").replace("日", "");
                // The first and last indexes can hold fixed labels. For a label, the label text
                // is returned instead of a date.
                if (options1 == 0 || options1 == optionYears.size() - 1) {
                    // Index 0 is a label only when showpresentt is true; otherwise it is endyear
                    // and takes the date branch. The last index is always the startyear label.
                    if (showpresentt || options1 == optionYears.size() - 1) {
                        timetext.setText(optionYears.get(options1));
                        if (timeDataInterf != null)
                            timeDataInterf.timeDataStr(optionYears.get(options1));
                    } else {
                        timetext.setText(dateString);
                        if (timeDataInterf != null)
                            timeDataInterf.timeDataStr(dateString);
                    }
                } else {
                    //时间回调
                    timetext.setText(dateString);
                    if (timeDataInterf != null)
                        timeDataInterf.timeDataStr(dateString);
                }
            }
        })
                .setTitleText("生日")//标题
                .setTitleColor(R.color.common_99bbef)
                .setCancelColor(R.color.common_99bbef)
                .setSubmitColor(R.color.common_99bbef)
                .setLineSpacingMultiplier(2f)
                .build();
        pvOptions.setPicker(optionYears, optionMonths, optionDays);//三级选择器

        pvOptions.show();
    }

    private void initData(Integer startyear, Integer endyear, boolean showpresentt) {

        if (startyear == null || endyear == null) {
            ToastUtil.showNormal("请选择起止日期");
            return;
        }

        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");
        }
        // Months with 31 days; every other month starts at 30, and handleFebruary trims February
        // later.
        int[] dayForMonth = {1, 3, 5, 7, 8, 10, 12};

        List<List<String>> mdays = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            List<String> days = new ArrayList<>();
            int maxdays = 30;
            if (contains(dayForMonth, i)) {
                maxdays = 31;
            }
            for (int j = 1; j <= maxdays; j++) {
                days.add(j + "日");
            }
            mdays.add(days);
        }

        Calendar nowTime = Calendar.getInstance();
        int nowyear = nowTime.get(Calendar.YEAR);
        int nowmoth = nowTime.get(Calendar.MONTH);

        // Example with startyear 2000, endyear 2003 and showpresentt true: optionYears becomes
        // [永久有效, 2003年, 2002年, 2001年, 2000以前], so startyear gets no row of its own. If startyear
        // exceeds endyear, nothing is added.
        for (int i = endyear; i >= startyear; i--) {
            // There is no continue here, so endyear still gets its own row after the label.
            if (showpresentt && i == endyear)
                setFixedValue("永久有效");
            if (i == startyear) {
                setFixedValue(startyear + "以前");
                continue;
            }

            optionYears.add(i + "年");
            optionMonths.add(monthList);
            // Copying the outer list lets handleFebruary replace February for this year only; the
            // inner day lists stay shared.
            List<List<String>> mdayscopy = new ArrayList<>();
            mdayscopy.addAll(mdays);//同一页面的月itme同享一个数据源    不copy是保存的同一份地址
            handleFebruary(i, mdayscopy);

            optionDays.add(mdayscopy);
        }
    }

    //处理闰年
    private void handleFebruary(int year, List<List<String>> mdayscopy) {
        List<String> february = mdayscopy.get(1);
        // February starts with 30 entries, so size is 29: a leap year keeps 29 days and any other
        // year keeps 28. For example, 2000 is divisible by 400 and keeps 29, while 1900 is
        // divisible by 100 only and gets 28.
        int size = february.size() - 1;
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            mdayscopy.set(1, february.subList(0, size));
        } else {
            mdayscopy.set(1, february.subList(0, size - 1));
        }
    }

    private Boolean contains(int[] array, int v) {
        boolean result = false;
        for (int i : array) {
            if (v == i) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * A label row gets one empty month and one empty day, so the three lists keep the same length
     * and the row has exactly one month and one day to select.
     */
    private void setFixedValue(String str) {
        optionYears.add(str);
        setFixedMonthValue("");
        setFixedDayValue("");
    }

    private void setFixedDayValue(String str) {
        List<List<String>> month = new ArrayList<>();
        month.add(Arrays.asList(str));
        optionDays.add(month);
    }

    private void setFixedMonthValue(String str) {
        optionMonths.add(Arrays.asList(str));
    }

    /**
     * Receives either a label text or a date string such as 2003-2-14.
     */
    public interface TimeDataInterf {
        void timeDataStr(String dataStr);
    }
}
