/*
 * Message tab backed by MessagePresenter: loadData asks the presenter for a page, and
 * reponseMessageData feeds the result into the SimpleListFragment base. Tapping a row marks the
 * message read and opens its detail, while the link opens the related match or event screen. A
 * long press confirms, then deletes the message. Delete and clear-all responses close the loading
 * dialog and refresh the list. A ClearMsgEvent triggers clear-all while the fragment is
 * registered, between initViews2 and onDestroy.
 */
package com.welrobex.hyztsport.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.match.activity.MatchDetailActivity;
import com.welrobex.hyztsport.match.activity.MyEventActivity;
import com.welrobex.hyztsport.mine.activity.MessageDetailActivity;
import com.welrobex.hyztsport.mine.contract.MessageContract;
import com.welrobex.hyztsport.mine.entity.MineMessageEntity;
import com.welrobex.hyztsport.mine.event.ClearMsgEvent;
import com.welrobex.hyztsport.mine.presenter.MessagePresenter;
import com.welrobex.hyztsport.widget.CommonDialog;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：消息Tab页
 */

public class MessageListFragment extends SimpleListFragment implements MessageContract.View {
    public static final String MESSAGE_ITEM_ID = "msg_id_item";
    public static final String FROM_MESSAGE    = "form_message";
    private static final String POSITION        = "position";

    /**
     * Tab position from the arguments, sent as the readStatus filter with every page request.
     */
    private int                     position;
    /**
     * Created in addCommonPresenter and returned to the base; it stays null until that runs, and
     * every request in this class goes through it.
     */
    private MessagePresenter messagePresenter;
    /**
     * Last page requested. reponseMessageData uses it to choose replace (page 1) or append, and
     * delete or clear reloads from page 1.
     */
    private int              page = 1;

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return createMessageViewHolder(viewGroup, i);
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, int position, Object o) {
        bindMessageViewHolder((MessageViewHolder) baseViewHolder, position, (MineMessageEntity) o);
    }

    public static MessageListFragment newInstance(int position, Object object) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Runs for each bound row. The listeners capture this row's data, so every click or long press
     * acts on the message bound at that moment.
     */
    protected void bindMessageViewHolder(MessageViewHolder holder, int position, MineMessageEntity data) {
        // Null or empty content shows as blank, and a missing creation time shows as "--".
        holder.tvMineMessageContent.setText(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
        // The detail link is hidden only for type MSG_SYSTEM; every other type shows it.
        holder.tv_look_event_detail.setVisibility(data.getType().equals("MSG_SYSTEM") ? View.GONE : View.VISIBLE);
        // The red dot marks unread messages and is hidden once readStatus is true.
        holder.viewMineMessageDot.setVisibility(data.isReadStatus() ? View.GONE : View.VISIBLE);
        holder.tvMessageTime.setText(TextUtils.isEmpty(data.getGmtCreate()) ? "--" : data.getGmtCreate());
        // Asks the presenter to mark the message read, then opens MessageDetailActivity with its
        // id. If the fragment is detached, the read request still goes out but nothing opens.
        holder.itemView.setOnClickListener(v -> {
            messagePresenter.resReadDetailMessage(data.getMsgId());
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                intent.putExtra(MESSAGE_ITEM_ID, data.getMsgId());
                getActivity().startActivity(intent);
            }
        });
        holder.tv_look_event_detail.setOnClickListener(v -> {
            messagePresenter.resReadDetailMessage(data.getMsgId());
            // Match messages open MatchDetailActivity with relId as match_detail_code. Score
            // messages open MyEventActivity flagged as coming from a message. Other sources are
            // only marked read.
            if (data.getMsgFrom().equals("COMPETITION_MATCH")) {
                if (getActivity() != null){
                    Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                    intent.putExtra("match_detail_code", data.getRelId());
                    getActivity().startActivity(intent);
                }
            } else if (data.getMsgFrom().equals("COMPETITION_SCORE")) {
                Intent intent = new Intent(getActivity(), MyEventActivity.class);
                intent.putExtra(FROM_MESSAGE, true);
                getActivity().startActivity(intent);
            }
        });
        // The confirm button opens the loading dialog and sends the delete request;
        // reponseDeleteMessage closes that dialog later.
        holder.itemView.setOnLongClickListener(v -> {
            new CommonDialog(getContext()).setContent("您确定删除该消息吗？").setPositiveListener(v1 -> {
                LoadingDialogUtil.show(getActivity());
                messagePresenter.resDeleteMessage(data.getMsgId());
            }).show();
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true;
        });
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        // Builds the presenter and returns it to the base in a one-element array.
        messagePresenter = new MessagePresenter();
        return new BasePresenter[]{messagePresenter};
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getPageSize() {
        // Page size for the base's paging; loadData sends the same 20 as a literal, so change both
        // together.
        return 20;
    }

    @Override
    protected void initViews2() {
        // Registered here and unregistered in onDestroy, so ClearMsgEvent reaches this fragment
        // only in between. getArguments must be non-null here, which newInstance ensures.
        EventBus.getDefault().register(this);
        position = getArguments().getInt(POSITION);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    protected MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.welrobex.hyztsport.R.layout.layout_mine_item_msg, parent, false);
        return new MessageViewHolder(view);
    }


    public static class MessageViewHolder extends BaseViewHolder {
        public TextView tvMineMessageContent;
        public TextView tvMessageTime;
        public  View     viewMineMessageDot;
        public TextView tv_look_event_detail;


        public MessageViewHolder(View itemView) {
            super(itemView);
            tvMineMessageContent = itemView.findViewById(R.id.tv_mine_message_content);
            tvMessageTime = itemView.findViewById(R.id.tv_message_time);
            tv_look_event_detail = itemView.findViewById(R.id.tv_look_event_detail);
            viewMineMessageDot = itemView.findViewById(R.id.view_mine_message_dot);
        }

    }

    @Override
    protected void loadData(int page) {
        this.page = page;
        // Sends page and size as strings, so page 3 becomes "3" and "20", with the tab position as
        // readStatus.
        messagePresenter.getMessageDataList(String.valueOf(page), String.valueOf(20), position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void reponseMessageData(boolean success, List<MineMessageEntity> list) {
        // Closes the loading dialog in both outcomes; on failure the list is left as it was.
        LoadingDialogUtil.close();
        if (success) {
            if (page == 1)
                handleData(list);
            else
                appendData(list);
        }
    }

    @Override
    public void reponseReadDetailMessage(boolean success) {

    }

    @Override
    public void reponseClearByIdMessage(boolean success) {

    }

    /**
     * Reloads from page 1, so the response replaces the list.
     */
    @Override
    public void reponseClearAllMessage(boolean success) {
        LoadingDialogUtil.close();
        if (success) {
            refreshData();
        } else {
            ToastUtil.showNormal("清除失败，稍后再试");
        }
    }

    @Override
    public void reponseDeleteMessage(boolean success) {
        LoadingDialogUtil.close();
        // On success the list reloads so the deleted row disappears; on failure only a toast is
        // shown.
        if (success) {
            refreshData();
        } else {
            ToastUtil.showNormal("删除失败，稍后再试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ClearMsgEvent event) {
        messagePresenter.clearAllMessageRead();
    }

    @Override
    protected View createEmptyView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText("暂无消息");
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(15);
        view.setLayoutParams(params);
        return view;
    }
}
