/*
 * Shows a fixed welcome layout for the body test, with no presenter, no bound views and no setup
 * logic.
 */
package com.welrobex.hyztsport.home.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.zenvotia.common.base.BasePresenter;

public class WelcomeBodyTestActivity extends BaseActivity {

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
        return R.layout.activity_welcome_body_test;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Left empty: the layout is static, so there is nothing to set up.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {

    }
}
