/*
 * Hosts the sport-record fragment declared in its layout under a custom title bar, passing it a
 * period index taken from the intent. It uses no presenter, and its back arrow only finishes the
 * activity.
 */
package com.welrobex.hyztsport.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.sport.fragment.SportRecordFragment;
import com.zenvotia.common.base.BasePresenter;

public class SportRecordActivity extends BaseActivity {
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.tv_public_title)
    TextView toolbarUserName;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.ll_title_bar)
    View llTitleBar;
    private SportRecordFragment sportRecordFragment;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbarUserName.setText("运动记录");

        // Empties the right-hand title button so it shows no text.
        tvRightBtn.setText("");

        // The fragment is looked up by ID in the inflated layout. The null check skips setup when
        // the layout does not contain it.
        sportRecordFragment = (SportRecordFragment) getSupportFragmentManager().findFragmentById(R.id.sport_record_frament);
        if (sportRecordFragment!=null){
            // The period is 0 when the launching intent has no "position" extra.
            sportRecordFragment.setRecordPeriod(getIntent().getIntExtra("position",0));
        }
        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @Nullable
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean hasBackNavigation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_sport_record;
    }

    /**
     * Returns null because this screen does no presenter work.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
