package com.zenvotia.common;

/**
 * 产品级的控件默认设置；为 0 时使用布局里的默认值
 */
public class ProductViewSetting {

    /**
     * 弹窗宽度(px)
     */
    public static int dialogWidth_px;

    /**
     * 弹窗标题、按钮字号(sp)
     */
    public static float defaultTextSize_sp;

    /**
     * 主题色(确定按钮)
     */
    public static int defaultThemeColor;

    /**
     * 默认文字颜色(取消按钮)
     */
    public static int defaultTextColor;
}
