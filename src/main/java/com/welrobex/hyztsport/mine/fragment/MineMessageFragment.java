/*
 * Shows 12 locally built messages in a RecyclerView through MineMessageItemAdapter, with no
 * presenter call. The tab name from the arguments is handed to the adapter. The RecyclerView field
 * is set by MineMessageFragment_ViewBinding.
 */
package com.welrobex.hyztsport.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.mine.adapter.MineMessageItemAdapter;
import com.welrobex.hyztsport.mine.entity.MineMessageEntity;
import com.welrobex.hyztsport.mine.presenter.MessagePresenter;
import com.zenvotia.common.base.BaseFragment;
import com.zenvotia.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：消息Tab页
 */

public class MineMessageFragment extends BaseFragment<MessagePresenter> {
    private static final String TAB_NAME     = "home_tab_name";
    private static final String POSITION      = "position";

    private static final String MINE_MSG_DATA = "mine_msg_data";
    /**
     * Assigned from R.id.mine_msg_item by MineMessageFragment_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.mine_msg_item)
    RecyclerView mineMsgRecycleView;
    private int position;
    private MineMessageItemAdapter mineMessageItemAdapter;

    public static MineMessageFragment newInstance(String tab_name, int position, Object object) {
        MineMessageFragment fragment = new MineMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_NAME, tab_name);
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MessagePresenter getPresenter() {
        return new MessagePresenter();
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_message_item;
    }

    @Override
    protected void initViews2() {
        // Without arguments nothing is set up: no layout manager, adapter or data, so the list
        // stays empty.
        if (getArguments() != null) {
            position = getArguments().getInt(POSITION);
            String tabName = getArguments().getString(TAB_NAME);
            mineMsgRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mineMessageItemAdapter = new MineMessageItemAdapter(getActivity(),tabName);
            mineMsgRecycleView.setAdapter(mineMessageItemAdapter);
            List<MineMessageEntity> mineMessageData = new ArrayList<>();
            // Builds 12 entities with only their content set, 内容0 through 内容11, and adds them to
            // the adapter in one call.
            for (int i = 0; i < 12; i++) {
                MineMessageEntity mineMessageEntity = new MineMessageEntity();
                mineMessageEntity.setContent("内容"+i);
                mineMessageData.add(mineMessageEntity);
            }
            mineMessageItemAdapter.addDatas(mineMessageData);
        }
    }


}
