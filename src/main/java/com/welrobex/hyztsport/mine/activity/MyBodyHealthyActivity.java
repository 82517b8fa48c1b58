/*
 * Hosts the body-health screen with its own title bar instead of the base class's: getTitleRes
 * returns 0 and hasBackNavigation returns false. init sets the title text, blanks the right-hand
 * button and makes the left arrow finish the activity. The MyBodyHealthyFragment is found by its
 * id in the layout, and no presenter is created.
 */
package com.welrobex.hyztsport.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.mine.fragment.MyBodyHealthyFragment;
import com.zenvotia.common.base.BasePresenter;

/**
 * description: 健康数据
 */
public class MyBodyHealthyActivity extends BaseActivity {

    @BindView(R.id.ll_title_bar)
    View llTitleBar;
    @BindView(R.id.tv_public_title)
    TextView toolbarUserName;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    private MyBodyHealthyFragment my_body_healthy_frament;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_healthy;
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
    public void init(@Nullable Bundle savedInstanceState) {
        toolbarUserName.setText("身体健康分析");
        tvRightBtn.setText("");
        // findFragmentById returns null if the current layout holds no fragment with this id.
        my_body_healthy_frament = (MyBodyHealthyFragment) getSupportFragmentManager().findFragmentById(R.id.my_body_healthy_frament);
        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyBodyHealthyActivity.this.finish();
            }
        });
    }


}
