/*
 * Fills one match card in a list from a MatchHomeItemEntity: the constructor inflates the layout
 * and binds the child views, and each updateInfo call writes the name, type, times, status badge,
 * action button and equipment icon. The action button below the status reports taps to the
 * listener given by setListener, passing a null item and MATCH_FUNCTION_BTN. Its click handler is
 * attached inside updateInfo, so taps on it do nothing before the first update.
 */
package com.welrobex.hyztsport.match.view;

import android.content.Context;
import android.graphics.Color;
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
import com.welrobex.hyztsport.match.entity.MatchHomeItemEntity;
import com.welrobex.hyztsport.widget.CustomShapeTextView;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

public class MatchItemView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    @BindView(R.id.tv_match_type)
    CustomShapeTextView tvMatchType;
    @BindView(R.id.tv_match_name)
    TextView tv_match_name;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;
    @BindView(R.id.tv_match_start)
    TextView tv_match_start;
    @BindView(R.id.tv_match_end)
    TextView tv_match_end;
    @BindView(R.id.tv_match_status)
    CustomShapeTextView tv_match_status;
    @BindView(R.id.tv_match_sign)
    TextView tv_match_sign;
    @BindView(R.id.sku_img)
    ImageView sku_img;


    /**
     * Action code sent to the listener when the action button is tapped.
     */
    public static final int MATCH_FUNCTION_BTN = 1;
    private IItemListener mListener;

    public MatchItemView(Context context) {
        super(context);
        init();
    }

    public MatchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_match_item_layout, this, true);
        // Binding must follow the inflate above, because the bound fields are looked up among the
        // inflated children; until then they are null.
        ButterKnife.bind(this);
    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    /**
     * A null entity leaves the card as it was. Every field is overwritten on each call, so one
     * card can be reused for another entity. A null or unlisted code keeps the icon already shown.
     */
    public void updateInfo(MatchHomeItemEntity info) {
        if (null == info) {
            return;
        }

        // equipment type icon
        switch (info.getEquipTypeCode() == null ? "" : info.getEquipTypeCode()) {
            // Codes are matched case-sensitively as they stand, so a value such as "DARTS" takes
            // the default branch and keeps the icon already shown.
            case "darts":
                sku_img.setImageResource(R.drawable.darts_icon);
                break;
            case "JUMP_ROPE":
                sku_img.setImageResource(R.drawable.skip_rope_icon);
                break;
            case "INTELLIGENT_INTERACTION":
                sku_img.setImageResource(R.drawable.interaction_icon);
                break;
            case "bike":
                sku_img.setImageResource(R.drawable.ic_project_green);
                break;
            default:
                break;
        }
        //项目类型
        tvMatchType.setText(TextUtils.isEmpty(info.getCompetitionType()) ? "--" : info.getCompetitionType());

        //比赛名称
        tv_match_name.setText(TextUtils.isEmpty(info.getName()) ? "--" : info.getName());
        // The text set on the line above is always overwritten here. Names longer than 13
        // characters keep their first 12 plus "...": a 14-character name shows 12 characters and
        // "...", while a 13-character name shows in full.
        String name = info.getName();
        if (name != null && name.length() > 13) {
            String substring = name.substring(0, 12);
            tv_match_name.setText(substring + "...");
        } else {
            tv_match_name.setText(TextUtils.isEmpty(name) ? "--" : name);
        }

        //状态
        tv_match_sign.setText("--");
        // The button is reset to these defaults first, so a reused card drops the previous
        // entity's text, visibility and style; a status not matched below keeps them.
        tv_match_sign.setVisibility(VISIBLE);
        tv_match_sign.setTextColor(Color.parseColor("#FFFFFF"));
        tv_match_sign.setBackgroundResource(R.drawable.bg_custom_shape_20dp);

        // Any status other than the four codes below, null included, shows this label with the
        // default "--" button.
        String statusName = "比赛中";
        String status = info.getStatus();
        if ("WAIT_MATCH".equals(status)) {
            statusName = "待开赛";
            // A match waiting to start shows no action button at all.
            tv_match_sign.setVisibility(GONE);
        } else if ("MATCHING".equals(status)) {
            statusName = "比赛中";
            tv_match_sign.setText("围观");
            tv_match_sign.setVisibility(VISIBLE);
            tv_match_sign.setTextColor(Color.parseColor("#ffffff"));
            tv_match_sign.setBackgroundResource(R.drawable.bg_custom_shape_5e_20dp);
        } else if ("END".equals(status)) {
            statusName = "已结束";
            tv_match_sign.setText("查看");
            tv_match_sign.setVisibility(VISIBLE);
            tv_match_sign.setTextColor(Color.parseColor("#5EC58E"));
            tv_match_sign.setBackgroundResource(R.drawable.common_bcd9c9_hollow_100dp);
        } else if ("APPLYING".equals(status)) {
            statusName = "报名中";
            tv_match_sign.setText("报名");
            tv_match_sign.setVisibility(VISIBLE);
            tv_match_sign.setTextColor(Color.parseColor("#FFFFFF"));
            tv_match_sign.setBackgroundResource(R.drawable.bg_custom_shape_20dp);
        }

        // Every branch above assigns a non-empty literal, so the "--" fallback is not reached
        // here.
        tv_match_status.setText(TextUtils.isEmpty(statusName) ? "--" : statusName);

        //报名截止
        tv_sign_up.setText(TextUtils.isEmpty(info.getApplyEndTime()) ? "--" : "报名截止：" + info.getApplyEndTime());
        //比赛开始
        tv_match_start.setText(TextUtils.isEmpty(info.getMatchBeginTime()) ? "--" : "比赛开始：" + info.getMatchBeginTime());
        //比赛结束
        tv_match_end.setText(TextUtils.isEmpty(info.getMatchEndTime()) ? "--" : "比赛结束：" + info.getMatchEndTime());

        // Calling this on every update only replaces the same listener; it is not attached
        // anywhere else.
        tv_match_sign.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (mListener == null) {
            return;
        }
        if (v == tv_match_sign) {
            // The item argument is null, so the callback carries only the action code, and the
            // card keeps no reference to its entity.
            mListener.onItemClick(null, MATCH_FUNCTION_BTN);
        }
    }
}
