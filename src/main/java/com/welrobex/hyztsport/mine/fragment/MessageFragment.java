/*
 * Paged list tab that fills each requested page with 20 blank MineMessageEntity items after a
 * one-second delay and hands them to the SimpleListFragment base. Rows are inflated from
 * layout_mine_item_msg into a MessageViewHolder that holds no extra views, and binding leaves each
 * row as inflated. Pending delayed posts are dropped when the view is destroyed, so none reaches
 * the base after that.
 */
package com.welrobex.hyztsport.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.mine.entity.MineMessageEntity;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：消息Tab页
 */

public class MessageFragment extends SimpleListFragment {
    private static final String TAB_NAME     = "home_tab_name";
    private static final String POSITION      = "position";
    private static final String MINE_MSG_DATA = "mine_msg_data";

    private int position;

    /**
     * Bound to the looper of the thread that constructs the fragment; loadData posts its delayed
     * results here.
     */
    private Handler uiHandler = new Handler();

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return createMessageViewHolder(viewGroup, i);
    }

    @Override
    protected void loadData(int page) {
        // The list is built now but delivered one second later. Page 1 goes to handleData and
        // every later page to appendData.
        List<MineMessageEntity> list = new ArrayList<>();
        for (int i = 0; i < 20; i++)
            list.add(new MineMessageEntity());

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1)
                    handleData(list);
                else
                    appendData(list);
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        // Removing every callback stops a pending delayed load from calling handleData or
        // appendData after the view is gone.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, int position, Object o) {
        bindMessageViewHolder((MessageViewHolder) baseViewHolder, position, (MineMessageEntity) o);
    }

    /**
     * Stores the tab name and position as arguments so they survive recreation; the object
     * parameter is not stored.
     */
    public static MessageFragment newInstance(String tab_name, int position, Object object) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_NAME, tab_name);
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected void initViews2() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    protected MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.welrobex.hyztsport.R.layout.layout_mine_item_msg, parent, false);
        return new MessageViewHolder(view);
    }


    protected void bindMessageViewHolder(MessageViewHolder holder, int position, MineMessageEntity data) {
    }


    public static class MessageViewHolder extends BaseViewHolder {


        public MessageViewHolder(View itemView) {
            super(itemView);

        }
    }
}
