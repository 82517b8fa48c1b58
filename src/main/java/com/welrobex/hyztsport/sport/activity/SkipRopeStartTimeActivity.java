package com.welrobex.hyztsport.sport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.bluetoothdemo.BleManagerUtils;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.ToastUtil;

/**
 * 计时跳：用 +/- 设目标时长，倒计时后计数，到时（或点结束）进入成绩界面。
 */
public class SkipRopeStartTimeActivity extends BaseActivity implements SkipRopeSession.Listener {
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
    @BindView(R.id.count_down_rel)
    RelativeLayout count_down_rel;
    @BindView(R.id.ball)
    ImageView ball;
    @BindView(R.id.count_down_time)
    TextView count_down_time;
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

    private final SkipRopeSession session = new SkipRopeSession(this);
    /** 目标时长（秒） */
    private int target = DEFAULT_TARGET;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        instance = this;
        visibleTitleView(false);
        showTarget();
        skip_rope_selected_set_jia.setOnClickListener(v -> {
            target += STEP;
            showTarget();
        });
        skip_rope_selected_set_jian.setOnClickListener(v -> {
            if (target > STEP) {
                target -= STEP;
                showTarget();
            }
        });
        skip_rope_start_time_back.setOnClickListener(v -> finish());
        skip_rope_start_time_start.setOnClickListener(v -> {
            if (BleManagerUtils.getBleDevice() == null) {
                ToastUtil.showNormal("请先连接跳绳");
                return;
            }
            skip_rope_start_time_selected_rel.setVisibility(View.GONE);
            skip_rope_start_time_start.setVisibility(View.GONE);
            skip_rope_start_time_skip_progressbar.setMax(target);
            session.start();
        });
        skip_rope_start_time_skip_end.setOnClickListener(v -> end());
    }

    private void showTarget() {
        skip_rope_selected_set_numortime.setText(SkipRopeSession.time(target));
    }

    private void end() {
        startActivity(session.result(this, "time", String.valueOf(target)));
    }

    @Override
    public void onCountDown(int left) {
        count_down_rel.setVisibility(View.VISIBLE);
        count_down_time.setText(String.valueOf(left));
    }

    @Override
    public void onStarted() {
        count_down_rel.setVisibility(View.GONE);
        skip_rope_start_time_skipline.setVisibility(View.VISIBLE);
        onUpdate();
    }

    @Override
    public void onUpdate() {
        skip_rope_start_time_skip_num.setText(String.valueOf(session.num));
        skip_rope_start_time_skip_time.setText(SkipRopeSession.time(session.seconds));
        skip_rope_start_time_skip_speed.setText(String.valueOf(SkipRopeSession.speed(session.num, session.seconds)));
        skip_rope_start_time_skip_amount.setText(SkipRopeSession.amount(session.num));
        skip_rope_start_time_skip_progressbar.setProgress(session.seconds);
        skip_rope_start_time_skip_rate.setText(Math.min(session.seconds, target) * 100 / target + "%");
        // 到达目标时长即结束
        if (session.isRunning() && session.seconds >= target) {
            end();
        }
    }

    @Override
    public void onDisconnected() {
        skip_rope_start_time_disconnect.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        session.stop();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected boolean hasBackNavigation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_rope_start_time;
    }
}
