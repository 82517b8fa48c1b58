/*
 * Pairs a presenter that logs the user out with a view told whether it succeeded.
 */
package com.welrobex.hyztsport.mine.contract;

import com.zenvotia.common.base.BaseViewContract;

public interface LogoutContract {
    interface Presenter {
        void logOut();
    }

    interface View extends BaseViewContract {
        void logOutSuccess(boolean success);
    }
}
