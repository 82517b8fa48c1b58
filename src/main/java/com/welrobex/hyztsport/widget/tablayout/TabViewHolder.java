/*
 * Wraps one inflated tab view and caches its children by id in a SparseArray, so repeated binds
 * skip findViewById.
 */
package com.welrobex.hyztsport.widget.tablayout;

import android.util.SparseArray;
import android.view.View;

/**
 * 一个tab的布局与其子view缓存
 */
public class TabViewHolder implements IViewHolder {
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public TabViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null result from the cache, including an id stored after a failed lookup, leads to a
        // fresh findViewById.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
