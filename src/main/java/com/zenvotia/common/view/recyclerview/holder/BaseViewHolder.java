/*
 * ViewHolder that looks up child views of its row by id and keeps them in a SparseArray, so each
 * id is searched in the view tree once.
 */
package com.zenvotia.common.view.recyclerview.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表通用ViewHolder：按id查找并缓存子view
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 按id取itemView中的子view，查过一次后从缓存返回
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missed id stores null, which reads back as a miss, so it is searched again on the next
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // Throws NullPointerException when the id is not in the row.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
