/*
 * Shows a single message. init reads the message id from the intent extra "msg_id_item" and asks
 * the presenter for its details. getDetailMessage then fills the body and time text and keeps the
 * related id. The look button opens MatchDetailActivity with that id under "match_detail_code", so
 * the id is null until a successful detail response has arrived.
 */
package com.welrobex.hyztsport.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseCenterActivity;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.match.activity.MatchDetailActivity;
import com.welrobex.hyztsport.mine.contract.MessageDetailContract;
import com.welrobex.hyztsport.mine.entity.MsgDetailEntity;
import com.welrobex.hyztsport.mine.presenter.MessageDetailPresenter;

/**
 * description: 消息详情
 */
public class MessageDetailActivity extends BaseCenterActivity<MessageDetailPresenter>
        implements MessageDetailContract.View {

    @BindView(R.id.tv_venue_booking_notice)
    TextView tv_venue_booking_notice;
    @BindView(R.id.tv_msg_time)
    TextView tv_msg_time;

    /**
     * Set only by a successful getDetailMessage, and passed on as the match code.
     */
    private String relId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.msg_detail;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing extra gives id 0, which is still sent to the presenter.
            int msg_id = getIntent().getIntExtra("msg_id_item", 0);
            LoadingDialogUtil.show(this);
            presenter.resDetailMessage(msg_id);
        }
    }

    @Override
    public MessageDetailPresenter getPresenter() {
        return new MessageDetailPresenter();
    }

    @OnClick(R.id.tv_msg_detail_look)
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.tv_msg_detail_look:
                Intent intent = new Intent(this, MatchDetailActivity.class);
                intent.putExtra("match_detail_code", relId);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void getDetailMessage(boolean isSuccess, MsgDetailEntity resultBean) {
        LoadingDialogUtil.close();
        // On failure only the loading dialog is closed; the text views keep their layout text and
        // relId keeps its previous value.
        if (isSuccess) {
            String content = resultBean.getContent();
            tv_venue_booking_notice.setText(content);
            relId = resultBean.getRelId();
            tv_msg_time.setText(resultBean.getGmtCreate());
        }
    }
}
