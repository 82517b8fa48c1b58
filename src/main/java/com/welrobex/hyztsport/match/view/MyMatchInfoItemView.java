/*
 * Displays one entry of the user's match list. updateInfo copies a match entity into the inflated
 * layout's texts, panel visibility and sport icon, and remembers the competition code. Taps on the
 * detail text reach onClick, which passes that stored code and MATCH_ITEM_ING_DETAIL to the
 * listener given through setListener. Views are bound once in init, so updateInfo can run again on
 * the same instance.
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
import com.welrobex.hyztsport.utils.SpannableStringUtils;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

public class MyMatchInfoItemView extends RelativeLayout implements View.OnClickListener, NoConfusion {



    /**
     * Action code handed to the listener, together with the competition code, when the detail text
     * is tapped.
     */
    public static final int MATCH_ITEM_ING_DETAIL=3;

    private IItemListener mListener;

    @BindView(R.id.rl_match_item_info_header)
    RelativeLayout rlMatchItemInfoHeader;


    @BindView(R.id.tv_match_detail)
    TextView tvMatchDetail;

    @BindView(R.id.tv_match_info_ing_name)
    TextView tv_match_info_ing_name;

    @BindView(R.id.tv_match_info_type)
    TextView tv_match_info_type;

    @BindView(R.id.tv_match_item_ing_achievement)
    TextView tv_match_item_ing_achievement;


    @BindView(R.id.tv_match_ing_time)
    TextView tv_match_ing_time;

    @BindView(R.id.tv_match_item_ing_finish_time)
    TextView tv_match_item_ing_finish_time;

    @BindView(R.id.tv_match_go_on)
    TextView tv_match_go_on;

    @BindView(R.id.rl_match_not_finish)
    RelativeLayout rl_match_not_finish;

    @BindView(R.id.rl_match_time_info)
    RelativeLayout rl_match_time_info;

    @BindView(R.id.iv_match_icon)
    ImageView iv_match_icon;

    /**
     * Code of the last match passed to updateInfo; it stays null until a non-null entity arrives
     * and is what onClick reports.
     */
    private String competitionCode;

    public MyMatchInfoItemView(Context context) {
        super(context);
        init();
    }

    public MyMatchInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be attached to this view before binding, because the binding searches
        // this view for the child ids.
        inflater.inflate(R.layout.view_my_match_item_info_layout, this,true);
        ButterKnife.bind(this);
        rlMatchItemInfoHeader.setOnClickListener(this);
        tvMatchDetail.setOnClickListener(this);
    }

    /**
     * Must be called before the detail text can be tapped, since onClick calls the listener
     * without a null check.
     */
    public void setListener(IItemListener iItemListener){
        mListener=iItemListener;
    }

    public void updateInfo(MyMatchItemEntity info,boolean isOpen) {
        if(info!=null){
            competitionCode = info.getCompetitionCode();
            tv_match_info_ing_name.setText(info.getCompetitionName());
            String name=info.getCompetitionName();
            // Names over 13 characters are cut to their first 12 plus an ellipsis: a 15-character
            // name shows 12 characters and "...", while a 13-character name is shown whole.
            if(name!=null&&name.length()>13){
                String room = name.substring(0, 12);
                tv_match_info_ing_name.setText(room + "...");
            }else{
                tv_match_info_ing_name.setText(info.getCompetitionName());
            }
           // Builds "第 <rank> 名", with the 1.8 scale and bold requested right after the rank is
           // appended.
           tv_match_item_ing_achievement.setText(SpannableStringUtils.getBuilder("第 ").append(info.getFinalRank()).setProportion(1.8f).setBold().append(" 名").create());
           tv_match_ing_time.setText(TextUtils.isEmpty(info.getOptimalScore())?"--":info.getOptimalScore());
            tv_match_go_on.setVisibility(isOpen ? VISIBLE : GONE);
            tv_match_info_type.setText(info.getCompetitionType());
            String applyStatus = info.getApplyStatus();
            // Resets to the finished layout on every call so a view that last showed an undone
            // match does not keep its deadline panel.
            rl_match_not_finish.setVisibility(GONE);
            rl_match_time_info.setVisibility(VISIBLE);
            tv_match_item_ing_finish_time.setText("完赛时间："+(TextUtils.isEmpty(info.getFinishTime())?"--":info.getFinishTime()));

            // An undone entry swaps the panels and overwrites the finish-time text with the match
            // deadline, or "--" when none is given.
            if("undone".equals(applyStatus)){
                //没有完赛，显示比赛截止
                rl_match_not_finish.setVisibility(VISIBLE);
                rl_match_time_info.setVisibility(GONE);
                String matchEndTime = info.getMatchEndTime();//比赛结束时间
                tv_match_item_ing_finish_time.setText("比赛截止："+(TextUtils.isEmpty(matchEndTime)?"--":matchEndTime));
            }
            String equipType = info.getEquipTypeCode();
            // Null is mapped to an empty string because a switch on a null String throws; unknown
            // or missing types leave whatever icon the view already shows.
            switch (equipType == null ? "" : equipType) {
                case "darts"://飞镖
                    iv_match_icon.setImageResource(R.drawable.darts_icon);
                    break;
                case "JUMP_ROPE"://跳绳
                    iv_match_icon.setImageResource(R.drawable.skip_rope_icon);
                    break;
                case "INTELLIGENT_INTERACTION"://智能互动
                    iv_match_icon.setImageResource(R.drawable.interaction_icon);
                    break;
                case "bike"://动感单车
                    iv_match_icon.setImageResource(R.drawable.ic_project_green);
                    break;
                default:
                    break;
            }
        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Header clicks also arrive here, but only the detail text id triggers a callback.
        if (id == R.id.tv_match_detail) {
            mListener.onItemClick(competitionCode,MATCH_ITEM_ING_DETAIL);
        }
    }
}
