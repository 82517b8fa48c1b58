package com.zenvotia.common.view.recyclerview.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表中的一种条目类型：判断是否处理该位置、创建与绑定ViewHolder
 *
 * @param <T> 列表数据源类型
 */
public abstract class AdapterDelegate<T> {

    /**
     * 该位置的条目是否由本delegate处理
     */
    protected abstract boolean isForViewType(@NonNull T items, int position);

    /**
     * 创建ViewHolder
     */
    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    /**
     * 绑定数据
     */
    protected abstract void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);
}
