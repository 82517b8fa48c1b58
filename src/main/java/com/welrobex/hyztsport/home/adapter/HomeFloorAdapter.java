/*
 * Builds the home screen's floor list: each HomeFloorEntity's type picks one of three delegates,
 * today's sports for 1, venue booking for 2 and nearby venues for 3. The adapter forwards type
 * lookup, holder creation and binding for every position to that delegate manager over the shared
 * mData list.
 */
package com.welrobex.hyztsport.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.zenvotia.common.view.recyclerview.adapter.BaseQuickAdapter;
import com.zenvotia.common.view.recyclerview.adapterdelegate.AdapterDelegatesManager;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * @desc 首页楼层
 */
public class HomeFloorAdapter extends BaseQuickAdapter<HomeFloorEntity, BaseViewHolder> {

    AdapterDelegatesManager<List<HomeFloorEntity>> delegatesManager = new AdapterDelegatesManager<>();

    public HomeFloorAdapter(RecyclerView recyclerView, List<HomeFloorEntity> data) {
        super(recyclerView, data);
        delegatesManager.addDelegate(new HomeTodaySportsAdapterDelegate());
        delegatesManager.addDelegate(new HomeVenueBookingDelegate());
        // The three type tests are disjoint, so the order of registration does not change which
        // delegate claims a row.
        delegatesManager.addDelegate(new HomeSmartSportsVenuesDelegate());
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeFloorEntity houseEntity, int position, boolean isScrolling) {
        delegatesManager.onBindViewHolder(mData, position, holder);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return delegatesManager.getItemViewType(mData, position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each registered delegate returns a BaseViewHolder subclass, which makes this cast hold.
        return (BaseViewHolder) delegatesManager.onCreateViewHolder(parent, viewType);
    }

}
