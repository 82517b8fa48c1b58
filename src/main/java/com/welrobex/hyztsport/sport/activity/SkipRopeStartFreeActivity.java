package com.welrobex.hyztsport.sport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 自由跳：不设目标，倒计时后计次数、用时、速度和消耗，点结束进入成绩界面。
 */
public class SkipRopeStartFreeActivity extends BaseActivity implements SkipRopeSession.Listener {
    /** 成绩界面的重新开始与返回用它关闭本界面 */
    public static SkipRopeStartFreeActivity instance;

    @BindView(R.id.skip_rope_start_free_skipline)
    LinearLayout skip_rope_start_free_skipline;
    @BindView(R.id.skip_rope_start_free_selected_rel)
    RelativeLayout skip_rope_start_free_selected_rel;
    @BindView(R.id.skip_rope_start_free_start)
    LinearLayout skip_rope_start_free_start;
    @BindView(R.id.count_down_rel)
    RelativeLayout count_down_rel;
    @BindView(R.id.count_down_time)
    TextView count_down_time;
    @BindView(R.id.ball)
    ImageView ball;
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

    private final SkipRopeSession session = new SkipRopeSession(this);

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        instance = this;
        visibleTitleView(false);
        skip_rope_start_free_back.setOnClickListener(v -> finish());
        skip_rope_start_free_start.setOnClickListener(v -> {
            if (BleManagerUtils.getBleDevice() == null) {
                ToastUtil.showNormal("请先连接跳绳");
                return;
            }
            skip_rope_start_free_selected_rel.setVisibility(View.GONE);
            skip_rope_start_free_start.setVisibility(View.GONE);
            session.start();
        });
        skip_rope_start_free_skip_end.setOnClickListener(v -> end());
    }

    private void end() {
        startActivity(session.result(this, "free", ""));
    }

    @Override
    public void onCountDown(int left) {
        count_down_rel.setVisibility(View.VISIBLE);
        count_down_time.setText(String.valueOf(left));
    }

    @Override
    public void onStarted() {
        count_down_rel.setVisibility(View.GONE);
        skip_rope_start_free_skipline.setVisibility(View.VISIBLE);
        onUpdate();
    }

    @Override
    public void onUpdate() {
        skip_rope_start_free_skip_num.setText(String.valueOf(session.num));
        skip_rope_start_free_skip_time.setText(SkipRopeSession.time(session.seconds));
        skip_rope_start_free_skip_speed.setText(String.valueOf(SkipRopeSession.speed(session.num, session.seconds)));
        skip_rope_start_free_skip_amount.setText(SkipRopeSession.amount(session.num));
    }

    @Override
    public void onDisconnected() {
        skip_rope_start_free_disconnect.setVisibility(View.VISIBLE);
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
        return R.layout.activity_skip_rope_start_free;
    }
}
