/*
 * Inflates the message header layout into this RelativeLayout and turns taps on its clear button
 * and its two back targets into integer codes for an IItemListener. Each constructor calls init,
 * which inflates the layout and then binds the clicks, so the click wiring exists only after
 * inflation. Clicks that arrive before setListener is called are dropped.
 */
package com.welrobex.hyztsport.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.mine.adapter.MyInfoGridAdapter;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

import java.util.List;

/**
 * 说明:消息公共菜单View
 */

public class ActivityMessageHeaderView extends RelativeLayout implements NoConfusion {

    private final String TAG = getClass().getSimpleName();

    /**
     * These codes are passed as the second argument of IItemListener.onItemClick, and the listener
     * tells clear (1) from back (2) by them.
     */
    public final static int MINE_CLEAR_MESSAGE = 1;
    public final static int MINE_MSG_HEADER_BACK = 2;

    private IItemListener mListener;


    public ActivityMessageHeaderView(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ActivityMessageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivityMessageHeaderView(Context context) {
        super(context);
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before bind, because binding looks up the clear and back views by id
        // among the children this call adds.
        inflater.inflate(R.layout.layout_mine_message_header, this, true);
        ButterKnife.bind(this);
    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void setInfo(List<MyInfoGridAdapter.BMyInfoGridItemEntity> mInfoList) {
    }

    @OnClick({R.id.tv_clear_mine_message, R.id.iv_mine_msg_back, R.id.rl_mine_msg_back})
    public void onItemClick(View view) {
        // Both the back icon and the surrounding back area map to MINE_MSG_HEADER_BACK, so tapping
        // either gives the listener code 2; the first argument is null in both calls.
        if (mListener != null) {
            switch (view.getId()) {
                case R.id.tv_clear_mine_message:
                    mListener.onItemClick(null, MINE_CLEAR_MESSAGE);
                    break;
                case R.id.iv_mine_msg_back:
                case R.id.rl_mine_msg_back:
                    mListener.onItemClick(null, MINE_MSG_HEADER_BACK);
                    break;
                default:
                    break;
            }
        }
    }
}
