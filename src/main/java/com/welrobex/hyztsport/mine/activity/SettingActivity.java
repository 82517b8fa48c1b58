/*
 * Runs the settings screen. On start it shows a loading dialog, asks the user-info presenter for
 * the account, and computes the image-cache size in the background. Server replies arrive through
 * getUserInfoData and resUpdateData, which store the RegisterBean and refresh ActivitySettingView.
 * Clicks from that view come through onItemClick: edit the nickname through UpdateNickActivity,
 * with the result saved in onActivityResult; clear the image cache; or send feedback from a
 * dialog. LogoutPresenter is the main presenter, and the feedback and user-info presenters are
 * added through addCommonPresenter.
 */
package com.welrobex.hyztsport.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.mine.contract.FeedBackContract;
import com.welrobex.hyztsport.mine.contract.LogoutContract;
import com.welrobex.hyztsport.mine.contract.UserInfoContract;
import com.welrobex.hyztsport.mine.login.UserInfoUtils;
import com.welrobex.hyztsport.mine.login.dialog.MineFeedbackDialog;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.login.entity.RegisterBean;
import com.welrobex.hyztsport.mine.login.event.LoginEvent;
import com.welrobex.hyztsport.mine.presenter.FeedBackPresenter;
import com.welrobex.hyztsport.mine.presenter.LogoutPresenter;
import com.welrobex.hyztsport.mine.presenter.UseInfoPresenter;
import com.welrobex.hyztsport.mine.view.ActivitySettingView;
import com.welrobex.hyztsport.utils.GlideCacheUtil;
import com.welrobex.hyztsport.widget.CommonDialog;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.CommonMethod;
import com.zenvotia.common.utils.ToastUtil;

import io.reactivex.schedulers.Schedulers;

/**
 * Description: 设置首页
 */
public class SettingActivity extends BaseActivity<LogoutPresenter> implements FeedBackContract.View,
        LogoutContract.View, UserInfoContract.View, IItemListener {

    /**
     * Tag for the feedback dialog fragment in the support fragment manager.
     */
    private static final String MINE_SETTING_FEEDBACK = "mine_setting_feedback";
    /**
     * Intent extra key that carries the current nickname to UpdateNickActivity.
     */
    public static final String NICK_NAME = "nick_name";

    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.mine_setting_view)
    ActivitySettingView activitySettingView;

    /**
     * Request codes that onActivityResult uses to decide whether a returned value is a nickname or
     * a phone number.
     */
    private static final int UPDATE_SETTING_NICK_CODE = 1;
    private static final int UPDATE_SETTING_PHONE_CODE = 2;
    /**
     * Both are assigned in addCommonPresenter. init calls useInfoPresenter without a null check,
     * so that method must already have run.
     */
    private FeedBackPresenter feedBackPresenter;
    private UseInfoPresenter useInfoPresenter;
    /**
     * Latest account record from the server. It stays null until a user-info or update reply
     * succeeds, and the nickname update is sent only when it is set.
     */
    private RegisterBean registerBean;

    @Override
    protected int getTitleRes() {
        return R.string.setting_activity;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public LogoutPresenter getPresenter() {
        return new LogoutPresenter();
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        feedBackPresenter = new FeedBackPresenter();
        useInfoPresenter = new UseInfoPresenter();
        return new BasePresenter[]{feedBackPresenter, useInfoPresenter};
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        activitySettingView.setListener(this);
        // The loading dialog is closed in getUserInfoData whatever the outcome.
        LoadingDialogUtil.show(this);
        useInfoPresenter.requestUserInfo();
        setCacheSize();
    }

    private void setCacheSize() {
        // The cache size is read on the IO scheduler, off the main thread. The result is posted
        // back with runOnUiThread because the view may only be changed on the UI thread.
        Schedulers.io().scheduleDirect(() -> {
            String size = GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this);
            runOnUiThread(() -> activitySettingView.setCacheSize(size));
        });
    }

    @OnClick({R.id.ll_logout, R.id.tv_logout})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before the logout dialog can open twice.
        if (CommonMethod.isFastClick()) {
            return;
        }
        // The logout row and its text label both lead to the same confirmation dialog.
        switch (view.getId()) {
            case R.id.ll_logout:
            case R.id.tv_logout:
                logOut();
                break;
        }
    }

    private void logOut() {
        // On confirm, LoginEvent is posted, the screen finishes and the presenter is asked to log
        // out with the token still held; local user data is cleared after that.
        new CommonDialog(getContext()).setTitleStr("确定要退出当前账号？")
                .setDialogType(CommonDialog.DialogTypeEnum.TWO_BTN_NO_CONTENT)
                .setLeftButton("确定").setRightButton("取消")
                .setNegativeListener(view -> {
                    LoginEvent.post(null, LoginEvent.TYPE_LOGIN_OUT);
                    finish();
                    if (presenter != null) {
                        presenter.logOut();
                    }
                    UserInfoUtils.clear();
                }).show();
    }

    /**
     * The logout result is ignored; the screen has already finished when it arrives.
     */
    @Override
    public void logOutSuccess(boolean isSuccess) {

    }

    @Override
    public void onItemClick(Object itemData, int clickType) {
        switch (clickType) {
            case ActivitySettingView.MINE_UPDATE_NICK_CLICK:
                //修改昵称
                Intent intent = new Intent(this, UpdateNickActivity.class);
                // Sends the nickname currently shown, and the reply is matched by
                // UPDATE_SETTING_NICK_CODE.
                intent.putExtra(NICK_NAME, activitySettingView.getNickTitle());
                startActivityForResult(intent, UPDATE_SETTING_NICK_CODE);
                break;
            case ActivitySettingView.MINE_SETTING_RESET_CACHE_CLICK:
                //清理缓存
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                // Recomputes the size shown once the clear call has been issued.
                setCacheSize();
                break;
            case ActivitySettingView.MINE_SETTING_FEEDBACK_CLICK:
                //意见反馈
                MineFeedbackDialog.newInstance(this, feedback -> {
                    // Blank feedback sends nothing and shows no loading dialog.
                    if (feedBackPresenter != null && !TextUtils.isEmpty(feedback)) {
                        LoadingDialogUtil.show(this);
                        feedBackPresenter.reqFeedBack(feedback);
                    }
                }).show(getSupportFragmentManager(), MINE_SETTING_FEEDBACK);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored completely, so the view and the server record
        // stay unchanged.
        if (data != null) {
            String nickName = data.getStringExtra("update_name");
            switch (requestCode) {
                case UPDATE_SETTING_NICK_CODE:
                    // An empty name clears the shown title but sends no update. For example, "Tom"
                    // with registerBean loaded updates the title, sets the bean's nickname and
                    // opens a loading dialog until resUpdateData or resUpdateFailData runs.
                    activitySettingView.setNickTitle(TextUtils.isEmpty(nickName) ? "" : nickName);
                    if (!TextUtils.isEmpty(nickName) && registerBean != null) {
                        registerBean.setNickName(nickName);
                        LoadingDialogUtil.show(this);
                        useInfoPresenter.updateUserInfo(registerBean);
                    }
                    break;
                case UPDATE_SETTING_PHONE_CODE:
                    // The phone result is read from the same "update_name" extra as the nickname.
                    activitySettingView.setPhoneTitle(TextUtils.isEmpty(nickName) ? "" : nickName);
                    if (!TextUtils.isEmpty(nickName) && useInfoPresenter != null) {
                        registerBean.setPhone(nickName);
                        LoadingDialogUtil.show(this);
                        useInfoPresenter.updateUserInfo(registerBean);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void resFeedBackData(boolean isSuccess) {
        LoadingDialogUtil.close();
        // The thank-you toast appears whatever isSuccess is.
        ToastUtil.showNormal("感谢反馈");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached account record when the screen is destroyed.
        registerBean = null;
    }

    @Override
    public void getUploadUrl(String json, boolean isSuccess, String failData
    ) {

    }

    @Override
    public void getUserInfoData(LoginEntity data, boolean isSuccess) {
        LoadingDialogUtil.close();
        // On failure only the loading dialog closes; the stored record and the view keep their
        // previous values.
        if (isSuccess && data != null && data.getRegister() != null) {
            registerBean = data.getRegister();
            activitySettingView.setInfo(registerBean);
        }
    }

    @Override
    public void resUpdateData(LoginEntity data, boolean isSuccess) {
        LoadingDialogUtil.close();
        if (isSuccess && data != null && data.getRegister() != null) {
            // The server's returned record replaces the local copy, so later edits build on the
            // saved values.
            registerBean = data.getRegister();
            activitySettingView.setInfo(registerBean);
        }
    }

    @Override
    public void resUpdateFailData(String msg, boolean isSuccess) {
        LoadingDialogUtil.close();
        // The failure message from the presenter is shown as it was received.
        ToastUtil.showNormal(msg);
    }

}
