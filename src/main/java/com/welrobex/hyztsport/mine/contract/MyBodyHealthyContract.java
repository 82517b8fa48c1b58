/*
 * Pairs a presenter that loads body-health records between a start and an end time with a view
 * that receives a success flag, the list entries and an error text.
 */
package com.welrobex.hyztsport.mine.contract;

import com.welrobex.hyztsport.mine.entity.MyBodyHealthEntity;
import com.zenvotia.common.base.BaseViewContract;

import java.util.List;

public interface MyBodyHealthyContract {
    interface Presenter {
        void getMyBodyHealthData(String startTime,String endTime);
    }

    interface View extends BaseViewContract {
        void getSuccess(boolean isSuccess, List<MyBodyHealthEntity.ListBean> list, String error);
    }
}
