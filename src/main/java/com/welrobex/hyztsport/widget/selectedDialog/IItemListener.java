package com.welrobex.hyztsport.widget.selectedDialog;

public interface IItemListener {

    /**
     * SelectDialog sends SRC_CANCLE with a null element and SRC_OK with the wheel's selected item.
     */
    int SRC_CANCLE = 1;
    int SRC_OK = 2;

    /**
     * @param ele wheel选择的结果内容
     * @param src 仅分 取消 和 确定 按钮, 1 为取消 2 为 确定
     */
    void onItemClick(Object ele, int src);
}
