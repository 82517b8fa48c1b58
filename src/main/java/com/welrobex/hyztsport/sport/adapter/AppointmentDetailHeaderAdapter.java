/*
 * Shows a list of strings as rounded images in a RecyclerView, one row for each string. setData
 * replaces the whole list and redraws it. Each bind passes the string at that position to
 * ImageLoaderUtil, which loads it into the row's image view.
 */
package com.welrobex.hyztsport.sport.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentDetailHeaderAdapter extends RecyclerView.Adapter
{

    private Context           context;
    private ItemClick         itemClick;
    /**
     * The list starts empty, so getItemCount is zero until setData is called. The list object is
     * never replaced, only cleared and refilled.
     */
    private List<String> appointDetailHeaderList = new ArrayList<>();

    public AppointmentDetailHeaderAdapter(Context context, ItemClick itemClick)
    {
        this.context = context;
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(
                        R.layout.item_appointment_detail_header, viewGroup, false);
        return new AppointmentDetailHeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder viewHolder,
            @SuppressLint("RecyclerView") int i)
    {
        if (viewHolder instanceof AppointmentDetailHeaderHolder)
        {
            AppointmentDetailHeaderHolder homeGuaranteeHolder = (AppointmentDetailHeaderHolder) viewHolder;
            // The string is passed to ImageLoaderUtil.showImgRounds as the image source for this
            // row.
            String ourBuyProduct = appointDetailHeaderList.get(i);
            homeGuaranteeHolder.ivItemOurBuyProduct.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams ourBuyProductImagelp = (RelativeLayout.LayoutParams) homeGuaranteeHolder.ivItemOurBuyProduct.getLayoutParams();
            homeGuaranteeHolder.ivItemOurBuyProduct.setLayoutParams(ourBuyProductImagelp);
            ImageLoaderUtil.showImgRounds(homeGuaranteeHolder.ivItemOurBuyProduct,ourBuyProduct,15);

            homeGuaranteeHolder.itemView.setOnClickListener(v ->
            {
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return appointDetailHeaderList.size();
    }

    public void setData(List<String> appointDetailHeaderList)
    {
        // A null argument is replaced by an empty list, so setData(null) clears all rows.
        if (appointDetailHeaderList == null)
        {
            appointDetailHeaderList = new ArrayList<>();
        }
        // Clearing first and then copying the elements means the adapter keeps its own contents.
        // Later changes to the caller's list appear only after another setData call.
        this.appointDetailHeaderList.clear();
        this.appointDetailHeaderList.addAll(appointDetailHeaderList);
        notifyDataSetChanged();
    }

    private class AppointmentDetailHeaderHolder extends RecyclerView.ViewHolder
    {

        private ImageView ivItemOurBuyProduct;

        private AppointmentDetailHeaderHolder(View itemView)
        {
            super(itemView);
            ivItemOurBuyProduct = (ImageView) itemView.findViewById(
                    R.id.iv_item_appoint_detail_icon);

        }
    }

    public interface ItemClick
    {
        void itemProductClick(String ourBuyProduct);
    }

}
