package com.welrobex.hyztsport.sport.presenter;

import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.welrobex.hyztsport.sport.contract.SkipDeviceContract;
import com.zenvotia.common.base.BasePresenter;

import java.util.List;

public class SkipDevicePresenter extends BasePresenter<SkipDeviceContract.View> implements SkipDeviceContract.Presenter {

    @Override
    public void ScanBleData() {
        Log.d("对对对", "ScanBleData: ");
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                Log.d("对对对对", "onScanning: " + bleDevice.getName());
                getView().resSkipScanListData(true, bleDevice);
            }


            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

            }
        });
    }
}
