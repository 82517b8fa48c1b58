/*
 * Count-target skip rope screen built on SkipRopeStartActivity, which supplies the target and
 * session fields used here. It binds its own layout's views and passes the plus/minus buttons to
 * target() with a default of 100 and a step of 10. It hands the remaining controls to views(),
 * reports the mode "num", and shows the target as both the text and the progress bar's maximum. On
 * every onUpdate it caps the jump count at the target for the bar and the percentage, and calls
 * end() once a running session reaches the target.
 */
package com.welrobex.hyztsport.sport.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;

/**
 * 计数跳：用 +/- 设目标次数，倒计时后计数，达到目标（或点结束）进入成绩界面。
 */
public class SkipRopeStartNumActivity extends SkipRopeStartActivity {
    /**
     * Starting jump count handed to target() together with STEP for the plus/minus buttons.
     */
    static final int DEFAULT_TARGET = 100;
    static final int STEP = 10;

    /** 成绩界面的重新开始与返回用它关闭本界面 */
    public static SkipRopeStartNumActivity instance;

    @BindView(R.id.skip_rope_selected_set_jia)
    ImageView skip_rope_selected_set_jia;
    @BindView(R.id.skip_rope_selected_set_jian)
    ImageView skip_rope_selected_set_jian;
    @BindView(R.id.skip_rope_selected_set_numortime)
    TextView skip_rope_selected_set_numortime;
    @BindView(R.id.skip_rope_start_num_start)
    LinearLayout skip_rope_start_num_start;
    @BindView(R.id.skip_rope_start_num_skipline)
    LinearLayout skip_rope_start_num_skipline;
    @BindView(R.id.skip_rope_start_num_selected_rel)
    RelativeLayout skip_rope_start_num_selected_rel;
    @BindView(R.id.skip_rope_start_num_skip_num)
    TextView skip_rope_start_num_skip_num;
    @BindView(R.id.skip_rope_start_num_skip_time)
    TextView skip_rope_start_num_skip_time;
    @BindView(R.id.skip_rope_start_num_skip_speed)
    TextView skip_rope_start_num_skip_speed;
    @BindView(R.id.skip_rope_start_num_skip_amount)
    TextView skip_rope_start_num_skip_amount;
    @BindView(R.id.skip_rope_start_num_skip_rate)
    TextView skip_rope_start_num_skip_rate;
    @BindView(R.id.skip_rope_start_num_skip_end)
    LinearLayout skip_rope_start_num_skip_end;
    @BindView(R.id.skip_rope_start_num_back)
    ImageView skip_rope_start_num_back;
    @BindView(R.id.skip_rope_start_num_disconnect)
    TextView skip_rope_start_num_disconnect;
    @BindView(R.id.skip_rope_start_num_skip_progressbar)
    ProgressBar skip_rope_start_num_skip_progressbar;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Set before the views are wired, so the static reference always points at the newest
        // screen; onDestroy clears it only if it still points here.
        instance = this;
        visibleTitleView(false);
        // The base class receives the buttons, the default and the step; showTarget and onUpdate
        // read the resulting target.
        target(skip_rope_selected_set_jia, skip_rope_selected_set_jian, DEFAULT_TARGET, STEP);
        views(skip_rope_start_num_back, skip_rope_start_num_start, skip_rope_start_num_selected_rel,
                skip_rope_start_num_skip_end, skip_rope_start_num_skipline, skip_rope_start_num_skip_num,
                skip_rope_start_num_skip_time, skip_rope_start_num_skip_speed, skip_rope_start_num_skip_amount,
                skip_rope_start_num_disconnect);
    }

    @Override
    String model() {
        // Mode key reported to the base class; the timed screen returns "time" instead.
        return "num";
    }

    /** 目标次数，也是进度条的满格 */
    @Override
    void showTarget() {
        skip_rope_selected_set_numortime.setText(String.valueOf(target));
        skip_rope_start_num_skip_progressbar.setMax(target);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Counts above the target are capped, so with a target of 100 and 104 jumps the bar shows
        // 100 and the rate 100%.
        int num = Math.min(session.num, target);
        skip_rope_start_num_skip_progressbar.setProgress(num);
        // Integer percentage, truncated: 37 jumps of a 120 target gives 3700 / 120 = 30%.
        skip_rope_start_num_skip_rate.setText(num * 100 / target + "%");
        // 达到目标次数即结束
        if (session.isRunning() && session.num >= target) {
            end();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if no newer screen replaced it, so destroying an old screen
        // after a new one started leaves the new reference intact.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_rope_start_num;
    }
}
