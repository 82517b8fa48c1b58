/*
 * Shows a welcome screen that submits the scanned QR code when its start button is tapped. The
 * code arrives as the "qrCode" intent extra, and a null or empty value shows a prompt to rescan
 * instead of calling the presenter. The QR presenter reports back through QRsuccess, which closes
 * the screen on success, or through QRError, which shows the message as a toast.
 */
package com.welrobex.hyztsport.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.main.home.scaner.QRContract;
import com.welrobex.hyztsport.main.home.scaner.QRPresenter;
import com.welrobex.hyztsport.main.home.scaner.entity.QREntity;
import com.zenvotia.common.utils.ToastUtil;

public class WelcomeDartsActivity  extends BaseActivity<QRPresenter> implements QRContract.View{


    @BindView(R.id.welcome_body_start)
    Button welcome_body_start;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        welcome_body_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks for null before equals, so a missing extra never reaches the equals call.
                if(getIntent().getStringExtra("qrCode")==null||getIntent().getStringExtra("qrCode").equals(""))
                {
                    ToastUtil.showNormal("请重新扫码");
                    return;
                }
                // Calls the inherited presenter field. The submit outcome comes back through
                // QRsuccess or QRError, not as a return value.
                presenter.SubmitQR(getIntent().getStringExtra("qrCode"));
            }
        });
    }

    @Override
    public QRPresenter getPresenter() {
        // Returns a new presenter on every call, so callers should not expect the same instance
        // each time.
        return new QRPresenter();
    }

    @Override
    public void QRsuccess(boolean success, QREntity entity) {
        // When the success flag is false the screen stays open and shows nothing.
        if(success) {
            finish();
        }
    }

    @Override
    public void QRError(boolean success, String msg) {
        // Adding the message to an empty string turns a null message into the text "null" instead
        // of passing null to the toast.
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
        return R.layout.activity_welcome_darts;
    }
}
