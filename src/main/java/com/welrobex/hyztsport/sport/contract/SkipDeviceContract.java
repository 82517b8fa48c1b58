/*
 * Declares a Bluetooth scan trigger with no arguments; the View callback carries a single fastble
 * BleDevice per call rather than a list.
 */
package com.welrobex.hyztsport.sport.contract;

import com.clj.fastble.data.BleDevice;
import com.zenvotia.common.base.BaseViewContract;

public interface SkipDeviceContract {
    interface View extends BaseViewContract {

        void resSkipScanListData(boolean isSuccess, BleDevice o);

    }

    interface Presenter{


        void ScanBleData();
    }
}
