/*
 * A TabViewHolder subtype that adds no behaviour of its own.
 */
package com.welrobex.hyztsport.widget.tablayout;

import android.view.View;

/**
 * 不滚动的tab栏所用的ViewHolder
 */
public class TabNoScrollViewHolder extends TabViewHolder {
    public TabNoScrollViewHolder(View itemView) {
        super(itemView);
    }
}
