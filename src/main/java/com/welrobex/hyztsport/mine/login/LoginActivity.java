/*
 * Phone-number login screen that can also act as a bind-phone screen. The "is_Bind_phone" intent
 * extra picks the mode, which changes the title and button text and decides whether the login
 * button goes to the login presenter or the bind presenter. The code button checks the phone
 * number and asks the presenter for a verification code. When that succeeds, a one-minute
 * countdown keeps the code button disabled. A watcher on the code field swaps the disabled button
 * for the active one once exactly six characters are typed, and login success returns RESULT_OK to
 * the caller.
 */
package com.welrobex.hyztsport.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.main.StaticWebViewActivity;
import com.welrobex.hyztsport.mine.contract.BindPhoneContract;
import com.welrobex.hyztsport.mine.contract.LoginAccountContract;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.presenter.BindPhonePresenter;
import com.welrobex.hyztsport.mine.presenter.LoginPresenter;
import com.welrobex.hyztsport.widget.CrossEditText;
import com.welrobex.hyztsport.widget.CustomShapeTextView;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.CommonMethod;
import com.zenvotia.common.utils.SdToast;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.utils.VirtualKeyUtils;

import java.util.concurrent.TimeUnit;

@Route(path = "/loginModule/act/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements BindPhoneContract.View , LoginAccountContract.View {
    /**
     * Second presenter, used only in bind mode and assigned in addCommonPresenter.
     */
    private BindPhonePresenter bindPhonePresenter;
    /**
     * Length the code field must reach before the active login button is shown.
     */
    private static final int MAX_INPUT = 6;
    private boolean isBindPhone;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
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

        return R.layout.activity_login;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initCodeEditText();
        initBindPhone();
    }

    /**
     * Creates the bind presenter; loginToService calls it in bind mode, so this must run before
     * the button is tapped.
     */
    @Override
    public BasePresenter[] addCommonPresenter() {
        bindPhonePresenter = new BindPhonePresenter();
        return new BasePresenter[]{bindPhonePresenter};
    }

    private void initBindPhone() {
        if (getIntent()!=null){
            // A missing extra defaults to false, so the screen opens in plain login mode.
            isBindPhone = getIntent().getBooleanExtra("is_Bind_phone",false);
            tv_login_title.setText(isBindPhone?"绑定手机号":"手机号登录");
            tvMineNotClickLoginBtn.setText(isBindPhone?"立即绑定":"登录");
            tvMineLoginBtn.setText(isBindPhone?"立即绑定":"登录");
        }
    }

    @Override
    public LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.rl_back, R.id.tv_second, R.id.tv_mine_login_btn, R.id.login_xieyi})
    public void onClick(View v) {
        // A tap that comes too soon after the previous one is dropped before any branch runs.
        if (CommonMethod.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.login_xieyi:
                Intent intent=new Intent(LoginActivity.this, StaticWebViewActivity.class);
                intent.putExtra("from","login");
                startActivity(intent);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_second:
                if (presenter == null) {
                    return;
                }
                String phone = etLoginStr.getText().toString().trim();
                // The loading dialog and request start only after the number passes isMobile,
                // which shows its own message on failure.
                if (isMobile(phone)) {
                    LoadingDialogUtil.show(this);
                    presenter.getVerifyRequest(phone);
                }
                break;
            case R.id.tv_mine_login_btn:
                VirtualKeyUtils.closeKeyBord(LoginActivity.this);
                loginToService();
                break;
        }
    }

    /**
     * Reads the phone and code fields and sends them to the bind presenter in bind mode, or to the
     * login presenter otherwise. The loading dialog opened here is closed by the matching success
     * or failure callback.
     */
    private void loginToService() {
        String phone = etLoginStr.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        LoadingDialogUtil.show(this);

        if (isBindPhone){
            bindPhonePresenter.bindByPhone(phone,code);
        }else {
            presenter.loginByPhone(phone, code,"ANDROID");
        }


    }

    /**
     * Returns true only for a non-empty number that CommonMethod.isMobileNO accepts, with a
     * different toast for the empty case and the malformed case.
     */
    private boolean isMobile(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showNormal("请输入您的手机号");
            return false;
        } else if (!CommonMethod.isMobileNO(phone)) {
            ToastUtil.showNormal("联系方式输入有误，再检查一下吧");
            return false;
        }
        return true;
    }

    private boolean verification() {
        if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            SdToast.showNormal(getResources().getString(R.string.enter_code_text));
            return false;

        }
        return true;
    }

    private TimerCount timerCount;

    /**
     * Disables the code button for the whole countdown; resetStatus makes it clickable again when
     * the timer finishes.
     */
    private void sendCode() {
        mTvSecond.setClickable(false);
        startTimer();
    }

    private void startTimer() {
        // The timer is built once and reused; calling start again restarts the same countdown.
        if (timerCount == null) {
            // Total is 60500 ms with 1000 ms ticks. A tick with about 60498 ms left shows 60498 /
            // 1000 = 60 in integer division, so the display counts down from 60 instead of 59.
            timerCount = new TimerCount(TimeUnit.SECONDS.toMillis(60) + 500, TimeUnit.SECONDS.toMillis(1));
        }
        timerCount.start();
    }

    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_second)
    TextView mTvSecond;

    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    //登录按钮
    @BindView(R.id.tv_mine_login_btn)
    CustomShapeTextView tvMineLoginBtn;
    @BindView(R.id.et_login_str)
    CrossEditText etLoginStr;
    //不可点状态登录按钮

    @BindView(R.id.tv_mine_login__no_click_btn)
    CustomShapeTextView tvMineNotClickLoginBtn;
    @BindView(R.id.login_xieyi)
    TextView login_xieyi;

    private void initCodeEditText() {
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly MAX_INPUT characters (6) hides the keyboard and shows the active button;
                // any other length, such as 5 or 7, shows the disabled one.
                if (s.toString().length() == MAX_INPUT) {

                    VirtualKeyUtils.closeKeyBord(LoginActivity.this);
                    setBtnStatus(true);
                } else {
                    setBtnStatus(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Keeps exactly one of the two login buttons visible: true shows the active one, false shows
     * the disabled placeholder.
     */
    private void setBtnStatus(boolean b) {
        tvMineNotClickLoginBtn.setVisibility(b ? View.GONE : View.VISIBLE);
        tvMineLoginBtn.setVisibility(b ? View.VISIBLE : View.GONE);

    }


    /**
     * The countdown starts only after the code request succeeded.
     */
    @Override
    public void verifySuccess() {
        LoadingDialogUtil.close();
        sendCode();
    }

    @Override
    public void verifyFail() {
        LoadingDialogUtil.close();
        ToastUtil.showNormal("验证码发送失败");
    }

    /**
     * LoginUtil's result handler turns RESULT_OK into onLoginSuccess.
     */
    @Override
    public void loginSuccess(LoginEntity entity, boolean isSuceess) {
        LoadingDialogUtil.close();
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void loginFail(String str, boolean isSuccess) {
        LoadingDialogUtil.close();
        ToastUtil.showNormal(str);
    }

    @Override
    public void bindSuccess(LoginEntity body, String data, boolean isSuccess) {
        LoadingDialogUtil.close();
        // On success the push alias is set to the returned register code before closing. No result
        // code is set, so a caller waiting on a result gets the default RESULT_CANCELED.
        if (isSuccess){
            JPushInterface.setAlias(this,0,body.getRegister().getRegisterCode());
            finish();
        }else {
            // An empty failure message shows no toast.
            if (!TextUtils.isEmpty(data)){
                ToastUtil.showNormal(data);
            }
        }
    }

    /**
     * Updates the code button each second and restores it when done; as an inner class it reaches
     * the activity's views directly.
     */
    class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            resetStatus();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, e.g. 42300 ms gives "42s后重发".
            mTvSecond.setText(millisUntilFinished / 1000 + "s后重发");
            mTvSecond.setTextColor(getResources().getColor(R.color.color_5EC58E));
        }
    }

    private void resetStatus() {
        mTvSecond.setClickable(true);
        mTvSecond.setText(getResources().getText(R.string.resend_text));
        mTvSecond.setTextColor(getResources().getColor(R.color.color_5EC58E));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would touch this activity's views after it is
        // destroyed.
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
    }
}
