/*
 * Shows one finished match entry: a name shortened to fit, a finish time line, a type label and an
 * icon chosen by equipment code. updateInfo fills the views from a MyMatchItemEntity and remembers
 * its competition code. Tapping the header or the detail text passes that code and a fixed tag to
 * the IItemListener.
 */
package com.welrobex.hyztsport.match.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.match.entity.MyMatchItemEntity;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

public class MyMatchInfoItemFinishView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    /**
     * Sent as the position argument to onItemClick, which marks the click as coming from a
     * finished-match item.
     */
    public static final int MY_MATCH_ITEM_FINISH_TAG = 2;
    private IItemListener mListener;
    /**
     * Null until updateInfo receives a non-null entity; each later call replaces it.
     */
    private String competitionCode;

    @BindView(R.id.rl_match_item_info_header)
    RelativeLayout rlMatchItemInfoHeader;
    @BindView(R.id.iv_match_icon)
    ImageView iv_match_icon;
    @BindView(R.id.tv_match_info_finish_name)
    TextView tv_match_info_finish_name;
    @BindView(R.id.tv_item_match_finish_time)
    TextView tv_item_match_finish_time;
    @BindView(R.id.tv_match_info_finish_type)
    TextView tv_match_info_finish_type;
    @BindView(R.id.tv_match_finish_detail)
    TextView tv_match_finish_detail;

    public MyMatchInfoItemFinishView(Context context) {
        super(context);
        init();
    }

    public MyMatchInfoItemFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_my_match_item_finish_layout, this, true);
        ButterKnife.bind(this);

        // The listeners are attached after bind because the fields are null until bind has run.
        rlMatchItemInfoHeader.setOnClickListener(this);
        tv_match_finish_detail.setOnClickListener(this);

    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void updateInfo(MyMatchItemEntity entity) {
        // A null entity leaves every view and competitionCode as it was.
        if (entity != null) {
            competitionCode = entity.getCompetitionCode();

            final String matchName;
            tv_match_info_finish_name.setText(TextUtils.isEmpty(entity.getCompetitionName())?"--":entity.getCompetitionName());
            tv_match_info_finish_name.setText(entity.getCompetitionName());
            matchName = TextUtils.isEmpty(entity.getCompetitionName())?"--":entity.getCompetitionName();
            // Names of up to 13 characters are shown whole; a 14-character name becomes its first
            // 12 characters plus "...".
            if (matchName.length() > 13){
                String substring = matchName.substring(0, 12);
                tv_match_info_finish_name.setText(substring+"...");
            }else{
                tv_match_info_finish_name.setText(matchName);
            }

            // An empty finish time shows "--" after the same fixed label.
            tv_item_match_finish_time.setText(TextUtils.isEmpty(entity.getFinishTime())?"完赛时间：--":"完赛时间："+ entity.getFinishTime());
            tv_match_info_finish_type.setText(entity.getCompetitionType());

            // INVISIBLE keeps the row's space, so the layout does not shift when the apply status
            // is "undone".
            tv_item_match_finish_time.setVisibility("undone".equals(entity.getApplyStatus())?View.INVISIBLE:View.VISIBLE);

            // A null code is mapped to an empty string because switching on a null String throws.
            // Codes not listed leave the previous icon in place.
            switch(entity.getEquipTypeCode() == null ? "" : entity.getEquipTypeCode()){
                case "JUMP_ROPE":
                    iv_match_icon.setImageResource(R.drawable.skip_rope_icon);
                    break;
                case "darts":
                    iv_match_icon.setImageResource(R.drawable.darts_icon);
                    break;
                case "bike":
                    iv_match_icon.setImageResource(R.drawable.ic_project_green);
                    break;
                case "INTELLIGENT_INTERACTION":
                    iv_match_icon.setImageResource(R.drawable.interaction_icon);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both ids report the same code and tag, so the header and the detail text behave as one
        // target.
        switch (v.getId()) {
            case R.id.rl_match_item_info_header:
            case R.id.tv_match_finish_detail:
                mListener.onItemClick(competitionCode, MY_MATCH_ITEM_FINISH_TAG);
                break;
            default:
                break;
        }
    }
}
