/*
 * Builds the menu of the mine page: it inflates six clickable rows and, through the ButterKnife
 * click binding set up in init, maps a tap on each row to one integer code sent to an
 * IItemListener. Each constructor calls init, so the rows and click wiring exist as soon as the
 * view is built. setListener can come later, but taps that happen while no listener is set produce
 * no callback.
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
 * 说明：我的页面菜单项View
 */

public class MineSettingItemView extends RelativeLayout implements NoConfusion {

    private final String TAG = getClass().getSimpleName();

    /**
     * Codes 1 to 6 reach IItemListener.onItemClick as its second argument. Values 1 and 2 also
     * appear as ActivityMessageHeaderView's codes, so a listener needs to know which view it is
     * attached to.
     */
    public final static int MINE_HEALTH_CLICK = 1;
    public final static int MINE_SPORT_CLICK = 2;
    public final static int MINE_BODY_HEALH_CLICK = 3;
    public final static int MINE_MESSAGE_CLICK = 4;
    public final static int MINE_SETTING_CLICK = 5;
    public final static int MINE_ABOUT_CLICK = 6;

    private IItemListener mListener;


    public MineSettingItemView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MineSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MineSettingItemView(Context context) {
        super(context);
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated rows as children lets the bind call right after find all six
        // clickable ids.
        inflater.inflate(R.layout.layout_mine_setting_item, this, true);
        ButterKnife.bind(this);
    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void setInfo(List<MyInfoGridAdapter.BMyInfoGridItemEntity> mInfoList) {
    }

    @OnClick({R.id.simple_item_health, R.id.simple_item_body_health,
            R.id.simple_item_sport, R.id.simple_item_message, R.id.simple_item_setting,
            R.id.simple_item_about})
    public void onItemClick(View view) {
        if (mListener != null) {
            // Body health maps to 3 and sport to 2, so the case order does not follow the code
            // values. The first argument is null in every case, and an unlisted id gives no
            // callback.
            switch (view.getId()) {
                case R.id.simple_item_health:
                    mListener.onItemClick(null, MINE_HEALTH_CLICK);
                    break;
                case R.id.simple_item_body_health:
                    mListener.onItemClick(null, MINE_BODY_HEALH_CLICK);
                    break;
                case R.id.simple_item_sport:
                    mListener.onItemClick(null, MINE_SPORT_CLICK);
                    break;
                case R.id.simple_item_message:
                    mListener.onItemClick(null, MINE_MESSAGE_CLICK);
                    break;
                case R.id.simple_item_setting:
                    mListener.onItemClick(null, MINE_SETTING_CLICK);
                    break;
                case R.id.simple_item_about:
                    mListener.onItemClick(null, MINE_ABOUT_CLICK);
                    break;
            }

        }

    }



}
