/*
 * Builds the settings page as a RelativeLayout: it inflates the layout, lets ButterKnife fill
 * three SimpleItem fields, and routes clicks on four rows to onItemClick. onItemClick reports an
 * integer code to an IItemListener. Data flows the other way through setInfo and the setters,
 * which write text into the rows' description slots. init must finish before any setter runs,
 * since the fields stay null until binding assigns them.
 */
package com.welrobex.hyztsport.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.mine.login.entity.RegisterBean;
import com.welrobex.hyztsport.widget.SimpleItem;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

/**
 * 说明：设置页自定义View
 */

public class ActivitySettingView extends RelativeLayout implements NoConfusion {

    private final String TAG = getClass().getSimpleName();

    /**
     * Codes 6 to 9 go to IItemListener.onItemClick as its second argument, one per row handled in
     * onItemClick.
     */
    public final static int MINE_UPDATE_NICK_CLICK = 6;
    public final static int MINE_SETTING_PHONE = 7;
    public final static int MINE_SETTING_RESET_CACHE_CLICK = 8;
    public final static int MINE_SETTING_FEEDBACK_CLICK = 9;

    public static final int MINE_ABOUT_CLICK = 16;
    private IItemListener mListener;

    /**
     * These fields are assigned by the binding during init, and they are null before that and
     * again after unbind.
     */
    @BindView(R.id.simple_item_update_nick)
    SimpleItem simpleItemUpdateNick;
    @BindView(R.id.simple_phone)
    SimpleItem simplePhone;
    @BindView(R.id.simple_reset_cache)
    SimpleItem simpleResetCache;


    public ActivitySettingView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ActivitySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivitySettingView(Context context) {
        super(context);
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_my_setting_activity, this, true);
        ButterKnife.bind(this);
    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void setInfo(RegisterBean entity) {
        // A null entity leaves both rows unchanged. A null or empty nick name or phone becomes "",
        // so the row shows a blank description instead of its previous text.
        if (entity != null){
            simpleItemUpdateNick.setDescription(TextUtils.isEmpty(entity.getNickName())?"":entity.getNickName());
            simplePhone.setDescription(TextUtils.isEmpty(entity.getPhone())?"":entity.getPhone());
        }
    }

    @OnClick({R.id.simple_item_update_nick, R.id.simple_phone, R.id.simple_reset_cache, R.id.simple_item_feedback})
    public void onItemClick(View view) {
        if (mListener != null) {
            // The feedback row is clicked but not held in a field, so only its id arrives here. An
            // id not listed produces no callback, and the first argument is null in every case.
            switch (view.getId()) {
                case R.id.simple_item_update_nick:
                    mListener.onItemClick(null, MINE_UPDATE_NICK_CLICK);
                    break;
                case R.id.simple_phone:
                    mListener.onItemClick(null, MINE_SETTING_PHONE);
                    break;
                case R.id.simple_reset_cache:
                    mListener.onItemClick(null, MINE_SETTING_RESET_CACHE_CLICK);
                    break;
                case R.id.simple_item_feedback:
                    mListener.onItemClick(null, MINE_SETTING_FEEDBACK_CLICK);
                    break;
            }

        }

    }

    /**
     * Each setter writes straight into a row's description. getNickTitle reads back whatever the
     * nick row currently shows, including text put there by setInfo.
     */
    public void setNickTitle(String url) {
        simpleItemUpdateNick.setDescription(url);
    }

    public String getNickTitle() {
        return  simpleItemUpdateNick.getDescription();
    }

    public void setPhoneTitle(String url) {
        simplePhone.setDescription(url);
    }

    public void setCacheSize(String size) {
        simpleResetCache.setDescription(size);
    }

}
