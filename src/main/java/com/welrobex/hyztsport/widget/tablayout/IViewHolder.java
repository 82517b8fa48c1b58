package com.welrobex.hyztsport.widget.tablayout;

import android.view.View;

/**
 * Tab 的 ViewHolder：按id取tab布局中的view
 */
public interface IViewHolder {
    <T extends View> T getView(int viewId);
}
