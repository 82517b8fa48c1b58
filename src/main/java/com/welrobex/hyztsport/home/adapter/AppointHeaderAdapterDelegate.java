/*
 * Supplies the header row of the appointment list: it claims entities whose type is 1, inflates
 * the appointment header layout for them, and binds nothing, so the row shows the layout exactly
 * as inflated.
 */
package com.welrobex.hyztsport.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.entity.AppointmentEntity;
import com.zenvotia.common.view.recyclerview.adapterdelegate.AdapterDelegate;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 头布局
 */
public class AppointHeaderAdapterDelegate extends AdapterDelegate<List<AppointmentEntity>> {
    @Override
    protected boolean isForViewType(@NonNull List<AppointmentEntity> items, int position) {
        // Only the entity at this position is checked; any other type value is left to other
        // delegates registered with the same manager.
        return items.get(position).type == 1;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_appoint_header_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<AppointmentEntity> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }

    /**
     * banner
     */
    public static class BannerViewHolder extends BaseViewHolder {

        /**
         * Holds no view references, since binding reads nothing from the row.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
