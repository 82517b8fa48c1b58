/*
 * Pairs a presenter that signs in with a WeChat open id and name with a view told the result.
 */
package com.welrobex.hyztsport.mine.contract;

import com.zenvotia.common.base.BaseViewContract;

public interface WXContract {
    interface Presenter {
        void loginWithWX(String openId, String openName);
    }

    interface View extends BaseViewContract {
        void loginWxResult(boolean success);
    }
}
