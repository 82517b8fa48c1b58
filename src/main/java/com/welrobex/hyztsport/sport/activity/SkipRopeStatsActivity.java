/*
 * Shows the results of one skip-rope session and submits them through the presenter. handleIntent
 * copies the mode, four display strings and an optional SkipRopeEntity from the intent. init
 * relies on those fields being set first: it fills the text views for the mode, submits once if an
 * entity is present, and wires restart and back to the session screen of that mode. Both presenter
 * callbacks only show a toast with the message they receive.
 */
package com.welrobex.hyztsport.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.Constant;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.sport.contract.SkipRopePerformanceContract;
import com.welrobex.hyztsport.sport.entity.SkipRopeEntity;
import com.welrobex.hyztsport.sport.presenter.SkipRopePerformancePresenter;
import com.zenvotia.common.utils.ToastUtil;

public class SkipRopeStatsActivity extends BaseActivity<SkipRopePerformancePresenter> implements SkipRopePerformanceContract.View {

    @BindView(R.id.skip_rope_stats_back)
    Button skip_rope_stats_back;
    @BindView(R.id.skip_rope_stats_timeornum_one)
    TextView skip_rope_stats_timeornum_one;
    @BindView(R.id.skip_rope_stats_timeornum_two)
    TextView skip_rope_stats_timeornum_two;
    @BindView(R.id.skip_rope_stats_avg)
    TextView skip_rope_stats_avg;
    @BindView(R.id.skip_rope_stats_amount)
    TextView skip_rope_stats_amount;
    @BindView(R.id.skip_rope_stats_restart)
    Button skip_rope_stats_restart;
    @BindView(R.id.skip_rope_stats_timeornum_ci)
    TextView skip_rope_stats_timeornum_ci;
    @BindView(R.id.skip_rope_stats_timeornum_yongshi)
    TextView skip_rope_stats_timeornum_yongshi;
    @BindView(R.id.skip_rope_stats_timeornum_two_ci)
    TextView skip_rope_stats_timeornum_two_ci;

    /**
     * Display strings taken from the intent. Any of them is null if its extra was absent, and then
     * the "" + concatenation in init shows the text "null".
     */
    private String model, num, time, speed, amount;
    /**
     * Session record to submit. It is null when no "data" extra was passed, and in that case no
     * submission happens.
     */
    private SkipRopeEntity skipRopeEntity;

    /**
     * Closes with no enter animation for the screen beneath and a top-down exit animation for this
     * one.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_top_down);
    }

    /**
     * Creates a new SkipRopePerformancePresenter each time it is called.
     */
    @Override
    public SkipRopePerformancePresenter getPresenter() {
        return new SkipRopePerformancePresenter();
    }

    /**
     * Picks the labels and the submission tag by model. A null model makes the String switch throw
     * NullPointerException. A value other than num, time or free leaves every view and both
     * buttons untouched.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        visibleTitleView(false);
        switch (model) {
            // Count mode: the count is the first figure and the time the second, and the unit
            // label of the second figure is hidden. The submission is tagged COUNT.
            case "num":
                skip_rope_stats_timeornum_one.setText("" + num);
                skip_rope_stats_timeornum_two.setText("" + time);
                skip_rope_stats_avg.setText("" + speed);
                skip_rope_stats_amount.setText("" + amount);
                skip_rope_stats_timeornum_two_ci.setVisibility(View.GONE);
                if (skipRopeEntity != null) {
                    // Sends the entity's duration, energy, begin and end times, setting and times,
                    // with the fixed sport type JUMP_ROPE and Constant.EQUIPMENT. It runs once per
                    // init call.
                    presenter.SubmitPerformance(skipRopeEntity.getDuration(), skipRopeEntity.getEnergy(), "JUMP_ROPE",
                            Constant.EQUIPMENT, skipRopeEntity.getMatchBeginTime(), skipRopeEntity.getMatchEndTime(), "COUNT", skipRopeEntity.getSportTypeSetting(), skipRopeEntity.getTimes());
                }
                // Restart finishes the count session screen if its static instance is set, then
                // opens a fresh one and closes this summary. The result is that a single count
                // session screen is left open.
                skip_rope_stats_restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != SkipRopeStartNumActivity.instance) {
                            SkipRopeStartNumActivity.instance.finish();
                        }
                        startActivity(new Intent(SkipRopeStatsActivity.this, SkipRopeStartNumActivity.class));
                        finish();
                    }
                });

                // Back also finishes the count session screen, so leaving skips past it to
                // whatever lies beneath.
                skip_rope_stats_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != SkipRopeStartNumActivity.instance) {
                            SkipRopeStartNumActivity.instance.finish();
                        }
                        finish();
                    }
                });
                break;
            // Time mode swaps the two figures, putting time first and count second. The first unit
            // label is hidden, the second is shown, and the second caption is set to the count
            // label "次数". The submission is tagged TIME.
            case "time":
                skip_rope_stats_timeornum_one.setText("" + time);
                skip_rope_stats_timeornum_two.setText("" + num);
                skip_rope_stats_avg.setText("" + speed);
                skip_rope_stats_amount.setText("" + amount);
                skip_rope_stats_timeornum_ci.setVisibility(View.GONE);
                skip_rope_stats_timeornum_two_ci.setVisibility(View.VISIBLE);
                skip_rope_stats_timeornum_yongshi.setText("次数");
                if (skipRopeEntity != null) {
                    presenter.SubmitPerformance(skipRopeEntity.getDuration(), skipRopeEntity.getEnergy(), "JUMP_ROPE",
                            Constant.EQUIPMENT, skipRopeEntity.getMatchBeginTime(), skipRopeEntity.getMatchEndTime(), "TIME", skipRopeEntity.getSportTypeSetting(), skipRopeEntity.getTimes());
                }

                // Restart and back mirror count mode but act on the timed session screen and its
                // static instance.
                skip_rope_stats_restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != SkipRopeStartTimeActivity.instance) {
                            SkipRopeStartTimeActivity.instance.finish();
                        }
                        startActivity(new Intent(SkipRopeStatsActivity.this, SkipRopeStartTimeActivity.class));
                        finish();

                    }
                });

                skip_rope_stats_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != SkipRopeStartTimeActivity.instance) {
                            SkipRopeStartTimeActivity.instance.finish();
                        }
                        finish();
                    }
                });

                break;
            // Free mode uses the same layout as count mode and is tagged FREEDOM. Its buttons act
            // on the free session screen.
            case "free":
                skip_rope_stats_timeornum_one.setText("" + num);
                skip_rope_stats_timeornum_two.setText("" + time);
                skip_rope_stats_avg.setText("" + speed);
                skip_rope_stats_amount.setText("" + amount);
                skip_rope_stats_timeornum_two_ci.setVisibility(View.GONE);
                if (skipRopeEntity != null) {
                    presenter.SubmitPerformance(skipRopeEntity.getDuration(), skipRopeEntity.getEnergy(), "JUMP_ROPE",
                            Constant.EQUIPMENT, skipRopeEntity.getMatchBeginTime(), skipRopeEntity.getMatchEndTime(), "FREEDOM", skipRopeEntity.getSportTypeSetting(), skipRopeEntity.getTimes());
                }

                skip_rope_stats_restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != SkipRopeStartFreeActivity.instance) {
                            SkipRopeStartFreeActivity.instance.finish();
                        }
                        startActivity(new Intent(SkipRopeStatsActivity.this, SkipRopeStartFreeActivity.class));
                        finish();

                    }
                });

                skip_rope_stats_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != SkipRopeStartFreeActivity.instance) {
                            SkipRopeStartFreeActivity.instance.finish();
                        }
                        finish();
                    }
                });
                break;
        }
    }


    /**
     * Reads every extra from getIntent(), not from the intent parameter, so the values come from
     * the intent the activity currently holds.
     */
    @Override
    @Nullable
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        model = getIntent().getStringExtra("model");
        num = getIntent().getStringExtra("num");
        time = getIntent().getStringExtra("time");
        speed = getIntent().getStringExtra("speed");
        amount = getIntent().getStringExtra("amount");
        // The cast expects the "data" extra, when present, to be a SkipRopeEntity. Any other
        // Serializable throws ClassCastException, and a missing extra gives null.
        skipRopeEntity = (SkipRopeEntity) getIntent().getSerializableExtra("data");
    }

    /**
     * Shows the message whatever isSuccess holds, because the flag is never checked.
     */
    @Override
    public void submitPerformanceSuccess(boolean isSuccess, String msg) {
        ToastUtil.showNormal(msg);
    }

    @Override
    public void noPerformance(String error) {
        ToastUtil.showNormal(error);
    }

    @Override
    protected int getTitleRes() {
        return R.string.sports_statistics;
    }

    /**
     * The base title bar gets no back navigation. The layout's own back button, wired in init,
     * handles leaving.
     */
    @Override
    protected boolean hasBackNavigation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_rope_stats;
    }
}
