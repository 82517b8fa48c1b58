/*
 * Hosts a CesFragment that the activity_ces layout declares, and keeps a reference to it found by
 * its container id. No title, no back navigation and no presenter are used.
 */
package com.welrobex.hyztsport.sport.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.sport.fragment.CesFragment;
import com.zenvotia.common.base.BasePresenter;

public class CesActivity extends BaseActivity {

    private CesFragment cesFragment;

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
        return R.layout.activity_ces;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // findFragmentById returns null when the layout holds no fragment with this id, and the
        // cast fails if the fragment is of another type.
        cesFragment = (CesFragment) getSupportFragmentManager().findFragmentById(R.id.ces_frament);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
