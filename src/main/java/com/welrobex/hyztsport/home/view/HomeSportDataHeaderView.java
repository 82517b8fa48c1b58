/*
 * A header that shows a title, a number and a frequency text. Each constructor inflates the layout
 * into this view and binds the three TextViews. updateInfo then writes the values, showing "--"
 * for any null or empty string.
 */
package com.welrobex.hyztsport.home.view;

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

public class HomeSportDataHeaderView extends RelativeLayout implements View.OnClickListener,NoConfusion {
    private IItemListener mListener;
    @BindView(R.id.tv_my_event_header_title)
    TextView tvMyEventHeaderTitle;
    @BindView(R.id.tv_my_event_header_num)
    TextView tvMyEventHeaderNum;
    @BindView(R.id.tv_my_event_header_frequency)
    TextView tvMyEventHeaderFrequency;
    private boolean mIsLogin;


    public HomeSportDataHeaderView(Context context) {
        super(context);
        init();
    }

    public HomeSportDataHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this method; ButterKnife.bind must follow the inflate, or the
     * required views would not be found.
     */
    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_home_sport_today_data_header,
                this, true);
        ButterKnife.bind(this);


    }

    public void setListener(IItemListener mListener) {
        this.mListener = mListener;
    }

    /**
     * For example, updateInfo("Run", "", null) shows "Run", "--" and "--".
     */
    public void updateInfo(String title, String num, String frequency) {
        tvMyEventHeaderTitle.setText(TextUtils.isEmpty(title) ? "--" : title);
        tvMyEventHeaderNum.setText(TextUtils.isEmpty(num) ? "--" : num);
        tvMyEventHeaderFrequency.setText(TextUtils.isEmpty(frequency) ? "--" : frequency);
    }

    @Override
    public void onClick(View view) {

    }
}
