package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.bluetoothdemo.BleManagerUtils;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.ToastUtil;

/**
 * 三个跳绳开始界面（自由、计数、计时）共用：返回、开始（要先连着跳绳）、倒计时、次数/用时/速度/消耗的显示、
 * 断开提示与结束。子类在 init 里用 views 交出自己布局的视图，计数、计时两种再用 target 接上 +/-。
 */
abstract class SkipRopeStartActivity extends BaseActivity implements SkipRopeSession.Listener {
    @BindView(R.id.count_down_rel)
    RelativeLayout count_down_rel;
    @BindView(R.id.ball)
    ImageView ball;
    @BindView(R.id.count_down_time)
    TextView count_down_time;

    final SkipRopeSession session = new SkipRopeSession(this);
    /** 目标：计数跳为次数，计时跳为秒数；自由跳不设（0） */
    int target;
    private View skipline;
    private TextView num;
    private TextView time;
    private TextView speed;
    private TextView amount;
    private View disconnect;

    /** 模式：free/num/time */
    abstract String model();

    /** 显示目标（设目标的界面才有） */
    void showTarget() {
    }

    /** 用 jia/jian 按 step 加减目标，目标从 first 起，不小于 step */
    void target(View jia, View jian, int first, int step) {
        target = first;
        showTarget();
        jia.setOnClickListener(v -> {
            target += step;
            showTarget();
        });
        jian.setOnClickListener(v -> {
            if (target > step) {
                target -= step;
                showTarget();
            }
        });
    }

    /**
     * 接上本界面的视图：back 关闭界面；start 在连着跳绳时隐藏设置区 selected 与自己，开始这次跳绳；end 结束。
     * 开始后显示 skipline 及其中的次数、用时、速度、消耗；跳绳断开时显示 disconnect。
     */
    void views(View back, View start, View selected, View end, View skipline,
               TextView num, TextView time, TextView speed, TextView amount, View disconnect) {
        this.skipline = skipline;
        this.num = num;
        this.time = time;
        this.speed = speed;
        this.amount = amount;
        this.disconnect = disconnect;
        back.setOnClickListener(v -> finish());
        start.setOnClickListener(v -> {
            if (BleManagerUtils.getBleDevice() == null) {
                ToastUtil.showNormal("请先连接跳绳");
                return;
            }
            selected.setVisibility(View.GONE);
            start.setVisibility(View.GONE);
            session.start();
        });
        end.setOnClickListener(v -> end());
    }

    void end() {
        startActivity(session.result(this, model(), target == 0 ? "" : String.valueOf(target)));
    }

    @Override
    public void onCountDown(int left) {
        count_down_rel.setVisibility(View.VISIBLE);
        count_down_time.setText(String.valueOf(left));
    }

    @Override
    public void onStarted() {
        count_down_rel.setVisibility(View.GONE);
        skipline.setVisibility(View.VISIBLE);
        onUpdate();
    }

    @Override
    public void onUpdate() {
        num.setText(String.valueOf(session.num));
        time.setText(SkipRopeSession.time(session.seconds));
        speed.setText(String.valueOf(SkipRopeSession.speed(session.num, session.seconds)));
        amount.setText(SkipRopeSession.amount(session.num));
    }

    @Override
    public void onDisconnected() {
        disconnect.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        session.stop();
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
}
