package com.welrobex.hyztsport.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

/**
 * 描述：公共体育服务模块 中间楼层部分
 */

public class SportMiddleFloorView extends RelativeLayout implements View.OnClickListener, NoConfusion {


    private IItemListener mListener;
    private boolean mIsLogin;

    public SportMiddleFloorView(Context context) {
        super(context);
        init();
    }

    public SportMiddleFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view and binds. This class has no @BindView fields, so binding
        // assigns nothing.
        inflater.inflate(R.layout.view_sport_footer, this, true);
        ButterKnife.bind(this);

    }

    /**
     * Stores the listener. A later call replaces the earlier one.
     */
    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void updateLoginInfo() {

    }

    @Override
    public void onClick(View v) {

    }
}
