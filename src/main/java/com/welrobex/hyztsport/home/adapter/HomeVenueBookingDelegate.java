/*
 * Shows the venue booking floor, type 2: it inflates the booking layout and on each bind makes the
 * title bar open VenueBookingActivity through IntentUtils, reading nothing from the entity.
 */
package com.welrobex.hyztsport.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.welrobex.hyztsport.sport.activity.VenueBookingActivity;
import com.welrobex.hyztsport.util.IntentUtils;
import com.zenvotia.common.view.recyclerview.adapterdelegate.AdapterDelegate;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

//场馆预约，类型2
public class HomeVenueBookingDelegate extends AdapterDelegate<List<HomeFloorEntity>> {
    @Override
    protected boolean isForViewType(@NonNull List<HomeFloorEntity> items, int position) {
        // Only type 2 is claimed, which keeps this delegate apart from the type 1 and type 3
        // delegates of the home floor list.
        return items.get(position).type == 2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_venue_booking_layout, parent, false);
        return new HomeTodaySportsViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeFloorEntity> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        HomeTodaySportsViewHolder holder1 = (HomeTodaySportsViewHolder) holder;

        // The listener is attached again on every bind and takes its context from the holder when
        // the click happens.
        holder1.setOnClickListener(R.id.rl_match_item_title,new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                IntentUtils.gotoActivity(((HomeTodaySportsViewHolder) holder).getContext(), VenueBookingActivity.class);
            }
        });
    }

    /**
     * Holds no fields; the click target is found by id through setOnClickListener at bind time.
     */
    public static class HomeTodaySportsViewHolder extends BaseViewHolder {

        public HomeTodaySportsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
