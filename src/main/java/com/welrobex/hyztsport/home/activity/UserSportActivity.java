/*
 * Shows the device-use screen for a scanned user and switches its layout between four fixed
 * states. Each state decides which buttons, labels and status icon are visible and what text they
 * show. init always starts in the "using another device" state. The start button only shows a
 * toast, so nothing here moves the screen to another state after launch.
 */
package com.welrobex.hyztsport.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.widget.CustomShapeTextView;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.ToastUtil;

public class UserSportActivity extends BaseActivity {

    @BindView(R.id.tv_start_user)
    CustomShapeTextView tvStartUser;

    // 页面状态
    private static final int WELCOME_USER = 1; // 欢迎使用
    /**
     * The state codes are only compared inside setCurrentUserStatus; any other value falls through
     * the switch and leaves every view unchanged.
     */
    private static final int USERING_EQUITMENT = 2; // 正在使用设备
    private static final int LOGIN_FAIL = 3; // 登录失败
    private static final int  USER_OTHER_EQUITMENT = 4; // 正在使用其他设备
    @BindView(R.id.tv_user_status_btn)
    CustomShapeTextView tvUserStatusBtn;
    @BindView(R.id.iv_user_equipment_status)
    ImageView ivUserEquipmentStatus;
    @BindView(R.id.iv_center_user_icon)
    ImageView ivCenterUserIcon;
    @BindView(R.id.tv_equipment_status)
    TextView tvEquipmentStatus;
    @BindView(R.id.tv_user_status_center_title)
    TextView tvUserStatusCenterTitle;
    @BindView(R.id.tv_equipment_working)
    TextView tvEquipmentWorking;

    @Override
    protected int getTitleRes() {
        return R.string.empty;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_successful_identifi_use;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Trace for status 4: the start button is visible with "开始使用", the cancel-labelled button
        // is visible, the centre title and status label are hidden, and the two-line warning text
        // and warning icon are shown.
        setCurrentUserStatus(USER_OTHER_EQUITMENT);
    }

    @OnClick(R.id.tv_start_user)
    public void onViewsClick(View view){
        // Only tv_start_user is bound to this method, so its case is the only one that can match.
        switch (view.getId()){
            case R.id.tv_start_user:
                ToastUtil.showNormal("这是啥");
                break;
        }
    }

    /**
     * 根据状态不同，呈现出不同的状态布局
     */
    private void setCurrentUserStatus(int status){
        // Each case sets visibility and text explicitly for the views it uses. A later call
        // therefore overwrites what an earlier state left behind, but views a case does not touch
        // keep their previous look.
        switch (status){
            case WELCOME_USER: // 欢迎使用
                tvStartUser.setVisibility(View.VISIBLE);
                tvStartUser.setText(getResources().getString(R.string.begin_user));
                tvEquipmentStatus.setText( "欢迎使用");
                tvEquipmentStatus.setVisibility(View.VISIBLE);
                // In the welcome state the bottom button text is not set, since the button is
                // hidden anyway.
                tvUserStatusBtn.setVisibility(View.GONE);
                tvUserStatusCenterTitle.setVisibility(View.VISIBLE);
                tvEquipmentWorking.setVisibility(View.GONE);
                ivUserEquipmentStatus.setImageDrawable(getDrawable(R.drawable.ic_qrstate_hi));
                break;
            case USERING_EQUITMENT: // 正在使用设备
                tvStartUser.setVisibility(View.GONE);
                // The start button is hidden here, but its text is still reset so it reads
                // correctly if a later state shows it again.
                tvStartUser.setText(getResources().getString(R.string.begin_user));
                tvUserStatusBtn.setText("结束使用");
                tvEquipmentStatus.setText( "正在使用");
                tvEquipmentStatus.setVisibility(View.VISIBLE);
                tvUserStatusBtn.setVisibility(View.VISIBLE);
                tvUserStatusCenterTitle.setVisibility(View.VISIBLE);
                tvEquipmentWorking.setVisibility(View.GONE);
                ivUserEquipmentStatus.setImageDrawable(getDrawable(R.drawable.ic_qrstate_using));
                break;
            case LOGIN_FAIL: // 登录失败
                tvStartUser.setVisibility(View.VISIBLE);
                // After a failed login the start button is relabelled to invite a new scan, and
                // the working label is shown in place of the centre title.
                tvStartUser.setText("重新扫码");
                tvUserStatusBtn.setText("结束使用");
                tvEquipmentStatus.setText( "登录失败");
                tvUserStatusBtn.setVisibility(View.GONE);
                tvEquipmentStatus.setVisibility(View.VISIBLE);
                tvUserStatusCenterTitle.setVisibility(View.GONE);
                // This state makes the working label visible but never sets its text, so it shows
                // whatever text it held before.
                tvEquipmentWorking.setVisibility(View.VISIBLE);
                ivUserEquipmentStatus.setImageDrawable(getDrawable(R.drawable.ic_qrstate_fail));
                break;
            case USER_OTHER_EQUITMENT: // 正在使用其他设备
                tvStartUser.setVisibility(View.VISIBLE);
                // This is the only state that touches the centre icon. Once it is hidden here, no
                // other case makes it visible again.
                ivCenterUserIcon.setVisibility(View.GONE);
                tvStartUser.setText("开始使用");
                tvUserStatusBtn.setText("取消");
                tvEquipmentStatus.setVisibility(View.GONE);
                tvUserStatusBtn.setVisibility(View.VISIBLE);
                tvUserStatusCenterTitle.setVisibility(View.GONE);
                tvEquipmentWorking.setVisibility(View.VISIBLE);
                tvEquipmentWorking.setText("当前用户正在使用其他设备\n是否退出其他设备并开始使用？");
                ivUserEquipmentStatus.setImageDrawable(getDrawable(R.drawable.ic_qrstate_warning));

                break;
        }
    }



}
