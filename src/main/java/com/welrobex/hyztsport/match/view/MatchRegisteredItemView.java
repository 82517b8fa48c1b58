/*
 * Shows a match the user has registered for: name, type, apply and match times, and an equipment
 * icon, filled by updateInfo from a MyMatchItemEntity. The competition code of the last entity
 * shown is kept, so a tap on the detail button reports it to the listener with GOTO_MATCH_DETAIL.
 * The detail button's click handler is attached once in init, right after binding. Before any
 * update the stored code is null.
 */
package com.welrobex.hyztsport.match.view;

import android.content.Context;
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

public class MatchRegisteredItemView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    @BindView(R.id.tv_match_registered_wait_match_detail)
    TextView tvMatchRegisteredDetail;
    @BindView(R.id.tv_sign_up_wait_match)
    TextView tv_sign_up_wait_match;
    @BindView(R.id.tv_match_start_wait_match)
    TextView tv_match_start_wait_match;
    @BindView(R.id.tv_match_wait_match_end)
    TextView tv_match_wait_match_end;
    @BindView(R.id.tv_match_wait_match_name)
    TextView tv_match_wait_match_name;
    @BindView(R.id.tv_match_type)
    TextView tv_match_type;
    @BindView(R.id.sku_img)
    ImageView sku_img;
    /**
     * Set on each updateInfo; null until then, or when the entity has none, and this is the value
     * a tap reports.
     */
    private String competitionCode;

    public MatchRegisteredItemView(Context context) {
        super(context);
        init();
    }

    public MatchRegisteredItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_match_registered_item_layout, this, true);
        ButterKnife.bind(this);
        // Must come after the bind call, which fills this field.
        tvMatchRegisteredDetail.setOnClickListener(this);
    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }


    public static final int WAIT_ITEM_MATCH_GOTO_DETAIL = 1;

    private IItemListener mListener;



    /**
     * A null entity leaves the card unchanged. A null or unlisted code keeps the icon already
     * shown.
     */
    public void updateInfo(MyMatchItemEntity info) {
        if (null == info) {
            return;
        }
        competitionCode = info.getCompetitionCode();

        String name = info.getCompetitionName();
        // Same cut as the other card: over 13 characters keeps 12 plus "...". A null or empty name
        // is set as is, with no "--" fallback.
        if (name != null && name.length() > 13) {
            String substring = name.substring(0, 12);
            tv_match_wait_match_name.setText(substring + "...");
        } else {
            tv_match_wait_match_name.setText(info.getCompetitionName());
        }

        // A null time leaves the label with nothing after it.
        tv_sign_up_wait_match.setText("报名截止：" + (info.getApplyEndTime() == null ? "" : info.getApplyEndTime()));

        tv_match_start_wait_match.setText("比赛开始：" + (info.getMatchBeginTime() == null ? "" : info.getMatchBeginTime()));

        tv_match_wait_match_end.setText("比赛结束：" + (info.getMatchEndTime() == null ? "" : info.getMatchEndTime()));

        // Set without a fallback, so a null type shows empty text.
        tv_match_type.setText(info.getCompetitionType());

        // equipment type icon
        switch (info.getEquipTypeCode() == null ? "" : info.getEquipTypeCode()) {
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
    }


    @Override
    public void onClick(View v) {
        // Matches by id, and needs a listener set; otherwise the tap is dropped.
        if (v.getId() == R.id.tv_match_registered_wait_match_detail && mListener != null) {
            mListener.onItemClick(competitionCode, GOTO_MATCH_DETAIL);
        }
    }

    /**
     * Action code passed with the competition code when the detail button is tapped.
     */
    public static final int GOTO_MATCH_DETAIL = 1;
}
