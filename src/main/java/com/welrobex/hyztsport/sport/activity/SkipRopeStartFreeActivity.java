package com.welrobex.hyztsport.sport.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;

/**
 * 自由跳：不设目标，倒计时后计次数、用时、速度和消耗，点结束进入成绩界面。
 */
public class SkipRopeStartFreeActivity extends SkipRopeStartActivity {
    /** 成绩界面的重新开始与返回用它关闭本界面 */
    public static SkipRopeStartFreeActivity instance;

    @BindView(R.id.skip_rope_start_free_skipline)
    LinearLayout skip_rope_start_free_skipline;
    @BindView(R.id.skip_rope_start_free_selected_rel)
    RelativeLayout skip_rope_start_free_selected_rel;
    @BindView(R.id.skip_rope_start_free_start)
    LinearLayout skip_rope_start_free_start;
    @BindView(R.id.skip_rope_start_free_skip_num)
    TextView skip_rope_start_free_skip_num;
    @BindView(R.id.skip_rope_start_free_skip_time)
    TextView skip_rope_start_free_skip_time;
    @BindView(R.id.skip_rope_start_free_skip_end)
    LinearLayout skip_rope_start_free_skip_end;
    @BindView(R.id.skip_rope_start_free_skip_speed)
    TextView skip_rope_start_free_skip_speed;
    @BindView(R.id.skip_rope_start_free_skip_amount)
    TextView skip_rope_start_free_skip_amount;
    @BindView(R.id.skip_rope_start_free_back)
    ImageView skip_rope_start_free_back;
    @BindView(R.id.skip_rope_start_free_disconnect)
    TextView skip_rope_start_free_disconnect;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        instance = this;
        visibleTitleView(false);
        views(skip_rope_start_free_back, skip_rope_start_free_start, skip_rope_start_free_selected_rel,
                skip_rope_start_free_skip_end, skip_rope_start_free_skipline, skip_rope_start_free_skip_num,
                skip_rope_start_free_skip_time, skip_rope_start_free_skip_speed, skip_rope_start_free_skip_amount,
                skip_rope_start_free_disconnect);
    }

    @Override
    String model() {
        return "free";
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_rope_start_free;
    }
}
