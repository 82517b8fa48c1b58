/*
 * Declares a lookup keyed by a device MAC string; the answer is a SkipRopeBleBean with serial, MAC
 * and equipment id, plus a success flag.
 */
package com.welrobex.hyztsport.sport.contract;

import com.welrobex.hyztsport.sport.entity.SkipRopeBleBean;
import com.zenvotia.common.base.BaseViewContract;

public interface GetSNContract {
    interface View extends BaseViewContract{
        void getSN(boolean isSuccess, SkipRopeBleBean msg);

    }
    interface Presenter{

        void getSN(String equipMac);
    }
}
