/*
 * Adapts a list of AppointmentEntity rows to a RecyclerView by handing view type lookup, holder
 * creation and binding to a delegate manager that has only the header delegate registered, so type
 * 1 entities are the rows it can show.
 */
package com.welrobex.hyztsport.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.home.entity.AppointmentEntity;
import com.zenvotia.common.view.recyclerview.adapter.BaseQuickAdapter;
import com.zenvotia.common.view.recyclerview.adapterdelegate.AdapterDelegatesManager;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class AppointmentFloorAdapter extends BaseQuickAdapter<AppointmentEntity, BaseViewHolder> {

    AdapterDelegatesManager<List<AppointmentEntity>> delegatesManager = new AdapterDelegatesManager<>();

    public AppointmentFloorAdapter(RecyclerView recyclerView, List<AppointmentEntity> data) {
        super(recyclerView, data);
        delegatesManager.addDelegate(new AppointHeaderAdapterDelegate());
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointmentEntity houseEntity, int position, boolean isScrolling) {
        // The entity argument is not used; the whole backing list and the position go to the
        // manager, matching the list-and-index signatures of the delegates' isForViewType and
        // onBindViewHolder.
        delegatesManager.onBindViewHolder(mData, position, holder);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return delegatesManager.getItemViewType(mData, position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because the registered delegate returns a BannerViewHolder, which is a
        // BaseViewHolder subclass.
        return (BaseViewHolder) delegatesManager.onCreateViewHolder(parent, viewType);
    }

}
