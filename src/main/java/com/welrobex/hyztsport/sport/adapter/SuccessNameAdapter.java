/*
 * Shows the name of each AppointAddUserEntity as one text row in a RecyclerView. setData replaces
 * the content with a copy of the given list and redraws it. The adapter offers no click handling.
 */
package com.welrobex.hyztsport.sport.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.sport.entity.AppointAddUserEntity;

import java.util.ArrayList;
import java.util.List;

public class SuccessNameAdapter extends RecyclerView.Adapter {

    private Context                      context;
    /**
     * This list is created once and only cleared and refilled, so getItemCount never meets a null
     * list.
     */
    private List<AppointAddUserEntity> list = new ArrayList<>();

    public SuccessNameAdapter(Context context)
    {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_success_user_info_layout, parent, false);
        return new HomeGuaranteeHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            @SuppressLint("RecyclerView") int position) {
        if (holder instanceof HomeGuaranteeHolder) {
            HomeGuaranteeHolder homeGuaranteeHolder = (HomeGuaranteeHolder) holder;
            AppointAddUserEntity couponCouldProductBean = list.get(position);
            // Only the name is shown; the entity's other fields are not used here.
            homeGuaranteeHolder.tv_success_appointment_name_dialog.setText(couponCouldProductBean.getName());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<AppointAddUserEntity> couponCouldProductList)
    {
        // A null argument is treated as an empty list, so setData(null) clears all rows.
        if (couponCouldProductList == null)
        {
            couponCouldProductList = new ArrayList<>();
        }
        // Copying the elements into the adapter's own list means later changes to the caller's
        // list appear only after another setData call.
        list.clear();
        list.addAll(couponCouldProductList);
        notifyDataSetChanged();
    }

    private static class HomeGuaranteeHolder extends RecyclerView.ViewHolder {

        private TextView tv_success_appointment_name_dialog;

        private HomeGuaranteeHolder(View itemView) {
            super(itemView);
            tv_success_appointment_name_dialog = itemView.findViewById(R.id.tv_success_appointment_name_dialog);
        }
    }
}
