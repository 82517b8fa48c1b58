package com.welrobex.hyztsport.widget.tablayout;

import android.view.View;

/**
 * @function TabNoScrollBridge 上层接口
 */
public interface ITabLayout {
    <T extends View> T getView();

    /**
     * @param it  不要从 不要 从这里添加 否则 彼此 成为一个 强引用 容易 内存泄露
     */
    <T extends ITabLayout> T setIndicatorView(IIndicatorView it);
}
