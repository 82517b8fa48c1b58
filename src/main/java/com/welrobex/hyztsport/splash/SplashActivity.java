package com.welrobex.hyztsport.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.splash.contract.SplashContract;
import com.welrobex.hyztsport.splash.presenter.SplashPresenter;
import com.welrobex.hyztsport.util.IntentUtils;
import com.welrobex.hyztsport.utils.ImageLoaderUtil;

/**
 * 启动页：请求开屏广告，有广告时展示 AD_SECONDS 秒（可跳过）再进入首页；无广告或请求失败时直接进入首页。
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    /**
     * 广告展示秒数
     */
    public static final int AD_SECONDS = 3;

    @BindView(R.id.iv_splash_ad)
    ImageView ivSplashAd;
    @BindView(R.id.tv_splash_skip)
    TextView tvSplashSkip;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsLeft = AD_SECONDS;
    private boolean gone;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                goMain();
                return;
            }
            tvSplashSkip.setText(getString(R.string.splash_skip, secondsLeft));
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        tvSplashSkip.setVisibility(View.GONE);
        tvSplashSkip.setOnClickListener(v -> goMain());
        presenter.resSplashAd();
    }

    @Override
    public void getSplashUrl(String data, boolean success, String errMsg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (success && !TextUtils.isEmpty(data)) {
            ImageLoaderUtil.showImg(ivSplashAd, data);
            tvSplashSkip.setVisibility(View.VISIBLE);
            countDown.run();
        } else {
            goMain();
        }
    }

    /**
     * 只进入首页一次（倒计时结束与点击跳过可能先后到来）
     */
    private void goMain() {
        if (gone) {
            return;
        }
        gone = true;
        handler.removeCallbacks(countDown);
        IntentUtils.gotoActivity(this, MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countDown);
        super.onDestroy();
    }

    @Override
    protected boolean hasBackNavigation() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenter getPresenter() {
        return new SplashPresenter();
    }
}
