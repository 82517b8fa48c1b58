/*
 * Formats timestamps, money and large counts into display strings with Chinese units, and checks
 * URLs, phone numbers and null-like text. Formatters are created on each call, and dates use the
 * device's default time zone.
 */
package com.welrobex.hyztsport.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StrUtil {

    public static final String formatePubHisTime(long logicDate) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(
                "yyyy-MM-dd");
        SimpleDateFormat dff = new SimpleDateFormat("yyyy");
        long curTime = System.currentTimeMillis();
        String firstStr = dff.format(new Date(curTime));
        String lastStr = sdf1.format(new Date(logicDate));
        // If the yyyy-MM-dd text contains the current four-digit year, only month and day are
        // returned. Other years keep the full form.
        if (lastStr.contains(firstStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            return sdf.format(new Date(logicDate));
        }
        return lastStr;

    }


    public static final String spliteDate( String date){
        if(!TextUtils.isEmpty(date)){
            String [] date2 = date.split("-");
            // Only text with exactly one dash, "a-b", becomes "a月b日". Empty input or any other
            // shape returns null.
            if(date2.length == 2){
                return date2[0]+"月"+date2[1]+"日";
            }
        }
        return null;
    }

    public static final String forHomeNumStr(Double totalNum) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###");
        return decimalFormat.format(totalNum);
    }

    public static final String formateWanStr(Double totalNum, boolean isShowW) {
        // With isShowW, integer division truncates first, so 35000 gives 3. Without it, the
        // division is floating, and 3.5 rounds half-even to "4".
        Double wan = isShowW ? totalNum.longValue() / 10000 : totalNum / 10000;
        DecimalFormat decimalFormat = isShowW ? new DecimalFormat("######") : new DecimalFormat("#,###");
        return decimalFormat.format(wan);
    }

    public static final String formateWanStr(Double totalNum) {
        return formateWanStr(totalNum, false);
    }

    /*
      返回单位(万/W)
     */
    public static final String formateWanSimple(Double totalNum) {
        // The cast truncates, so 15000 gives "1万". Any value under 10000 returns the Double's own
        // text, e.g. "9500.0".
        int wan = (int) (totalNum / 10000);
        if (wan <= 0) {
            return "" + totalNum;
        }
        return wan + "万";
    }

    /*
      返回单位（W）
     */
    public static final String formateWanSimple(Double totalNum, boolean isShowW) {
        int wan = (int) (totalNum / 10000);
        return isShowW ? wan + "万" : "" + wan;
    }

    public static final String formateStr(Double totalNum) {
        // At 10000 or below, the value is shown as truncated yuan. Above 10000, it is truncated to
        // units of 10000, so 25000 gives "2万元". Past 1000 units it is grouped and rounded:
        // 12345678 gives "1,235万元".
        if (totalNum > 10000) {
            Double preNum = totalNum / 10000;
            if (preNum > 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("#,###");
                return decimalFormat.format(preNum) + "万元";
            }
            return preNum.intValue() + "万元";
        }
        return "" + totalNum.intValue() + "元";
    }

    public static final String formateFen2Yuan(long fen) {
        // Negative input yields null. Otherwise two decimals are always shown, e.g. 5 gives
        // "0.05".
        if (fen < 0) {
            return null;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(fen / 100.0);
    }

    public static final boolean isWebUrlLegal(String str) {
        return !TextUtils.isEmpty(str) && str.startsWith("http");
    }

    public static final boolean isPhoneLegel(String phone) {
        // Only the length is checked, so any 11-character string passes.
        return !(phone == null || phone.length() != 11);
    }

    public static final String formateMsgTime(long time) {
        // 初始化Formatter的转换格式。
        DateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
        return mFormat.format(new Date(time));
    }

    public static final String formateMonth(long time) {
        // 初始化Formatter的转换格式。
        DateFormat mFormat = new SimpleDateFormat("MM-dd");
        return mFormat.format(new Date(time));
    }

    public static final String convertYuanByFen(String fen) {
        String money = null;
        try {
            // Null or non-numeric text is printed and returns null.
            long moneyLong = Long.valueOf(fen);
            money = formateFen2Yuan(moneyLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }
    /**
     * 检查传入的字符串是否是空值（或"null"），如果是，返回true，否则返回false
     * @param str
     * @return
     */
    public static final boolean isEmpty(String str) {
        // The "null" match ignores case, so "NULL" also counts as empty.
        return TextUtils.isEmpty(str) || str.toLowerCase().equals("null");
    }
}
