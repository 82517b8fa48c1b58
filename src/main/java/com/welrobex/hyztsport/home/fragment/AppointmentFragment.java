package com.welrobex.hyztsport.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseListFragment;
import com.welrobex.hyztsport.home.adapter.AppointmentFloorAdapter;
import com.welrobex.hyztsport.home.entity.AppointmentEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenvotia.common.view.recyclerview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppointmentFragment extends BaseListFragment {

    private Handler uiHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears any listener set by the base class before installing one that only ends the
        // refresh, so a pull to refresh starts no load.
        mPtrLayout.setOnRefreshListener(null);
        mPtrLayout.setEnableRefresh(true);
        mPtrLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    public void onDestroyView() {
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        List<AppointmentEntity> list = new ArrayList<>();
        return new AppointmentFloorAdapter(recyclerView, list);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData(final int page) {
        final List<AppointmentEntity> list = new ArrayList<>();
        // Builds 40 local rows of type 1 for every page; no request is made.
        int size = 40;
        for (int i = 0; i < size; i++) {
            AppointmentEntity entity = new AppointmentEntity();
            entity.type=1;
            list.add(entity);
        }

        // Delivers after 1000 ms. Page 1 replaces the list and keeps the header; other pages
        // append.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                handleDataKeepHeader(list, false);
                } else {
                    appendData(list);
                }
            }
        }, 1000);
    }

}
