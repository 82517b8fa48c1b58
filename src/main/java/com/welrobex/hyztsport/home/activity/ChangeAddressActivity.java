/*
 * Lets the user confirm the current city and hand it back to the screen that opened this one. On
 * start, both the tappable city label and the address label show the shared Constant.NOW_CITY
 * value. Tapping the city label returns that text under "selectAddress" with result code 22 and
 * clears HomeFragment.sysId. The right-hand title button closes without setting a result.
 */
package com.welrobex.hyztsport.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.Constant;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.home.fragment.HomeFragment;
import com.zenvotia.common.base.BasePresenter;

public class ChangeAddressActivity extends BaseActivity {

    @BindView(R.id.tv_right_btn)
    TextView tv_right_btn;

    @BindView(R.id.change_address_now_city)
    TextView change_address_now_city;

    @BindView(R.id.home_address)
    TextView home_address;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        change_address_now_city.setText(Constant.NOW_CITY);
        home_address.setText(Constant.NOW_CITY);
    }


    @OnClick({R.id.change_address_now_city,R.id.tv_right_btn})
    public void onClicker(View view){
        switch (view.getId()){
            case R.id.change_address_now_city:
                Intent intent=new Intent();
                intent.putExtra("selectAddress",change_address_now_city.getText().toString()); // 选中的地址
                HomeFragment.sysId="";
                // The caller has to check for result code 22 to read the extra. Leaving through
                // the right button returns the default result with no data.
                setResult(22,intent);
                finish();
                break;
            case R.id.tv_right_btn:
                finish();
                break;
        }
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
        return R.layout.activity_change_address;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
