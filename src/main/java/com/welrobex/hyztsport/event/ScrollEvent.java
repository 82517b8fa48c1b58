package com.welrobex.hyztsport.event;

/**
 * 滑动效果事件
 *
 */
public class ScrollEvent {
    // 是否是显示隐藏事件
    public boolean isShow;

    //滑动的有效距离值
    public float scrollY;


}
