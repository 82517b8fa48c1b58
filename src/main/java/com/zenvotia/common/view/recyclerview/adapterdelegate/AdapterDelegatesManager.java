/*
 * Dispatches adapter calls to registered AdapterDelegate objects. Each delegate's view type is the
 * map size at the time it was added, so types run 0, 1, 2 in order. getItemViewType asks the
 * delegates in that order and returns the first match, and create and bind look the delegate up
 * again by that type.
 */
package com.zenvotia.common.view.recyclerview.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 按条目类型分发到各个AdapterDelegate，viewType为delegate加入的顺序
 */
public class AdapterDelegatesManager<T> {

    private final SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    public AdapterDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        // Adding the same delegate twice gives it two types, and only the first can ever match.
        delegates.put(delegates.size(), delegate);
        return this;
    }

    /**
     * 第一个认领该位置的delegate决定viewType
     */
    public int getItemViewType(@NonNull T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        // A position that no delegate claims throws rather than returning a default type.
        throw new IllegalArgumentException("No AdapterDelegate added that matches position=" + position);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getDelegate(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Payloads are always an empty list here.
        getDelegate(holder.getItemViewType()).onBindViewHolder(items, position, holder, Collections.emptyList());
    }

    private AdapterDelegate<T> getDelegate(int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No AdapterDelegate added for ViewType " + viewType);
        }
        return delegate;
    }
}
