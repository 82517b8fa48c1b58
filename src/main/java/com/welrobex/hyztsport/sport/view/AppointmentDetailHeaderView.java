/*
 * Sets up a horizontally scrolling RecyclerView backed by an AppointmentDetailHeaderAdapter once
 * in init, then feeds it string lists through setData. The view registers itself as the adapter's
 * ItemClick. A tapped item's string therefore comes back through itemProductClick and is handed to
 * a ClickViewInterface if one is held.
 */
package com.welrobex.hyztsport.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.sport.adapter.AppointmentDetailHeaderAdapter;
import com.welrobex.hyztsport.widget.HorizontalItemDecoration;

import java.util.List;

/**
 * Horizontal list shown at the top of the appointment detail page.
 */
public class AppointmentDetailHeaderView extends RelativeLayout implements AppointmentDetailHeaderAdapter.ItemClick {


    @BindView(R.id.recycler_appointment_detail_header_view)
    RecyclerView recyclerOurBuyView;

    private AppointmentDetailHeaderAdapter bodyBuyProductAdapter;

    private ClickViewInterface clickViewInterface;

    public AppointmentDetailHeaderView(Context context) {
        super(context);
        init(context);
    }

    public AppointmentDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppointmentDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The layout must be inflated and bound before recyclerOurBuyView is used, since binding is
     * what fills that field.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.appointment_detail_header_layout, this, true);
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerOurBuyView.setLayoutManager(manager);

        recyclerOurBuyView.addItemDecoration(new HorizontalItemDecoration(20, 20, 20));

        // The adapter is created once and kept; later data goes into this same instance.
        bodyBuyProductAdapter = new AppointmentDetailHeaderAdapter(context, this);
        recyclerOurBuyView.setAdapter(bodyBuyProductAdapter);
    }


    /**
     * A null or empty list is ignored, so the row keeps whatever it showed before rather than
     * being cleared.
     */
    public void setData(List<String> mData) {
        if (mData != null && mData.size() > 0 && bodyBuyProductAdapter != null) {
            bodyBuyProductAdapter.setData(mData);
        }
    }

    /**
     * Called by the adapter with the tapped item's string; nothing happens while
     * clickViewInterface is null.
     */
    @Override
    public void itemProductClick(String entity) {
        if (clickViewInterface != null) {
            clickViewInterface.clickItemProduct(entity);
        }
    }


    /**
     * Receives the string of a tapped item; the parameter is named productId but carries whatever
     * string the adapter passes.
     */
    public interface ClickViewInterface {

        void clickItemProduct(String productId);
    }
}
