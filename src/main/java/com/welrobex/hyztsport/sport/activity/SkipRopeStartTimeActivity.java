/*
 * Time-target skip rope screen built on SkipRopeStartActivity, which supplies the target and
 * session fields used here. It binds its own layout's views and passes the plus/minus buttons to
 * target() with a default of 60 seconds and a step of 30. It hands the remaining controls to
 * views() and reports the mode "time". It shows the target through SkipRopeSession.time and uses
 * the raw seconds as the progress bar's maximum. On every onUpdate it advances the bar and
 * percentage from session.seconds and calls end() once a running session reaches the target time.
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
 * 计时跳：用 +/- 设目标时长，倒计时后计数，到时（或点结束）进入成绩界面。
 */
public class SkipRopeStartTimeActivity extends SkipRopeStartActivity {
    /** 目标时长（秒）的默认值与步长 */
    static final int DEFAULT_TARGET = 60;
    static final int STEP = 30;

    /** 成绩界面的重新开始与返回用它关闭本界面 */
    public static SkipRopeStartTimeActivity instance;

    @BindView(R.id.skip_rope_selected_set_jia)
    ImageView skip_rope_selected_set_jia;
    @BindView(R.id.skip_rope_selected_set_jian)
    ImageView skip_rope_selected_set_jian;
    @BindView(R.id.skip_rope_selected_set_numortime)
    TextView skip_rope_selected_set_numortime;
    @BindView(R.id.skip_rope_start_time_back)
    ImageView skip_rope_start_time_back;
    @BindView(R.id.skip_rope_start_time_skipline)
    LinearLayout skip_rope_start_time_skipline;
    @BindView(R.id.skip_rope_start_time_selected_rel)
    RelativeLayout skip_rope_start_time_selected_rel;
    @BindView(R.id.skip_rope_start_time_start)
    LinearLayout skip_rope_start_time_start;
    @BindView(R.id.skip_rope_start_time_skip_num)
    TextView skip_rope_start_time_skip_num;
    @BindView(R.id.skip_rope_start_time_skip_time)
    TextView skip_rope_start_time_skip_time;
    @BindView(R.id.skip_rope_start_time_skip_speed)
    TextView skip_rope_start_time_skip_speed;
    @BindView(R.id.skip_rope_start_time_skip_amount)
    TextView skip_rope_start_time_skip_amount;
    @BindView(R.id.skip_rope_start_time_skip_rate)
    TextView skip_rope_start_time_skip_rate;
    @BindView(R.id.skip_rope_start_time_skip_progressbar)
    ProgressBar skip_rope_start_time_skip_progressbar;
    @BindView(R.id.skip_rope_start_time_skip_end)
    LinearLayout skip_rope_start_time_skip_end;
    @BindView(R.id.skip_rope_start_time_disconnect)
    TextView skip_rope_start_time_disconnect;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Set before the views are wired, so the static reference points at the newest screen;
        // onDestroy clears it only if it still points here.
        instance = this;
        visibleTitleView(false);
        // The base class receives the buttons, the default seconds and the step; showTarget and
        // onUpdate read the resulting target.
        target(skip_rope_selected_set_jia, skip_rope_selected_set_jian, DEFAULT_TARGET, STEP);
        views(skip_rope_start_time_back, skip_rope_start_time_start, skip_rope_start_time_selected_rel,
                skip_rope_start_time_skip_end, skip_rope_start_time_skipline, skip_rope_start_time_skip_num,
                skip_rope_start_time_skip_time, skip_rope_start_time_skip_speed, skip_rope_start_time_skip_amount,
                skip_rope_start_time_disconnect);
    }

    @Override
    String model() {
        // Mode key reported to the base class; the count screen returns "num" instead.
        return "time";
    }

    /** 目标时长，其秒数也是进度条的满格 */
    @Override
    void showTarget() {
        // The label goes through SkipRopeSession.time rather than showing raw seconds, while the
        // bar maximum stays in plain seconds.
        skip_rope_selected_set_numortime.setText(SkipRopeSession.time(target));
        skip_rope_start_time_skip_progressbar.setMax(target);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Raw seconds go in uncapped; ProgressBar clamps progress to its maximum, so running past
        // the target still draws a full bar.
        skip_rope_start_time_skip_progressbar.setProgress(session.seconds);
        // Seconds are capped at the target and the percentage truncated: 45 of 60 seconds gives
        // 4500 / 60 = 75%, and 70 of 60 gives 100%.
        skip_rope_start_time_skip_rate.setText(Math.min(session.seconds, target) * 100 / target + "%");
        // 到达目标时长即结束
        if (session.isRunning() && session.seconds >= target) {
            // end() is reached only while the session reports running, so updates after it has
            // stopped do not end it again.
            end();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if no newer screen replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_rope_start_time;
    }
}
