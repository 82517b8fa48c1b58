package com.welrobex.hyztsport.base;

import android.view.ViewGroup;

import com.zenvotia.common.view.recyclerview.adapter.BaseQuickAdapter;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

/**
 * @Desc: 省去实现createAdapter方法不同的ViewHolder的
 */

public abstract class SimpleListFragment<T, VH extends BaseViewHolder> extends BaseListFragment {

    /**
     * 创建ViewHolder
     */
    protected abstract VH createViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定Item
     */
    protected abstract void bindItem(VH holder, int position, T item);

    /**
     * Builds the adapter over the inherited recyclerView and data. The onCreateDefViewHolder and
     * convert overrides forward to createViewHolder and bindItem. Position and item are swapped
     * into bindItem's order, and isScrolling is dropped.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<T, VH>(recyclerView, data) {

            @Override
            protected VH onCreateDefViewHolder(ViewGroup viewGroup, int i) {
                return SimpleListFragment.this.createViewHolder(viewGroup, i);
            }

            @Override
            protected void convert(VH holder, T item, int position, boolean isScrolling) {
                bindItem(holder, position, item);
            }
        };
    }
}
