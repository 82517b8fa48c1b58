/*
 * Pairs a presenter that submits feedback with a contact string and a view told whether it
 * succeeded.
 */
package com.welrobex.hyztsport.mine.contract;

import com.zenvotia.common.base.BaseViewContract;

public interface FeedBackContract {
    interface Presenter {
        void reqFeedBack(String contact);
    }

    interface View extends BaseViewContract {
        void resFeedBackData(boolean success);
    }
}
