/*
 * Shows the header of the match list, a title and a count, filled through updateInfo after init
 * inflates the layout and binds its three text views.
 */
package com.welrobex.hyztsport.match.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

public class ViewMyMatchHeaderView extends RelativeLayout implements View.OnClickListener, NoConfusion {


    private IItemListener mListener;
    public static final int SRC_IMG_ICON = 1;


    @BindView(R.id.tv_my_event_header_title)
    TextView tvMyEventHeaderTitle;


    @BindView(R.id.tv_my_event_header_num)
    TextView tvMyEventHeaderNum;

    @BindView(R.id.tv_my_event_header_frequency)
    TextView tvMyEventHeaderFrequency;

    private boolean mIsLogin;


    public ViewMyMatchHeaderView(Context context) {
        super(context);
        init();
    }

    public ViewMyMatchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be attached before ButterKnife.bind, which searches this view for the
        // ids.
        inflater.inflate(R.layout.view_my_match_header, this,true);
        ButterKnife.bind(this);

    }

    public void setListener(IItemListener iItemListener){
        mListener=iItemListener;
    }

    /**
     * A null or empty name shows "--", and the count is turned into text by concatenation, so 0
     * shows as "0" instead of being passed to setText as a resource id.
     */
    public void updateInfo(String name,int num) {

        tvMyEventHeaderTitle.setText(TextUtils.isEmpty(name)?"--":name);
        tvMyEventHeaderNum.setText(num+"");

    }



    @Override
    public void onClick(View v) {
    }
}
