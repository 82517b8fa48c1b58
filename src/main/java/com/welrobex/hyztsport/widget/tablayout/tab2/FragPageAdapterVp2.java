/*
 * Fixes the tab holder type of the ViewPager2 page adapter to TabViewHolder, the form
 * TabMediatorVp2 accepts; only the FragmentActivity constructor is offered.
 */
package com.welrobex.hyztsport.widget.tablayout.tab2;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.welrobex.hyztsport.widget.tablayout.BaseFragPageAdapterVp2;
import com.welrobex.hyztsport.widget.tablayout.TabViewHolder;

/**
 * ViewPager2 页面Adapter，tab用TabViewHolder
 */
public abstract class FragPageAdapterVp2<T> extends BaseFragPageAdapterVp2<T, TabViewHolder> {

    public FragPageAdapterVp2(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
