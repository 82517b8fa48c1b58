/*
 * Static helpers for form input and display, with no shared state except the last-click timestamp
 * used by both click checks. The validators show a toast and return false at the first rule that
 * fails. The amount formatter chooses a unit by size, rounds with formatNumber and pads the text
 * with zeroFill.
 */
package com.zenvotia.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用方法类
 */
public class CommonMethod {
    /**
     * 最大输入字数 15
     */
    private static final int TEXT_MAX_LENGTH = 15;
    /**
     * 快速点击间隔
     */
    private static final long FAST_CLICK_TIME = 1200;
    /**
     * 上次点击时间记录
     */
    private static long lastClickTime;
    /**
     * 万
     */
    private static final Double MILLION = 10000.0;
    /**
     * 百万
     */
    private static final Double MILLIONS = 1000000.0;
    /**
     * 亿以上
     */
    private static final Double BILLION = 100000000.0;
    /**
     * 万单位
     */
    private static final String MILLION_UNIT = "万";
    /**
     * 亿单位
     */
    private static final String BILLION_UNIT = "亿";

    /**
     * 禁止editText输入空格以及特殊字符
     *
     * @param editText editText
     */
    public static void setEditTextInhibitInput(EditText editText) {
        if (editText != null) {
            // The two filters run in array order on each piece of inserted text: returning ""
            // drops the whole insertion, and null keeps it unchanged.
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Only an insertion that is exactly one space is dropped, so pasting "a b"
                    // still gets through this filter.
                    if (source.equals(" "))
                        return "";
                    return null;
                }
            };
            InputFilter emojiFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String emoji = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";
                    Pattern emojiPattern = Pattern.compile(emoji);
                    // find() drops the whole insertion if any one character is in the ASCII or
                    // full-width punctuation class, so pasting "ab!c" inserts nothing.
                    if (emojiPattern.matcher(source.toString()).find()) {
                        return "";
                    }
                    return null;
                }
            };
            // setFilters replaces any filters already on the view, such as a max-length filter, so
            // those must be added again afterwards.
            editText.setFilters(new InputFilter[]{filter, emojiFilter});
        }
    }

    /**
     * 判断是否是快速点击事件
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Within 1200 ms of the last accepted click this returns true and leaves lastClickTime
        // unchanged, so the window is measured from the accepted click. The first call sees
        // lastClickTime 0 and a zero or negative gap counts as slow.
        if (0 < timeD && timeD < FAST_CLICK_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 将金额按照格式展示
     */
    public static String amountConversion(long fen) {
        String nData = "";
        String yuStr = String.valueOf(fen);
        double amount = fen;
        double amountY;
        // Values up to 1,000,000 are shown without a unit, values above it and below 100,000,000
        // in 万, and larger values in 亿.
        if (amount > MILLIONS && amount < BILLION) {
            double amountY1 = amount / MILLION;
            // Rounded HALF_UP to two decimals: 1,234,567 gives 123.46万 and 1,235,678 gives
            // 123.57万.
            if (amount % MILLION < MILLION / 2) {
                amountY = formatNumber(amountY1, 2, true);
            } else {
                amountY = formatNumber(amountY1, 2, true);
            }
            // Rounding can carry up to a full 亿: 99,999,999 / 10000 = 9999.9999 rounds to 10000.0,
            // which becomes 1.0 and "1.00亿".
            if (amountY == MILLION) {
                amountY1 = amountY / MILLION;
                nData = zeroFill(amountY1) + BILLION_UNIT;
            } else {
                nData = zeroFill(amountY) + MILLION_UNIT;
            }
        } else if (amount >= BILLION) {
            // For example, 250,000,000 / 100,000,000 = 2.5, shown as "2.50亿".
            double amountY1 = amount / BILLION;
            if (amount % BILLION < BILLION / 2) {
                amountY = formatNumber(amountY1, 2, true);
            } else {
                amountY = formatNumber(amountY1, 2, true);
            }
            nData = zeroFill(amountY) + BILLION_UNIT;
        } else {
            // For example, 500 gives "500.00" after zeroFill.
            nData = zeroFill(amount);
        }
        return nData;
    }

    /**
     * 按指定位数保留小数
     *
     * @param num        小数点遗留位数
     * @param roundCount 进位/舍位
     */
    public static Double formatNumber(double basicData, int num, boolean roundCount) {
        // valueOf works from Double.toString, so 2.675 rounds HALF_UP to 2.68; DOWN truncates
        // toward zero, so -1.239 becomes -1.23.
        BigDecimal bigDecimal = BigDecimal.valueOf(basicData);
        if (roundCount) {
            return bigDecimal.setScale(num, RoundingMode.HALF_UP).doubleValue();
        } else {
            return bigDecimal.setScale(num, RoundingMode.DOWN).doubleValue();
        }
    }

    /**
     * 将金额不足两位小数的补齐
     *
     * @param money 金额数
     */
    public static String zeroFill(double money) {
        String lastMoney = String.valueOf(money);
        // For example, 123.5 gives "123.50" and 7.25 is left as it is.
        if (lastMoney.indexOf(".") < 0) {
            lastMoney += ".00";
        } else if (lastMoney.substring(lastMoney.indexOf(".") + 1).length() < 2) {
            lastMoney += "0";
        }
        return lastMoney;
    }


    /**
     * 检查姓名输入格式是否正确
     *
     * @param userName userName
     * @return boolean
     */
    public static boolean getNameIsLegal(String userName, boolean supportSensitiveWords) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showNormal("姓名不能为空");
            return false;
        }
        // The length is checked on trimmed text but the regex runs on the raw text, so a leading
        // or trailing space still fails the format check.
        if (userName.trim().length() > TEXT_MAX_LENGTH) {
            ToastUtil.showNormal("姓名长度不能超过15字");
            return false;
        }
        // The name needs at least two CJK ideographs, with at most one middle dot between them:
        // "张三" passes and "张" fails.
        String name = "^[\u3400-\u9FFF]+·?[\u3400-\u9FFF]+$";
        Pattern pattern = Pattern.compile(name);
        Matcher matcher = pattern.matcher(userName);
        if (!matcher.matches()) {
            ToastUtil.showNormal("姓名格式不正确");
            return false;
        }
        //提交姓名的时候要过滤敏感词
        if (supportSensitiveWords && SensitiveWordsFilterUtil.contains(userName)) {
            ToastUtil.showNormal("您的姓名填写错误，需填写正确的姓名");
            return false;
        }
        return true;
    }

    /**
     * 检查身份证输入格式是否正确
     *
     * @param userIDNumber 身份证
     * @return boolean
     */
    public static boolean iDCardIsLegal(String userIDNumber) {
        if (TextUtils.isEmpty(userIDNumber)) {
            ToastUtil.showNormal("身份证不能为空");
            return false;
        }
        // This allows a total length of 15 to 18 characters, a first digit that is not 0, and a
        // last character that is a digit, X or x.
        String account = "^[1-9]\\d{13,16}([0-9]|X|x)$";
        Pattern pattern = Pattern.compile(account);
        Matcher matcher = pattern.matcher(userIDNumber);
        if (!matcher.matches()) {
            ToastUtil.showNormal("身份证格式不正确");
            return false;
        }
        return true;
    }

    public static String getYear(int num) {
        if (num < 1900) {
            return "未知";
        }
        String[] year = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
        // The cycle counts from 1900 = 鼠; for example 2024 gives (124 % 12) = 4, which is 龙.
        num = (num - 1900) % year.length;
        return year[num];
    }

    /**
     * 判断是否是快速点击事件
     */
    public static boolean isSlowFastDoubleClick() {
        // This shares lastClickTime with isFastClick, so a click accepted by either method starts
        // the 1200 ms window for both.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < FAST_CLICK_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 判断手机格式是否正确
     *
     * @param mobiles 手机号
     * @return boolean
     */
    public static boolean isMobileNO(String mobiles) {

        // 最新号码段
        Pattern pattern = Pattern.compile("^[1](([3][0-9])|([4][5-9])|([5][0-35-9])|([6][56])|([7][0-8])|([8][0-9])|([9][189]))[0-9]{8}$");

        // This allows 11 digits: a 1, then one of the listed second-and-third-digit prefixes, then
        // 8 digits.
        Matcher matcher = pattern.matcher(mobiles);
        return matcher.matches();
    }

    /**
     * 时间戳转换
     *
     * @param time time
     * @param form form
     * @return String
     */
    public static String formatDate(long time, String form) {
        DateFormat format = new SimpleDateFormat(form);
        try {
            // The long is formatted as epoch milliseconds in the default time zone and locale. The
            // try covers only formatting; the pattern is parsed in the constructor above.
            return format.format(time);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 除法保留两位小数
     *
     * @param num    num
     * @param magnus magnus
     * @return String
     */
    public static String productFloat(int num, int magnus) {

        DecimalFormat df = new DecimalFormat("0.00");
        // DecimalFormat rounds HALF_EVEN: 1/3 gives "0.33" and 1/8 = 0.125 gives "0.12".
        float result = (float) num / (float) magnus;
        return df.format(result);
    }
}
