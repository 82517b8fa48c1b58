/*
 * Works the same way as the darts welcome screen, but for the interaction layout, and its start
 * control is a LinearLayout rather than a Button. A tap reads the "qrCode" intent extra, shows a
 * prompt to rescan if it is null or empty, and otherwise passes it to the QR presenter. A
 * successful result closes the screen, and an error shows its message as a toast.
 */
package com.welrobex.hyztsport.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.main.home.scaner.QRContract;
import com.welrobex.hyztsport.main.home.scaner.QRPresenter;
import com.welrobex.hyztsport.main.home.scaner.entity.QREntity;
import com.zenvotia.common.utils.ToastUtil;

public class WelcomeInteractionActivity  extends BaseActivity<QRPresenter> implements QRContract.View{


    @BindView(R.id.welcome_body_start)
    LinearLayout welcome_body_start;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        welcome_body_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check comes first, so equals is only called on a real string.
                if(getIntent().getStringExtra("qrCode")==null||getIntent().getStringExtra("qrCode").equals(""))
                {
                    ToastUtil.showNormal("请重新扫码");
                    return;
                }
                // The result arrives later through QRsuccess or QRError.
                presenter.SubmitQR(getIntent().getStringExtra("qrCode"));
            }
        });
    }

    @Override
    public QRPresenter getPresenter() {
        // A new presenter is built on each call.
        return new QRPresenter();
    }

    @Override
    public void QRsuccess(boolean success, QREntity entity) {
        // A false success flag keeps the screen open without any message.
        if(success) {
            finish();
        }
    }

    @Override
    public void QRError(boolean success, String msg) {
        // Prefixing an empty string prints a null message as "null" instead of passing null to the
        // toast.
        ToastUtil.showNormal(""+msg);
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
        return R.layout.activity_welcome_interaction;
    }
}
