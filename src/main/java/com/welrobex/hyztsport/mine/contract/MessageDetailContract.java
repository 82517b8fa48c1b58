/*
 * Pairs a presenter that fetches a single message by id with a view that receives the detail
 * entity and a success flag.
 */
package com.welrobex.hyztsport.mine.contract;

import com.welrobex.hyztsport.mine.entity.MsgDetailEntity;
import com.zenvotia.common.base.BaseViewContract;

public interface MessageDetailContract {
    interface Presenter {
        void resDetailMessage(int msgId);
    }

    interface View extends BaseViewContract {
        void getDetailMessage(boolean success, MsgDetailEntity msgDetailEntity);
    }
}
