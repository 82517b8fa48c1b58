/*
 * Fixes the tab holder type to TabViewHolder on the ViewPager fragment adapter base and passes the
 * manager and behavior straight through.
 */
package com.welrobex.hyztsport.widget.tablayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

public abstract class FragPageAdapterVp<T> extends BaseFragPageAdapterVp<T, TabViewHolder> {

    public FragPageAdapterVp(@NonNull FragmentManager supportFragmentManager, int behavior) {
        super(supportFragmentManager, behavior);
    }
}
