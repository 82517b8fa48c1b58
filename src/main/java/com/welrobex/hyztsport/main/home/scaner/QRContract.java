/*
 * Request and response contract for submitting a scanned machine code: the presenter sends the
 * code, and the view gets the result or an error message.
 */
package com.welrobex.hyztsport.main.home.scaner;

import com.welrobex.hyztsport.main.home.scaner.entity.QREntity;
import com.zenvotia.common.base.BaseViewContract;

public interface QRContract {

    interface View extends BaseViewContract {

        void QRsuccess(boolean isSuccess, QREntity QREntity);

        void QRError(boolean isError, String message);

    }

    interface Presenter {

        void SubmitQR(String machineCode);
    }
}
