/*
 * Compound view holding one tappable skip-rope tile. init inflates the layout, binds the tile and
 * listens for clicks on it. onClick forwards a tap to the IItemListener as onItemClick(null,
 * ONCLICK_SKIP_ROPE) and ignores it while no listener has been set.
 */
package com.welrobex.hyztsport.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

/**
 * 描述：公共体育服务模块 中间楼层部分
 */

public class SportMiddleFloorView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    /**
     * 智能跳绳入口，传给 onItemClick 的码（与 SportFooterView 的 1~3 不重复）
     */
    public static final int ONCLICK_SKIP_ROPE = 4;

    @BindView(R.id.rl_sport_skip_rope)
    RelativeLayout rlSportSkipRope;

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
        // The layout inflated below is R.layout.view_sport_footer, a different resource from the
        // sport_footer_layout used by SportFooterView.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view and binds; the listener goes last, because the field is null
        // until binding.
        inflater.inflate(R.layout.view_sport_footer, this, true);
        ButterKnife.bind(this);
        rlSportSkipRope.setOnClickListener(this);

    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void updateLoginInfo() {

    }

    @Override
    public void onClick(View v) {
        // Both checks share one condition, so a tap before setListener is dropped. The view
        // argument is null because the code alone identifies the tile.
        if (mListener != null && v == rlSportSkipRope) {
            /**
             * 智能跳绳
             */
            mListener.onItemClick(null, ONCLICK_SKIP_ROPE);
        }
    }
}
